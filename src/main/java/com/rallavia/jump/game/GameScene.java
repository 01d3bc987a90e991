/*
 * Game-play scene. When created, it builds the game and dialog layers, registers them and a new
 * Game with the GameUtil singleton, and starts the game. Updates are ignored while the scene is
 * paused, and destroying the scene tells Game to exit.
 */
package com.rallavia.jump.game;

import android.view.KeyEvent;

import com.kk.content.SceneBundle;
import com.rallavia.jump.basic.PackerScene;
import com.rallavia.jump.game.layer.LDialogLayer;
import com.rallavia.jump.game.layer.LGameLayer;
import com.rallavia.jump.game.manager.Game;
import com.rallavia.jump.pay.IPayConstant;
import com.rallavia.jump.pay.manager.AndGameSDK;
import com.rallavia.jump.util.DataUtil;

public class GameScene extends PackerScene {

	private LGameLayer mLGameLayer;
	private Game mGame;
	private LDialogLayer mLDialogLayer;

	@Override
	public void onSceneCreate(SceneBundle bundle) {
		super.onSceneCreate(bundle);

		initView();
	}

	private void initView() {

		// Both layers are registered before Game is constructed. The dialog layer is attached
		// after the game layer so it is drawn above it.
		GameUtil mGameUtil = GameUtil.getInstance();

		mLGameLayer = new LGameLayer(this);
		mGameUtil.setlGameLayer(mLGameLayer);
		attachChild(mLGameLayer);

		mLDialogLayer = new LDialogLayer(this);
		mGameUtil.setlDialogLayer(mLDialogLayer);
		attachChild(mLDialogLayer);

		mGame = new Game(this);
		mGameUtil.setGame(mGame);

		mGame.startGame();
	}

	@Override
	public void onSceneResume() {
		super.onSceneResume();

		// 场景激活时更新
		setIgnoreUpdate(false);
	}

	@Override
	public void onScenePause() {
		super.onScenePause();

		// 场景锁定时，停止更新
		setIgnoreUpdate(true);
	}

	@Override
	public void onSceneDestroy() {
		super.onSceneDestroy();
		// mGame is assigned only in initView, so this relies on onSceneCreate having run first.
		mGame.onExitGame();
	}

	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pKeyEvent) {
		boolean handle = false;
		switch (pKeyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The pause-menu pay dialog opens only if no pay dialog is already showing and
			// DataUtil.isHasNovice is true.
			if (!AndGameSDK.getInstance().isPayDialogShow() && DataUtil.isHasNovice(getActivity())) {
				AndGameSDK.showPayDialog(GameUtil.getInstance().getlDialogLayer(), IPayConstant.PAY_ITEM_PAUSE_MENU);
			}
			// Back is consumed even when no dialog opens, so it never reaches the default key
			// handling.
			handle = true;
			break;
		default:
			handle = super.onKeyDown(pKeyCode, pKeyEvent);
			break;
		}
		return handle;
	}

}
