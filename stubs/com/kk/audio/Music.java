package com.kk.audio;

/** 引擎替身（stand-in）：一段音乐或音效，只记 播放/暂停 与音量，不解码不发声。 */
public class Music {
	private boolean mPlaying;
	private float mVolume = 1;

	public void play() {
		mPlaying = true;
	}

	public void pause() {
		mPlaying = false;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public float getVolume() {
		return mVolume;
	}

	public void setVolume(float pVolume) {
		mVolume = pVolume;
	}
}
