/*
 * Builds the revive-purchase popup and runs its payment flow. The constructor calls initView once
 * to lay out the panel, show() plays a pop-in scale animation, and taps arrive in onClick. The
 * confirm path hands vo_Pay to AndGameSDK.pay with this dialog as the callback. On success the
 * game continues, the gifted shield count is added to the stored total and the bottom bar, and the
 * dialog closes; on failure the confirm button is re-enabled. Cancelling ends the run through
 * onRoleDead.
 */
package com.rallavia.jump.pay.diaolg;

import com.kk.entity.group.EntityGroup;
import com.kk.entity.modifier.LoopEntityModifier;
import com.kk.entity.modifier.ScaleModifier;
import com.kk.entity.modifier.SequenceEntityModifier;
import com.kk.entity.sprite.AnimatedSprite;
import com.kk.entity.sprite.ButtonSprite;
import com.rallavia.jump.basic.NumberGroup;
import com.rallavia.jump.basic.PackerGroup;
import com.rallavia.jump.basic.PackerSprite;
import com.rallavia.jump.basic.ScaleButtonSprite;
import com.rallavia.jump.game.GameUtil;
import com.rallavia.jump.pay.IPayConstant;
import com.rallavia.jump.pay.PayTextGroup;
import com.rallavia.jump.pay.Vo_Pay;
import com.rallavia.jump.pay.manager.AndGameSDK;
import com.rallavia.jump.res.AudRes;
import com.rallavia.jump.util.DataUtil;

public class LifeAgainPayDialog extends PayDialog implements
		ButtonSprite.OnClickListener, AndGameSDK.IOnPayCallback, IPayConstant {

	// -----购买复活对话框-----//
	private PackerGroup mContentGroup;
	private ScaleButtonSprite btnCancel;
	private ButtonSprite btnConfirm;
	/**
	 * Shows the gifted shield count; onPaySucceed reads it back with getNum, so the number
	 * displayed is the number granted.
	 */
	private NumberGroup numProp;

	public LifeAgainPayDialog(EntityGroup pParent, Vo_Pay vo_Pay) {
		super(pParent, vo_Pay);
		// Set before initView so the PayTextGroup built there from vo_Pay already carries this
		// confirm name.
		vo_Pay.setConfirmName("购买复活");
		initView();
	}

	private void initView() {
		// --创建内容布局--//
		mContentGroup = new PackerGroup(0, 0, getScene());
		// -- 背景 --//
		AnimatedSprite bg = new AnimatedSprite(0, 0, "common_ui_m_dk",
				mVertexBufferObjectManager);
		mContentGroup.attachChild(bg);
		// --定义内容布局宽高--//
		mContentGroup.setWrapSize();

		// --取消按钮--//
		btnCancel = new ScaleButtonSprite(378, 42, "common_ui_x",
				mVertexBufferObjectManager, this);
		mContentGroup.attachChild(btnCancel);
		// --道具:护盾--//
		PackerSprite prop = new PackerSprite(192, 57, "common_ui_hudun",
				mVertexBufferObjectManager);
		mContentGroup.attachChild(prop);
		// --字:送--//
		PackerSprite word_song = new PackerSprite(102, 77, "common_ui_song",
				mVertexBufferObjectManager);
		// Centring on prop's vertical centre keeps the gift label on the prop's row whatever Y the
		// constructor gave it.
		word_song.setCentrePositionY(prop.getCentreY());
		mContentGroup.attachChild(word_song);
		// --乘号--//
		PackerSprite x = new PackerSprite(277, 99, "num_dialog_x",
				mVertexBufferObjectManager);
		mContentGroup.attachChild(x);
		x.setCentrePositionY(prop.getCentreY());
		// --数字 --//
		numProp = new NumberGroup(x.getRightX(), 0, "num_dialog", 0, getScene());
		mContentGroup.attachChild(numProp);
		// The number starts at x's right edge, so it follows the multiply sign, and it sits 2 px
		// above x's centre.
		numProp.setCentrePositionY(x.getCentreY() - 2);
		numProp.setNum(PROP_PAY_FUHUO_NUM);

		// --确定按钮--//
		btnConfirm = new ButtonSprite(134, prop.getBottomY() + 20,
				"common_ui_an_goumaifh", mVertexBufferObjectManager, this);
		btnConfirm.setCentrePositionX(mContentGroup.getCentreX());
		mContentGroup.attachChild(btnConfirm);
		// Breathing effect: 0.6 s from scale 1 down to 0.85, then 0.6 s back, so one cycle takes
		// 1.2 s; the loop repeats until onClick clears it.
		SequenceEntityModifier sequence = new SequenceEntityModifier(
				new ScaleModifier(0.6f, 1f, 0.85f), new ScaleModifier(0.6f,
						0.85f, 1f));
		LoopEntityModifier loop = new LoopEntityModifier(sequence);
		btnConfirm.registerEntityModifier(loop);

		// --广告提示--//
		PackerSprite word_jili = new PackerSprite(55,
				btnConfirm.getBottomY() + 10, "common_ui_ggjl",
				mVertexBufferObjectManager);
		mContentGroup.attachChild(word_jili);
		word_jili.setCentrePositionX(btnConfirm.getCentreX());
		// --文字提示--//
		PayTextGroup mPayTip = new PayTextGroup(getScene(), vo_Pay);
		mPayTip.setCentrePositionX(btnConfirm.getCentreX());
		mPayTip.setY(word_jili.getBottomY() + 5);
		mContentGroup.attachChild(mPayTip);

		// --定义中心点--//
		mContentGroup.setCentrePosition(getCentreX(), getCentreY());
		// The panel starts at 0.2 scale; show's first step begins at 0.5, so it jumps to 0.5
		// rather than growing from 0.2.
		mContentGroup.setScale(0.2f);

		attachChild(mContentGroup);
	}

	public void show() {
		// 弹出动画
		ScaleModifier step1 = new ScaleModifier(0.2f, 0.5f, 1.2f);
		ScaleModifier step2 = new ScaleModifier(0.2f, 1.2f, 0.9f);
		ScaleModifier step3 = new ScaleModifier(0.2f, 0.9f, 1.0f);
		// Pop-in: 0.5 to 1.2, down to 0.9, settle at 1.0, each step 0.2 s, 0.6 s in total.
		mContentGroup.registerEntityModifier(new SequenceEntityModifier(step1,
				step2, step3));
		super.show();
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		AudRes.playSound("mfx/button.ogg");
		if (pButtonSprite == btnCancel) {
			// Declining the revive ends the run before the dialog closes.
			GameUtil.getInstance().getGame().onRoleDead();
			cancel();
		} else if (pButtonSprite == btnConfirm) {
			// Disabled so repeated taps cannot start a second payment while one is pending;
			// onPayFailed re-enables it, and onPaySucceed closes the dialog instead.
			btnConfirm.setEnabled(false);
			btnConfirm.clearEntityModifiers();
			// Clearing the loop mid-cycle can leave the button anywhere between 0.85 and 1, so the
			// scale is reset.
			btnConfirm.setScale(1);
			AndGameSDK.pay(vo_Pay, this);
		}
	}

	@Override
	public void onPaySucceed(Vo_Pay pVoPay) {
		// -- 继续游戏--//
		GameUtil.getInstance().getGame().onRoleContinue();
		// -- 增加道具护盾 --//
		int num = DataUtil.getPropShieldNum(getActivity()) + numProp.getNum();
		// Example: 3 stored shields plus a displayed gift of 2 saves 5, and that same total is
		// pushed to the bottom bar.
		DataUtil.setPropShieldNum(getActivity(), num);
		// -- 刷新底栏 --//
		GameUtil.getInstance().getgBottom().propShield.updateNum(num);
		cancel();
	}

	@Override
	public void onPayFailed(Vo_Pay pVoPay) {
		// The breathing loop is not restarted, so after a failed payment the button stays still at
		// scale 1.
		btnConfirm.setEnabled(true);
	}
}
