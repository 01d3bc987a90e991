/*
 * Runs one round: a per-frame update drives a small state machine on the role's state, scene
 * presses start jumps, and the bottom bar's trans-avatar callback starts a rush. Build it only
 * after GameUtil holds the layer, role and bottom bar, then call startGame to hook up the
 * listeners and place the first moving step. mPlaying gates updates and touches, and the best
 * score is saved on death or exit.
 */
package com.rallavia.jump.game.manager;

import android.view.MotionEvent;

import com.kk.engine.handler.IUpdateHandler;
import com.kk.entity.scene.Scene;
import com.rallavia.jump.game.GameScene;
import com.rallavia.jump.game.GameUtil;
import com.rallavia.jump.game.dialog.LoseDialog;
import com.rallavia.jump.game.entity.GRole;
import com.rallavia.jump.game.entity.bottom.GBottom;
import com.rallavia.jump.game.layer.LGameLayer;
import com.rallavia.jump.game.transAvatar.OnTransAvatarStartListener;
import com.rallavia.jump.pay.IPayConstant;
import com.rallavia.jump.pay.manager.AndGameSDK;
import com.rallavia.jump.res.AudRes;
import com.rallavia.jump.util.DataUtil;
import com.rallavia.jump.util.IConstant;
import com.rallavia.jump.util.RandomUtil;

/**
 * 游戏规则：下一级台阶左右滑动，点击起跳，落下时台阶在角色中心下面就站上去得 1 分，
 * 否则消耗护盾落回原处，没有护盾就死亡。冲刺时角色自己一级一级往上爬。
 */
public class Game implements IUpdateHandler, Scene.IOnSceneTouchListener, OnTransAvatarStartListener, IConstant {
	// 两级台阶的高度差
	private static final float STEP_GAP = 150;
	/**
	 * A jump rises STEP_GAP over JUMP_TIME seconds; a rush lasts RUSH_TIME seconds and climbs one
	 * step per RUSH_STEP_TIME, 12 steps in all.
	 */
	private static final float JUMP_TIME = 0.4f;
	private static final float RUSH_TIME = 3;
	private static final float RUSH_STEP_TIME = 0.25f;

	private GameScene mScene;
	private LGameLayer mLGameLayer;
	private GRole mGRole;
	private GBottom mGBottom;
	private int mScore;
	private boolean mPlaying;
	// 下一级台阶滑动的方向：1 向右，-1 向左
	private int mDirection;
	// 起跳或冲刺以来的秒数
	private float mStateTime;
	/**
	 * Steps already climbed in the current rush; reset to 0 when a rush starts.
	 */
	private int mRushSteps;

	public Game(GameScene pScene) {
		mScene = pScene;
		GameUtil mGameUtil = GameUtil.getInstance();
		mLGameLayer = mGameUtil.getlGameLayer();
		mGRole = mGameUtil.getgRole();
		mGBottom = mGameUtil.getgBottom();
	}

	public void startGame() {
		AudRes.playMusic("mfx/backgroud.ogg");
		mScore = 0;
		mLGameLayer.numScore.setNum(0);
		mGBottom.setOnTransAvatarListener(this);
		mScene.setOnSceneTouchListener(this);
		mLGameLayer.registerUpdateHandler(this);
		newStepNext();
		mPlaying = true;
	}

	// 下一级台阶从左边或右边滑进来
	private void newStepNext() {
		mDirection = RandomUtil.getPercent(50) ? 1 : -1;
		// Start at the edge it moves away from: the left edge when moving right, the right edge
		// when moving left.
		mLGameLayer.stepNext.setX(mDirection > 0 ? 0 : mLGameLayer.getWidth() - mLGameLayer.stepNext.getWidth());
		mLGameLayer.stepNext.setY(mLGameLayer.stepCurrent.getY() - STEP_GAP);
	}

	private float getStandY() {
		return mLGameLayer.stepCurrent.getY() - mGRole.getHeight();
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (!mPlaying) {
			return;
		}
		// Time only advances while playing, so a pause freezes a jump or rush midway.
		mStateTime += pSecondsElapsed;
		switch (mGRole.getRole_state()) {
		case ROLE_STATE_STAND:
			slide(pSecondsElapsed);
			break;
		case ROLE_STATE_JUMP:
			// Linear rise: at 0.2 s the role is 75 above standing, and once 0.4 s is reached
			// onLand decides the outcome.
			mGRole.setY(getStandY() - STEP_GAP * Math.min(mStateTime / JUMP_TIME, 1));
			if (mStateTime >= JUMP_TIME) {
				onLand();
			}
			break;
		case ROLE_STATE_RUSH:
			// 冲刺时每隔一段时间自己爬上一级
			for (; mRushSteps < (int) (Math.min(mStateTime, RUSH_TIME) / RUSH_STEP_TIME); mRushSteps++) {
				// Each due step first centres the next step under the role, so stepUp lands it
				// there. int(min(t, 3) / 0.25) steps are due, for example 4 after 1.1 s, and one
				// long frame can climb several.
				mLGameLayer.stepNext.setCentrePositionX(mGRole.getCentreX());
				stepUp();
			}
			if (mStateTime >= RUSH_TIME) {
				// Ending the rush brings back the background track and re-enables the prop
				// buttons.
				mGRole.setRole_state(ROLE_STATE_STAND);
				AudRes.playMusic("mfx/backgroud.ogg");
				mGBottom.setBtnEnabled(true);
			}
			break;
		}
	}

	// 分数越高滑得越快
	private void slide(float pSecondsElapsed) {
		// Speed is 120 at score 0 and grows by 10 per point, reaching the 360 cap at score 24.
		float speed = Math.min(120 + 10 * mScore, 360);
		float x = mLGameLayer.stepNext.getX() + mDirection * speed * pSecondsElapsed;
		float maxX = mLGameLayer.getWidth() - mLGameLayer.stepNext.getWidth();
		// At either edge the step reverses and is clamped: with maxX 360, x 350 moving right at
		// 120 for 0.1 s gives 362, so it turns left from 360.
		if (x <= 0 || x >= maxX) {
			mDirection = x <= 0 ? 1 : -1;
			x = Math.max(0, Math.min(x, maxX));
		}
		mLGameLayer.stepNext.setX(x);
	}

	private void onLand() {
		float centreX = mGRole.getCentreX();
		// Inclusive hit test on the role's centre: a step at x 100 whose right edge is 220 catches
		// centres from 100 to 220.
		if (centreX >= mLGameLayer.stepNext.getX() && centreX <= mLGameLayer.stepNext.getRightX()) {
			stepUp();
			mGRole.setRole_state(ROLE_STATE_STAND);
		} else if (mGRole.isOnShield()) {
			// 护盾抵掉这次失误，落回原处
			mGRole.setShieldOnOrOff(false);
			mGBottom.setBtnEnabled(true);
			mGRole.setY(getStandY());
			mGRole.setRole_state(ROLE_STATE_STAND);
		} else {
			mGRole.setRole_state(ROLE_STATE_DEAD);
			mGBottom.setBottomEnabled(false);
			AndGameSDK.showPayDialog(GameUtil.getInstance().getlDialogLayer(), IPayConstant.PAY_ITEM_FUHUO);
		}
	}

	// 站上下一级：得分，它成为脚下的台阶，再来新的一级
	private void stepUp() {
		mScore++;
		mLGameLayer.numScore.setNum(mScore);
		// The current step keeps its Y and only takes the next step's X, and the role is reset
		// onto it, so step heights never change.
		mLGameLayer.stepCurrent.setX(mLGameLayer.stepNext.getX());
		mGRole.setY(getStandY());
		newStepNext();
	}

	@Override
	public void onSceneTouchEvent(Scene pScene, int pAction, float pX, float pY) {
		// Only a press while playing and standing starts a jump; the novice flag is written on
		// each such press, and mStateTime restarts the jump clock.
		if (pAction == MotionEvent.ACTION_DOWN && mPlaying && mGRole.getRole_state() == ROLE_STATE_STAND) {
			DataUtil.setHasNovice(mScene.getActivity(), true);
			mStateTime = 0;
			mGRole.setRole_state(ROLE_STATE_JUMP);
		}
	}

	@Override
	public void onTransAvatar(int pAvatar) {
		if (pAvatar == AVATAR_RUSH) {
			mStateTime = 0;
			mRushSteps = 0;
			mGRole.setRole_state(ROLE_STATE_RUSH);
			// The role is snapped to standing height in case a jump was under way.
			mGRole.setY(getStandY());
			AudRes.playMusic("mfx/bgm_super.ogg");
		}
	}

	public void pauseGame() {
		mPlaying = false;
	}

	public void resumeGame() {
		mPlaying = true;
	}

	// 付费复活
	public void onRoleContinue() {
		// Revive keeps the score and puts the role back on the current step.
		mGRole.setY(getStandY());
		mGRole.setRole_state(ROLE_STATE_STAND);
		mGBottom.setBottomEnabled(true);
	}

	// 放弃复活
	public void onRoleDead() {
		int best = keepBestScore();
		AudRes.pauseMusic("mfx/backgroud.ogg");
		new LoseDialog(GameUtil.getInstance().getlDialogLayer()).show(best, mScore);
	}

	// 场景销毁：只停下这一局，不碰新开的一局
	public void onExitGame() {
		mPlaying = false;
		keepBestScore();
	}

	/**
	 * Stores the score only if it beats the saved best, and returns the saved best afterwards;
	 * with best 5 and score 1 it returns 5.
	 */
	private int keepBestScore() {
		if (mScore > DataUtil.getBestScore(mScene.getActivity())) {
			DataUtil.setBestScore(mScene.getActivity(), mScore);
		}
		return DataUtil.getBestScore(mScene.getActivity());
	}
}
