package com.kk.engine.handler.timer;

import com.kk.engine.handler.IUpdateHandler;

/** 引擎替身（stand-in）：每过 pSeconds 秒回调一次；不自动重置时只回调一次。 */
public class TimerHandler implements IUpdateHandler {
	private final float mSeconds;
	private final boolean mAutoReset;
	private final ITimerCallback mCallback;
	private float mElapsed;
	private boolean mDone;

	public TimerHandler(float pSeconds, boolean pAutoReset, ITimerCallback pCallback) {
		mSeconds = pSeconds;
		mAutoReset = pAutoReset;
		mCallback = pCallback;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		mElapsed += pSecondsElapsed;
		while (!mDone && mElapsed >= mSeconds) {
			mElapsed -= mSeconds;
			mDone = !mAutoReset;
			mCallback.onTimePassed(this);
		}
	}
}
