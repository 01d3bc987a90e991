/*
 * Empty full-screen group, sized to the game scene, that dialogs shown during play use as their
 * parent.
 */
package com.rallavia.jump.game.layer;

import com.rallavia.jump.basic.PackerGroup;
import com.rallavia.jump.game.GameScene;

/**
 * 游戏中对话框所在的全屏层。
 */
public class LDialogLayer extends PackerGroup {

	public LDialogLayer(GameScene pScene) {
		super(pScene.getWidth(), pScene.getHeight(), pScene);
	}
}
