package com.kk.entity.modifier;

import com.kk.entity.Entity;

/** 引擎替身（stand-in）：重复执行一个修改器，次数为 -1 时永远重复。 */
public class LoopEntityModifier extends EntityModifier {
	private final EntityModifier mModifier;
	private final int mCount;
	private int mDone;

	public LoopEntityModifier(EntityModifier pModifier) {
		this(pModifier, -1);
	}

	public LoopEntityModifier(EntityModifier pModifier, int pCount) {
		mModifier = pModifier;
		mCount = pCount;
	}

	@Override
	public float onUpdate(float pSeconds, Entity pEntity) {
		while ((pSeconds = mModifier.onUpdate(pSeconds, pEntity)) >= 0) {
			if (++mDone == mCount) {
				return pSeconds;
			}
			mModifier.reset();
		}
		return -1;
	}

	@Override
	public void reset() {
		mDone = 0;
		mModifier.reset();
	}
}
