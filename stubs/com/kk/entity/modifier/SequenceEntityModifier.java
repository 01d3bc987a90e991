package com.kk.entity.modifier;

import com.kk.entity.Entity;

/** 引擎替身（stand-in）：依次执行的修改器。 */
public class SequenceEntityModifier extends EntityModifier {
	private final EntityModifier[] mModifiers;
	private int mIndex;

	public SequenceEntityModifier(EntityModifier... pModifiers) {
		mModifiers = pModifiers;
	}

	@Override
	public float onUpdate(float pSeconds, Entity pEntity) {
		for (; mIndex < mModifiers.length; mIndex++) {
			pSeconds = mModifiers[mIndex].onUpdate(pSeconds, pEntity);
			if (pSeconds < 0) {
				return -1;
			}
		}
		return pSeconds;
	}

	@Override
	public void reset() {
		mIndex = 0;
		for (EntityModifier modifier : mModifiers) {
			modifier.reset();
		}
	}
}
