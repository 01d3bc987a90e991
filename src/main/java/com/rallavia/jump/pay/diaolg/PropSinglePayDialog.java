/*
 * Builds the purchase popup for a single prop (shield or rush) and runs one purchase through
 * AndGameSDK. The product id picks the prop icon and the quantity shown, and the shield is the
 * fallback for any other id. show pauses the game and plays a bounce-in animation. Confirm
 * disables itself and passes this dialog as the pay callback. On success the shown quantity is
 * added to the stored count and to the bottom bar, and the dialog closes through cancel, which
 * resumes the game.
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
import com.rallavia.jump.util.ToastUtil;

public class PropSinglePayDialog extends PayDialog implements
		ButtonSprite.OnClickListener ,AndGameSDK.IOnPayCallback, IPayConstant{
	/**
	 * Holds every visual of the dialog, so the show animation scales the whole popup as one piece.
	 */
	private PackerGroup mContentGroup;
	private ScaleButtonSprite btnCancel;
	private ButtonSprite btnConfirm;
	/**
	 * The number shown here is also the amount credited in onPaySucceed, so what the player sees
	 * and what they receive come from one value.
	 */
	private NumberGroup numProp;

	public PropSinglePayDialog(EntityGroup pParent, Vo_Pay vo_Pay) {
		super(pParent, vo_Pay);

		initView();
	}

	private void initView() {

		mContentGroup = new PackerGroup(0, 0, getScene());

		AnimatedSprite bg = new AnimatedSprite(0, 0, "common_ui_m_dk",
				mVertexBufferObjectManager);
		mContentGroup.attachChild(bg);
		// Sizes the group to the background before anything is centred, because getCentreX and the
		// final centring below depend on that size.
		mContentGroup.setWrapSize();

		PackerSprite word_jili = new PackerSprite(100, 66, "common_ui_djbzljg",
				mVertexBufferObjectManager);
		mContentGroup.attachChild(word_jili);
		word_jili.setCentrePositionX(mContentGroup.getCentreX());
		// Both values default to the shield, so an id that matches neither branch still shows the
		// shield icon and quantity.
		String propRegionName = "common_ui_hudun";
		int propNum = PROP_PAY_SINGLE_SHIELD_NUM;
		// "201": shield, "202": rush
		if (vo_Pay.getProductId().equals(PAY_ITEM_PROP_SHIELD)) {
			propRegionName = "common_ui_hudun";
			propNum = PROP_PAY_SINGLE_SHIELD_NUM;
		} else if (vo_Pay.getProductId().equals(PAY_ITEM_PROP_RUSH)) {
			propRegionName = "common_ui_chongji";
			propNum = PROP_PAY_SINGLE_RUSH_NUM;
			// Frame 1 of the headline sprite is used for the rush product and frame 0 for the
			// shield.
			word_jili.setCurrentTileIndex(1);
		}

		btnCancel = new ScaleButtonSprite(378, 42, "common_ui_x",
				mVertexBufferObjectManager, this);
		mContentGroup.attachChild(btnCancel);

		// Each piece is placed from an earlier one: the prop goes 5 px under the headline, the "x"
		// is centred on the prop, the number starts at the x's right edge, and confirm goes 13 px
		// under the prop.
		PackerSprite prop = new PackerSprite(192, word_jili.getBottomY() + 5,
				propRegionName, mVertexBufferObjectManager);
		mContentGroup.attachChild(prop);

		PackerSprite x = new PackerSprite(277, 99, "num_dialog_x",
				mVertexBufferObjectManager);
		mContentGroup.attachChild(x);
		x.setCentrePositionY(prop.getCentreY());

		numProp = new NumberGroup(x.getRightX(), 0, "num_dialog", 0, getScene());
		mContentGroup.attachChild(numProp);
		numProp.setCentrePositionY(x.getCentreY() - 2);
		numProp.setNum(propNum);

		btnConfirm = new ButtonSprite(134, prop.getBottomY() + 13,
				"common_ui_an_goumai", mVertexBufferObjectManager, this);
		btnConfirm.setCentrePositionX(mContentGroup.getCentreX());
		mContentGroup.attachChild(btnConfirm);

		// Idle pulse on confirm: 0.6 s shrinking from scale 1 to 0.85, then 0.6 s back to 1,
		// repeated without end.
		SequenceEntityModifier sequence = new SequenceEntityModifier(
				new ScaleModifier(0.6f, 1, 0.85f), new ScaleModifier(0.6f,
						0.85f, 1));
		LoopEntityModifier loop = new LoopEntityModifier(sequence);
		btnConfirm.registerEntityModifier(loop);

		PayTextGroup mPayTip = new PayTextGroup(getScene(), vo_Pay);
		mPayTip.setCentrePositionX(btnConfirm.getCentreX());
		mPayTip.setY(btnConfirm.getBottomY() + 5);

		mContentGroup.attachChild(mPayTip);
		mContentGroup.setCentrePosition(this.getCentreX(), this.getCentreY());
		// The popup starts small, and show's sequence (0.5 to 1.2 to 0.9 to 1, 0.2 s each) grows
		// it with an overshoot.
		mContentGroup.setScale(0.2f);

		this.attachChild(mContentGroup);
	}

	@Override
	public void show() {
		// The game is paused while the dialog is open, and only cancel resumes it, so every
		// closing path goes through cancel.
		GameUtil.getInstance().getGame().pauseGame();
		ScaleModifier mScaleModifier1 = new ScaleModifier(0.2f, 0.5f, 1.2f);
		ScaleModifier mScaleModifier2 = new ScaleModifier(0.2f, 1.2f, 0.9f);
		ScaleModifier mScaleModifier3 = new ScaleModifier(0.2f, 0.9f, 1f);

		mContentGroup.registerEntityModifier(new SequenceEntityModifier(
				mScaleModifier1, mScaleModifier2, mScaleModifier3));
		super.show();
	}

	@Override
	public void cancel() {
		super.cancel();
		GameUtil.getInstance().getGame().resumeGame();
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		AudRes.playSound("mfx/button.ogg");
		if (pButtonSprite == btnCancel) {
			this.cancel();
		} else if (pButtonSprite == btnConfirm) {
			// Confirm is disabled so a second tap cannot start another billing request while one
			// is pending; the pulse is removed and scale is reset so the button does not freeze
			// mid-pulse.
			btnConfirm.setEnabled(false);
			btnConfirm.clearEntityModifiers();
			btnConfirm.setScale(1);
			AndGameSDK.pay(vo_Pay, this);
		}
	}

	@Override
	public void onPaySucceed(Vo_Pay pVoPay) {
		// Reads the stored count, adds the shown quantity and writes it back, then pushes it to
		// the bottom bar. For example, a stored 3 plus a shown 2 gives 5.
		if (vo_Pay.getProductId().equals(PAY_ITEM_PROP_SHIELD)) {
			int num = DataUtil.getPropShieldNum(getActivity())+numProp.getNum();
			DataUtil.setPropShieldNum(getActivity(),num);
			GameUtil.getInstance().getgBottom().propShield.updateNum(num);
		} else  if (vo_Pay.getProductId().equals(PAY_ITEM_PROP_RUSH)) {
			int num = DataUtil.getPropRushNum(getActivity())+numProp.getNum();
			DataUtil.setPropRushNum(getActivity(),num);
			GameUtil.getInstance().getgBottom().propRush.updateNum(num);
		}
		AudRes.playSound("mfx/buy_prop.ogg");
		ToastUtil.showShortToast(getActivity(), "道具已增加");
		this.cancel();
	}

	@Override
	public void onPayFailed(Vo_Pay pVoPay) {
		// Only confirm is re-enabled, and the dialog stays open. The pulse is not restarted
		// because onClick cleared it.
		btnConfirm.setEnabled(true);
	}
}
