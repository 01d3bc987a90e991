package com.kk.engine.options;

/** 引擎替身（stand-in）：宽度固定，高度随屏幕比例。 */
public enum PixelPerfectMode {
	CHANGE_HEIGHT
}
