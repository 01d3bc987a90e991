package com.kk.engine.handler;

/** 引擎替身（stand-in）：每帧被调用，参数为经过的秒数。 */
public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}
