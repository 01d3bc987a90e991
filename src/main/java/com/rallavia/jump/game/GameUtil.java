/*
 * Lazily created singleton that holds the parts of the running game so entities, dialogs and the
 * rules can reach each other. LGameLayer stores the role here while it is being built, and Game
 * reads the layer, role and bottom bar in its constructor, so those must be set before a Game is
 * made.
 */
package com.rallavia.jump.game;

import com.rallavia.jump.game.entity.GRole;
import com.rallavia.jump.game.entity.bottom.GBottom;
import com.rallavia.jump.game.layer.LDialogLayer;
import com.rallavia.jump.game.layer.LGameLayer;
import com.rallavia.jump.game.manager.Game;

/**
 * 当前一局游戏的各部分，供对话框和底栏取用。
 */
public class GameUtil {
	private static GameUtil mInstance;
	private LGameLayer lGameLayer;
	private LDialogLayer lDialogLayer;
	private Game game;
	private GBottom gBottom;
	private GRole gRole;

	public static GameUtil getInstance() {
		if (mInstance == null) {
			mInstance = new GameUtil();
		}
		return mInstance;
	}

	public void destroy() {
		// Only drops the shared instance; the next getInstance starts empty, with every part null.
		mInstance = null;
	}

	public LGameLayer getlGameLayer() {
		return lGameLayer;
	}

	public void setlGameLayer(LGameLayer pGameLayer) {
		lGameLayer = pGameLayer;
	}

	public LDialogLayer getlDialogLayer() {
		return lDialogLayer;
	}

	public void setlDialogLayer(LDialogLayer pDialogLayer) {
		lDialogLayer = pDialogLayer;
	}

	public Game getGame() {
		return game;
	}

	public void setGame(Game pGame) {
		game = pGame;
	}

	public GBottom getgBottom() {
		return gBottom;
	}

	public void setgBottom(GBottom pBottom) {
		gBottom = pBottom;
	}

	public GRole getgRole() {
		return gRole;
	}

	public void setgRole(GRole pRole) {
		gRole = pRole;
	}
}
