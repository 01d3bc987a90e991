/*
 * Keeps scenes in a stack whose last entry is active, creating each by reflection with the camera
 * size set in onCreate, and pauses or resumes the top one as scenes change or the activity pauses
 * or resumes. While resumed, a main-thread handler updates the top scene about every 16 ms with
 * elapsed seconds; it also gets keys and scaled touches.
 */
package com.kk.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.kk.content.SceneBundle;
import com.kk.engine.options.PixelPerfectEngineOptions;
import com.kk.entity.scene.Scene;
import com.kk.res.RegionRes;

import java.util.ArrayList;

/**
 * 引擎替身（stand-in）：游戏 Activity。场景栈、主线程上的帧循环、按键与触摸的分发；不绘制任何东西。
 * 每个场景的开始与结束都打印出来。
 */
public abstract class GameActivity extends Activity {
	private final ArrayList<Scene> mScenes = new ArrayList<Scene>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private float mCameraWidth, mCameraHeight;
	private boolean mRunning;
	private long mLastFrame;

	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			Scene top = getTopScene();
			if (top != null) {
				top.onUpdate((now - mLastFrame) / 1000f);
			}
			mLastFrame = now;
			mHandler.postDelayed(this, 16);
		}
	};

	protected abstract PixelPerfectEngineOptions onCreatePixelPerfectEngineOptions();

	protected abstract void onLoadResources();

	protected abstract void onLoadComplete();

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		PixelPerfectEngineOptions options = onCreatePixelPerfectEngineOptions();
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// CHANGE_HEIGHT：宽度固定为期望值，高度随屏幕比例
		mCameraWidth = options.getDesiredSize();
		mCameraHeight = mCameraWidth * metrics.heightPixels / metrics.widthPixels;
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		RegionRes.init(this);
		onLoadResources();
		onLoadComplete();
	}

	public Scene getTopScene() {
		return mScenes.isEmpty() ? null : mScenes.get(mScenes.size() - 1);
	}

	public void startScene(Class<? extends Scene> pSceneClass) {
		Scene scene;
		try {
			scene = pSceneClass.newInstance();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		scene.setActivity(this, mCameraWidth, mCameraHeight);
		if (mRunning && getTopScene() != null) {
			getTopScene().onScenePause();
		}
		mScenes.add(scene);
		System.out.println("KK scene start: " + pSceneClass.getSimpleName());
		scene.onSceneCreate(new SceneBundle());
		if (mRunning) {
			scene.onSceneResume();
		}
	}

	public void finishScene(Scene pScene) {
		boolean top = pScene == getTopScene();
		if (top && mRunning) {
			pScene.onScenePause();
		}
		mScenes.remove(pScene);
		pScene.onSceneDestroy();
		System.out.println("KK scene finish: " + pScene.getClass().getSimpleName());
		if (mScenes.isEmpty()) {
			finish();
		} else if (top && mRunning) {
			getTopScene().onSceneResume();
		}
	}

	@Override
	protected synchronized void onResume() {
		super.onResume();
		mRunning = true;
		if (getTopScene() != null) {
			getTopScene().onSceneResume();
		}
		mLastFrame = SystemClock.uptimeMillis();
		mHandler.postDelayed(mFrame, 16);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mRunning = false;
		mHandler.removeCallbacks(mFrame);
		if (getTopScene() != null) {
			getTopScene().onScenePause();
		}
	}

	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pKeyEvent) {
		Scene top = getTopScene();
		return top != null && top.onKeyDown(pKeyCode, pKeyEvent) || super.onKeyDown(pKeyCode, pKeyEvent);
	}

	// 屏幕坐标换成相机坐标
	@Override
	public boolean onTouchEvent(MotionEvent pEvent) {
		Scene top = getTopScene();
		if (top != null) {
			float ratio = mCameraWidth / getResources().getDisplayMetrics().widthPixels;
			top.onSceneTouchEvent(pEvent.getActionMasked(), pEvent.getX() * ratio, pEvent.getY() * ratio);
		}
		return true;
	}
}
