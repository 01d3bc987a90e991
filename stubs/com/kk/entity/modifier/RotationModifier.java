package com.kk.entity.modifier;

import com.kk.entity.Entity;

/** 引擎替身（stand-in）：旋转修改器。 */
public class RotationModifier extends EntityModifier {

	public RotationModifier(float pDuration, float pFrom, float pTo) {
		super(pDuration, pFrom, pTo);
	}

	@Override
	protected void onSetValue(Entity pEntity, float pValue) {
		pEntity.setRotation(pValue);
	}
}
