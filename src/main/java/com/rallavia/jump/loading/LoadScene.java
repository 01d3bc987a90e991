/*
 * Boot scene: it shows the loading art, then after a 0.5 s timer loads the game textures and every
 * audio file before starting MenuScene and finishing itself.
 */
package com.rallavia.jump.loading;

import com.kk.content.SceneBundle;
import com.kk.engine.handler.timer.ITimerCallback;
import com.kk.engine.handler.timer.TimerHandler;
import com.kk.res.RegionRes;
import com.rallavia.jump.basic.PackerScene;
import com.rallavia.jump.basic.PackerSprite;
import com.rallavia.jump.menu.MenuScene;
import com.rallavia.jump.res.AudRes;

import java.io.IOException;

public class LoadScene extends PackerScene {

	@Override
	public void onSceneCreate(SceneBundle bundle) {
		super.onSceneCreate(bundle);
		attachChild(new PackerSprite("loading_bg", mVertexBufferObjectManager));
		PackerSprite logo = new PackerSprite("logo", mVertexBufferObjectManager);
		logo.setCentrePosition(getCentreX(), getCentreY());
		attachChild(logo);
		attachChild(new PackerSprite(120, logo.getBottomY(), "loading_word", mVertexBufferObjectManager));
		// 先显示加载画面，再加载其余资源
		registerUpdateHandler(new TimerHandler(0.5f, false, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// Audio must be loaded before MenuScene starts, because that scene plays music at
				// once and AudRes throws for unregistered paths; a failed asset listing becomes an
				// unchecked exception.
				RegionRes.loadTexturesFromAssets("gfx/game.xml");
				try {
					AudRes.loadAll(getActivity());
				} catch (IOException e) {
					throw new RuntimeException(e);
				}
				startScene(MenuScene.class);
				finish();
			}
		}));
	}
}
