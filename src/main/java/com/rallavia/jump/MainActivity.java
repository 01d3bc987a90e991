/*
 * Runs the game in fixed portrait orientation, with a desired size of 480 and a height that
 * follows the screen. It preloads only the loading and logo textures, then starts LoadScene. The
 * SDK, the background music and the GameUtil singleton are tied to the activity lifecycle.
 */
package com.rallavia.jump;

import android.os.Bundle;
import android.os.Process;

import com.kk.engine.camera.ZoomCamera;
import com.kk.engine.options.PixelPerfectEngineOptions;
import com.kk.engine.options.PixelPerfectMode;
import com.kk.engine.options.ScreenOrientation;
import com.kk.res.RegionRes;
import com.kk.ui.activity.GameActivity;
import com.rallavia.jump.game.GameUtil;
import com.rallavia.jump.loading.LoadScene;
import com.rallavia.jump.pay.manager.AndGameSDK;
import com.rallavia.jump.res.AudRes;
import com.rallavia.jump.util.IConstant;

public class MainActivity extends GameActivity implements IConstant {
	@Override
	protected PixelPerfectEngineOptions onCreatePixelPerfectEngineOptions() {
		PixelPerfectEngineOptions option = new PixelPerfectEngineOptions(this, ZoomCamera.class);
		option.setDesiredSize(480.0f);
		option.setPixelPerfectMode(PixelPerfectMode.CHANGE_HEIGHT);
		option.setScreenOrientation(ScreenOrientation.PORTRAIT_FIXED);
		return option;
	}

	@Override
	protected void onLoadResources() {
		// 提前加载加载场景的图片资源

		RegionRes.loadTexturesFromAssets("gfx/loading.xml");
		RegionRes.loadTexturesFromAssetsFile(512, 512, "logo", "gfx/logo.png");
	}

	@Override
	protected void onLoadComplete() {
		startScene(LoadScene.class);
	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		AndGameSDK.getInstance().init(this);
	}

	@Override
	protected synchronized void onResume() {
		// Music is switched on at every resume and off in onPause, so it plays only while the
		// activity is in the foreground.
		AudRes.onMusic(0.5f);
		super.onResume();
	}

	// 在停止或暂停的时候停止背景音乐
	@Override
	protected void onPause() {
		AudRes.offMusic();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		GameUtil.getInstance().destroy();
		AndGameSDK.getInstance().destroy();
		// Killing its own process after both releases means the next launch starts with fresh
		// static state, including the GameUtil singleton.
		Process.killProcess(Process.myPid());
	}

}
