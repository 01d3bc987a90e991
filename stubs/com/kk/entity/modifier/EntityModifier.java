package com.kk.entity.modifier;

import com.kk.entity.Entity;

/** 引擎替身（stand-in）：随帧把一个值从 from 变到 to 的修改器。 */
public abstract class EntityModifier {
	private float mDuration, mFrom, mTo, mElapsed;

	protected EntityModifier() {
	}

	protected EntityModifier(float pDuration, float pFrom, float pTo) {
		mDuration = pDuration;
		mFrom = pFrom;
		mTo = pTo;
	}

	/** 推进 pSeconds 秒；结束时返回余下的秒数，未结束返回 -1 */
	public float onUpdate(float pSeconds, Entity pEntity) {
		mElapsed += pSeconds;
		onSetValue(pEntity, mFrom + (mTo - mFrom) * Math.min(mElapsed / mDuration, 1));
		return mElapsed >= mDuration ? mElapsed - mDuration : -1;
	}

	public void reset() {
		mElapsed = 0;
	}

	protected void onSetValue(Entity pEntity, float pValue) {
	}
}
