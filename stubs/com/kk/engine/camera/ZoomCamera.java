package com.kk.engine.camera;

/** 引擎替身（stand-in）：相机类型，替身不绘制，相机大小由 GameActivity 记下。 */
public class ZoomCamera {
}
