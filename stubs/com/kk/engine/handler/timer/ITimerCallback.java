package com.kk.engine.handler.timer;

/** 引擎替身（stand-in）：定时到了的回调。 */
public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
