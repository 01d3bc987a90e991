/*
 * Builds the purchase popup that unlocks the role through openBoy and gifts rush props. The
 * constructor calls initView to lay out the panel once, show() plays a pop-in animation, and
 * onClick either closes the dialog or starts AndGameSDK.pay with this dialog as the callback. On
 * success the role is unlocked on the parent SelectRoleDialog, the gifted rush count is added to
 * the stored total, a sound and a toast confirm it, and the dialog closes. On failure only the
 * confirm button is re-enabled.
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
import com.rallavia.jump.menu.dialog.SelectRoleDialog;
import com.rallavia.jump.pay.IPayConstant;
import com.rallavia.jump.pay.PayTextGroup;
import com.rallavia.jump.pay.Vo_Pay;
import com.rallavia.jump.pay.manager.AndGameSDK;
import com.rallavia.jump.res.AudRes;
import com.rallavia.jump.util.DataUtil;
import com.rallavia.jump.util.ToastUtil;

public class OpenBoyPayDialog extends PayDialog implements ButtonSprite.OnClickListener,
		AndGameSDK.IOnPayCallback, IPayConstant {

	// -----购买少年对话框-----//
	private PackerGroup mContentGroup;
	private ScaleButtonSprite btnCancel;
	private ButtonSprite btnConfirm;
	/**
	 * Holds the gifted rush count; onPaySucceed adds exactly the value displayed here.
	 */
	private NumberGroup numProp;

	public OpenBoyPayDialog(EntityGroup pParent, Vo_Pay vo_Pay) {
		super(pParent, vo_Pay);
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

		// --字:购买少年--//
		PackerSprite word_tip = new PackerSprite(141, 54, "common_ui_gmsn",
				mVertexBufferObjectManager);
		mContentGroup.attachChild(word_tip);
		// Horizontal centring reads mContentGroup's centre, so it runs after the background and
		// setWrapSize.
		word_tip.setCentrePositionX(mContentGroup.getCentreX());
		// --取消按钮--//
		btnCancel = new ScaleButtonSprite(378, 42, "common_ui_x",
				mVertexBufferObjectManager, this);
		mContentGroup.attachChild(btnCancel);
		// --道具:冲击--//
		PackerSprite prop = new PackerSprite(192, word_tip.getBottomY() + 13,
				"common_ui_chongji", mVertexBufferObjectManager);
		mContentGroup.attachChild(prop);
		// --字:送--//
		PackerSprite word_song = new PackerSprite(102, 77, "common_ui_song",
				mVertexBufferObjectManager);
		// The gift label takes prop's vertical centre; prop's Y depends on the title's bottom
		// edge, so moving the title moves the whole row.
		word_song.setCentrePositionY(prop.getCentreY());
		mContentGroup.attachChild(word_song);
		// --乘号--//
		PackerSprite x = new PackerSprite(277, 99, "num_dialog_x",
				mVertexBufferObjectManager);
		mContentGroup.attachChild(x);
		// Aligned with prop so the multiply sign and the number share the prop's row.
		x.setCentrePositionY(prop.getCentreY());
		// --数字 --//
		numProp = new NumberGroup(x.getRightX(), 0, "num_dialog", 0, getScene());
		mContentGroup.attachChild(numProp);
		// The number starts at x's right edge and sits 2 px above x's centre.
		numProp.setCentrePositionY(x.getCentreY() - 2);
		// The shown count comes from PROP_PAY_OPEN_NUM, and onPaySucceed uses the same value.
		numProp.setNum(PROP_PAY_OPEN_NUM);

		// --确定按钮--//
		btnConfirm = new ButtonSprite(134, prop.getBottomY() + 13,
				"common_ui_an_goumai", mVertexBufferObjectManager, this);
		// Placed 13 px below the prop and centred on the panel; the pay tip below uses this
		// button's centre and bottom.
		btnConfirm.setCentrePositionX(mContentGroup.getCentreX());
		mContentGroup.attachChild(btnConfirm);
		// 1.2 s breathing cycle (1 to 0.85 and back, 0.6 s each) that repeats until the button is
		// tapped.
		SequenceEntityModifier sequence = new SequenceEntityModifier(
				new ScaleModifier(0.6f, 1f, 0.85f), new ScaleModifier(0.6f,
						0.85f, 1f));
		LoopEntityModifier loop = new LoopEntityModifier(sequence);
		btnConfirm.registerEntityModifier(loop);
		// --文字提示--//
		PayTextGroup mPayTip = new PayTextGroup(getScene(), vo_Pay);
		mPayTip.setCentrePositionX(btnConfirm.getCentreX());
		mPayTip.setY(btnConfirm.getBottomY() + 5);
		mContentGroup.attachChild(mPayTip);

		// --定义中心点--//
		mContentGroup.setCentrePosition(getCentreX(), getCentreY());
		// The panel starts at 0.2 scale; show then runs 0.5 to 1.2 to 0.9 to 1.0, 0.2 s per step.
		mContentGroup.setScale(0.2f);

		attachChild(mContentGroup);
	}

	public void show() {
		// 弹出动画
		ScaleModifier step1 = new ScaleModifier(0.2f, 0.5f, 1.2f);
		ScaleModifier step2 = new ScaleModifier(0.2f, 1.2f, 0.9f);
		ScaleModifier step3 = new ScaleModifier(0.2f, 0.9f, 1.0f);
		mContentGroup.registerEntityModifier(new SequenceEntityModifier(step1,
				step2, step3));
		super.show();
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		AudRes.playSound("mfx/button.ogg");
		if (pButtonSprite == btnCancel) {
			// Closing here leaves the role locked and the stored props unchanged.
			cancel();
		} else if (pButtonSprite == btnConfirm) {
			// Disabled until the SDK reports back, so a second tap cannot start a second payment;
			// the loop is cleared and the scale reset to 1 so the button does not stay
			// half-shrunk.
			btnConfirm.setEnabled(false);
			btnConfirm.clearEntityModifiers();
			btnConfirm.setScale(1);
			AndGameSDK.pay(vo_Pay, this);
		}
	}

	@Override
	public void onPaySucceed(Vo_Pay pVoPay) {
		// -- 解锁 --//
		((SelectRoleDialog) getDialogParent()).getSelectRoleGroup().openBoy();
		// -- 增加道具冲击 --//
		int num = DataUtil.getPropRushNum(getActivity()) + numProp.getNum();
		// Example: 4 stored rush props plus a displayed gift of 3 saves 7.
		DataUtil.setPropRushNum(getActivity(), num);
		// -- 音效--//
		AudRes.playSound("mfx/buy_prop.ogg");
		//--提示--//
		ToastUtil.showShortToast(getActivity(), "成功解锁,赠送道具已增加");
		cancel();
	}

	@Override
	public void onPayFailed(Vo_Pay pVoPay) {
		// The dialog stays open, so the player can retry; the breathing loop stays off.
		btnConfirm.setEnabled(true);
	}
}
