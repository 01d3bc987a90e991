/*
 * Builds the play screen and exposes its parts as public fields for Game and the tests. Children
 * are attached in the order background, current step, next step, score, role, bottom bar; the next
 * step is left unplaced until Game positions it.
 */
package com.rallavia.jump.game.layer;

import com.rallavia.jump.basic.NumberGroup;
import com.rallavia.jump.basic.PackerGroup;
import com.rallavia.jump.basic.PackerSprite;
import com.rallavia.jump.game.GameScene;
import com.rallavia.jump.game.GameUtil;
import com.rallavia.jump.game.entity.GRole;
import com.rallavia.jump.game.entity.bottom.GBottom;

/**
 * 游戏层：背景、脚下的台阶、下一级台阶、分数、角色，最下面是底栏。
 */
public class LGameLayer extends PackerGroup {
	public PackerSprite stepCurrent;
	public PackerSprite stepNext;
	public NumberGroup numScore;
	public GRole gRole;
	public GBottom gBottom;

	public LGameLayer(GameScene pScene) {
		super(pScene.getWidth(), pScene.getHeight(), pScene);

		attachChild(new PackerSprite("game_bg", mVertexBufferObjectManager));

		// 角色要先放进 GameUtil，底栏才能取到
		gRole = new GRole(pScene);
		GameUtil.getInstance().setgRole(gRole);
		gBottom = new GBottom(pScene);
		// The bar sits flush with the layer's bottom, and the current step and the role below are
		// placed from its Y.
		gBottom.setY(getHeight() - gBottom.getHeight());

		// 脚下的台阶离底栏 150
		stepCurrent = new PackerSprite(0, 0, "game_step", mVertexBufferObjectManager);
		stepCurrent.setCentrePositionX(getCentreX());
		stepCurrent.setY(gBottom.getY() - 150);
		attachChild(stepCurrent);

		stepNext = new PackerSprite(0, 0, "game_step", mVertexBufferObjectManager);
		attachChild(stepNext);

		numScore = new NumberGroup(20, 20, "game_ui_s", 0, pScene);
		attachChild(numScore);

		gRole.setCentrePositionX(stepCurrent.getCentreX());
		// The role's bottom rests on the step's top: Y = step Y minus role height, the same value
		// Game.getStandY returns.
		gRole.setY(stepCurrent.getY() - gRole.getHeight());
		attachChild(gRole);

		attachChild(gBottom);
	}
}
