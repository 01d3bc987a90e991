/*
 * Bottom bar of the game screen with shield and rush prop buttons, a gift button and a pause
 * button. Its constructor registers the bar with GameUtil and reads the role from there, so the
 * role must already be set. Prop counts live in DataUtil storage: using a prop lowers the stored
 * count, disables the prop's button and either turns the shield on or asks the listener for the
 * rush avatar. A count of zero opens the matching pay dialog instead. A repeating 3-second timer
 * sometimes wobbles the gift button.
 */
package com.rallavia.jump.game.entity.bottom;

import com.kk.engine.handler.timer.ITimerCallback;
import com.kk.engine.handler.timer.TimerHandler;
import com.kk.entity.modifier.LoopEntityModifier;
import com.kk.entity.modifier.RotationModifier;
import com.kk.entity.modifier.ScaleModifier;
import com.kk.entity.modifier.SequenceEntityModifier;
import com.kk.entity.scene.Scene;
import com.kk.entity.sprite.ButtonSprite;
import com.rallavia.jump.basic.PackerGroup;
import com.rallavia.jump.basic.ScaleButtonSprite;
import com.rallavia.jump.game.GameUtil;
import com.rallavia.jump.game.entity.GRole;
import com.rallavia.jump.game.transAvatar.OnTransAvatarStartListener;
import com.rallavia.jump.pay.IPayConstant;
import com.rallavia.jump.pay.manager.AndGameSDK;
import com.rallavia.jump.util.DataUtil;
import com.rallavia.jump.util.IConstant;
import com.rallavia.jump.util.RandomUtil;

public class GBottom extends PackerGroup implements ButtonSprite.OnClickListener,IConstant {

	private OnTransAvatarStartListener onTransAvatarStartListener;
	// 按钮
	private ScaleButtonSprite btn_gift;
	private ScaleButtonSprite btn_pause;

	public GProp propShield;
	public GProp propRush;

	private TimerHandler flashHandler;

	/**
	 * The animation only runs when RandomUtil.getPercent(80) is true. It scales up to 1.2 in 0.1,
	 * then shakes ±15 degrees three times (four steps of 0.05, or 0.2 per shake, 0.6 in all), then
	 * scales back to 1 in 0.1, about 0.8 overall.
	 */
	private ITimerCallback flashCallback = new ITimerCallback() {
		@Override
		public void onTimePassed(TimerHandler pTimerHandler) {
			if (RandomUtil.getPercent(80)) {
				RotationModifier rotationStep1 = new RotationModifier(0.05f, 0, 15);
				RotationModifier rotationStep2 = new RotationModifier(0.05f, 15, 0);
				RotationModifier rotationStep3 = new RotationModifier(0.05f, 0, -15);
				RotationModifier rotationStep4 = new RotationModifier(0.05f, -15, 0);

				SequenceEntityModifier sequenceRotation = new SequenceEntityModifier(rotationStep1, rotationStep2,
						rotationStep3, rotationStep4);
				LoopEntityModifier loop = new LoopEntityModifier(sequenceRotation, 3);

				ScaleModifier scaleStep1 = new ScaleModifier(0.1f, 1, 1.2f);
				ScaleModifier scaleStep2 = new ScaleModifier(0.1f, 1.2f, 1);
				SequenceEntityModifier sequence = new SequenceEntityModifier(scaleStep1, loop, scaleStep2);

				btn_gift.registerEntityModifier(sequence);
			}
		}
	};

	/**
	 * The listener may stay null. The rush branch checks for that, and in that case a rush still
	 * uses up the prop.
	 */
	public void setOnTransAvatarListener(OnTransAvatarStartListener onTransAvatarStartListener) {
		this.onTransAvatarStartListener = onTransAvatarStartListener;
	}

	/**
	 * Field initialisers run before the constructor body, so mGameUtil is ready when the
	 * constructor uses it.
	 */
	private GameUtil mGameUtil = GameUtil.getInstance();
	private GRole mGRole;

	public GBottom(Scene pScene) {
		// The bar starts at 480 by 66. After initView the height is replaced by the shield prop's
		// height.
		super(480, 66, pScene);

		mGameUtil.setgBottom(this);

		mGRole = mGameUtil.getgRole();

		initView();
		// This must come after initView, because propShield is created there.
		this.setHeight(propShield.getHeight());

		propShield.updateNum(DataUtil.getPropShieldNum(getActivity()));
		propRush.updateNum(DataUtil.getPropRushNum(getActivity()));

		// The timer is registered on the bar itself, so it keeps firing even when the gift button
		// ignores updates.
		flashHandler = new TimerHandler(3, true, flashCallback);

		this.registerUpdateHandler(flashHandler);
	}

	private void initView() {
		// 护盾
		propShield = new GProp(5, 0, getScene(), "common_ui_an_hudun");

		// 冲刺
		propRush = new GProp(propShield.getRightX() + 2, 0, getScene(), "common_ui_an_chongci");

		// 暂停
		btn_pause = new ScaleButtonSprite(0, 0, "common_zt", mVertexBufferObjectManager, this);
		// Pause is right-aligned 5 inside the bar's right edge, which the constructor's width of
		// 480 determines.
		btn_pause.setRightPositionX(this.getRightX() - 5);

		// 礼包
		btn_gift = new ScaleButtonSprite(propRush.getRightX() + 10, 0, "common_libao", mVertexBufferObjectManager,
				this);
		// The gift button is centred vertically on the rush prop so the two line up.
		btn_gift.setCentrePositionY(propRush.getCentreY());

		attachChild(propShield);
		attachChild(propRush);
		attachChild(btn_gift);

		attachChild(btn_pause);

		// Only the prop buttons get this listener here. The gift and pause buttons received it
		// through their constructors.
		propShield.setOnClickListener(this);
		propRush.setOnClickListener(this);
	}

	public void setBtnEnabled(boolean pEnabled) {
		propShield.setBtnEnabled(pEnabled);
		propRush.setBtnEnabled(pEnabled);
	}

	public void setBottomEnabled(boolean pEnabled) {
		setBtnEnabled(pEnabled);

		btn_pause.setEnabled(pEnabled);
		btn_gift.setEnabled(pEnabled);
		// Ignoring updates on the gift button stops its wobble modifier from advancing while the
		// bar is disabled.
		btn_gift.setIgnoreUpdate(!pEnabled);
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// The click arrives from the inner button of each GProp, so it is compared with
		// getBtn_prop() rather than with the prop group.
		if (pButtonSprite == propShield.getBtn_prop()) {
			// The dead state blocks both props. A shield that is already active blocks another.
			if (mGRole.isOnShield() || mGRole.getRole_state() == ROLE_STATE_DEAD) {
				return;
			}
			// The count is read from storage, not from the label. For example, a stored 3 becomes
			// 2 in both the label and storage, and then the shield turns on.
			int num = DataUtil.getPropShieldNum(getActivity());
			if (num > 0) {
				propShield.setBtnEnabled(false);
				num--;
				propShield.updateNum(num);
				DataUtil.setPropShieldNum(getActivity(), num);

				mGRole.setShieldOnOrOff(true);
			} else {
				// 调用计费
				AndGameSDK.showPayDialog(mGameUtil.getlDialogLayer(), IPayConstant.PAY_ITEM_PROP_SHIELD);
			}

		} else if (pButtonSprite == propRush.getBtn_prop()) {
			// Rush is blocked while rushing or dead.
			if (mGRole.getRole_state() == ROLE_STATE_RUSH || mGRole.getRole_state() == ROLE_STATE_DEAD) {
				return;
			}
			// For example, a stored 1 becomes 0 here. The next tap, once the button is enabled
			// again, opens the rush pay dialog instead.
			int num = DataUtil.getPropRushNum(getActivity());
			if (num > 0) {
				propRush.setBtnEnabled(false);
				num--;
				propRush.updateNum(num);
				DataUtil.setPropRushNum(getActivity(), num);

				if (onTransAvatarStartListener != null) {
					onTransAvatarStartListener.onTransAvatar(AVATAR_RUSH);
				}
			} else {
				// 调用计费
				AndGameSDK.showPayDialog(mGameUtil.getlDialogLayer(), IPayConstant.PAY_ITEM_PROP_RUSH);
			}
		} else if (pButtonSprite == btn_pause) {
			// 调用计费
			AndGameSDK.showPayDialog(GameUtil.getInstance().getlDialogLayer(), IPayConstant.PAY_ITEM_PAUSE_MENU);
		} else if (pButtonSprite == btn_gift) {
			// 调用计费
			AndGameSDK.showPayDialog(GameUtil.getInstance().getlDialogLayer(), IPayConstant.PAY_ITEM_GAME_GIFT);
		}
	}
}
