package com.kk.entity.modifier;

import com.kk.entity.Entity;

/** 引擎替身（stand-in）：缩放修改器。 */
public class ScaleModifier extends EntityModifier {

	public ScaleModifier(float pDuration, float pFrom, float pTo) {
		super(pDuration, pFrom, pTo);
	}

	@Override
	protected void onSetValue(Entity pEntity, float pValue) {
		pEntity.setScale(pValue);
	}
}
