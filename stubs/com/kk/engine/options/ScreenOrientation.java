package com.kk.engine.options;

/** 引擎替身（stand-in）：固定竖屏。 */
public enum ScreenOrientation {
	PORTRAIT_FIXED
}
