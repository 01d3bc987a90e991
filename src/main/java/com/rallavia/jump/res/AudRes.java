/*
 * Static audio registry keyed by mfx asset path. loadAll must run before any play call, since a
 * lookup of an unregistered path throws; playMusic keeps one current background track, which
 * onMusic and offMusic resume and pause.
 */
package com.rallavia.jump.res;

import android.content.Context;

import com.kk.audio.Music;

import java.io.IOException;
import java.util.HashMap;

public class AudRes {
	private static final HashMap<String, Music> mAudios = new HashMap<String, Music>();
	// 当前的背景音乐
	private static Music mMusic;

	// 加载 mfx 下的全部声音
	public static void loadAll(Context pContext) throws IOException {
		for (String name : pContext.getAssets().list("mfx")) {
			mAudios.put("mfx/" + name, new Music());
		}
	}

	private static Music get(String pPath) {
		Music audio = mAudios.get(pPath);
		if (audio == null) {
			throw new IllegalStateException("audio not loaded: " + pPath);
		}
		return audio;
	}

	public static Music getMusic() {
		return mMusic;
	}

	public static void playSound(String pPath) {
		get(pPath).play();
	}

	// 循环播放，成为当前的背景音乐
	public static void playMusic(String pPath) {
		// Pausing the old track first keeps only one background track playing at a time.
		offMusic();
		mMusic = get(pPath);
		mMusic.play();
	}

	/**
	 * Pauses the named track whether or not it is the current one.
	 */
	public static void pauseMusic(String pPath) {
		get(pPath).pause();
	}

	public static void onMusic(float pVolume) {
		if (mMusic != null) {
			mMusic.setVolume(pVolume);
			mMusic.play();
		}
	}

	public static void offMusic() {
		if (mMusic != null) {
			mMusic.pause();
		}
	}
}
