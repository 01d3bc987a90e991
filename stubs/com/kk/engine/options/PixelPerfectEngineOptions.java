package com.kk.engine.options;

import android.app.Activity;

/** 引擎替身（stand-in）：引擎选项，GameActivity 由它建相机（宽度为期望值，高度随屏幕）。 */
public class PixelPerfectEngineOptions {
	private float mDesiredSize;

	public PixelPerfectEngineOptions(Activity pActivity, Class<?> pCameraClass) {
	}

	public float getDesiredSize() {
		return mDesiredSize;
	}

	public void setDesiredSize(float pDesiredSize) {
		mDesiredSize = pDesiredSize;
	}

	// 各只有一种取值，GameActivity 就按它处理
	public void setPixelPerfectMode(PixelPerfectMode pMode) {
	}

	public void setScreenOrientation(ScreenOrientation pOrientation) {
	}
}
