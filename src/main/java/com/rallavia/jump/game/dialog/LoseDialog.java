/*
 * Failure dialog that shows the best and current scores under a title, with a confirm button. The
 * content is built once, centred on the dialog and shrunk to scale 0.2. show fills in both
 * numbers, plays the fail sound, runs a pop-in scale animation and then shows the dialog. Confirm
 * closes the dialog and opens the fail-gift pay dialog on GameUtil's dialog layer.
 */
package com.rallavia.jump.game.dialog;

import com.kk.entity.group.EntityGroup;
import com.kk.entity.modifier.ScaleModifier;
import com.kk.entity.modifier.SequenceEntityModifier;
import com.kk.entity.sprite.AnimatedSprite;
import com.kk.entity.sprite.ButtonSprite;
import com.rallavia.jump.basic.NumberGroup;
import com.rallavia.jump.basic.PackerSprite;
import com.rallavia.jump.basic.dialog.DialogGroup;
import com.rallavia.jump.game.GameUtil;
import com.rallavia.jump.pay.IPayConstant;
import com.rallavia.jump.pay.manager.AndGameSDK;
import com.rallavia.jump.res.AudRes;

public class LoseDialog extends DialogGroup implements ButtonSprite.OnClickListener {

	private EntityGroup mContentGroup;
	private NumberGroup nBestScore;
	private NumberGroup nCurrent;
	// 确定
	private ButtonSprite btn_Confirm;

	public LoseDialog(EntityGroup pParent) {
		super(pParent);

		initView();
	}

	private void initView() {
		mContentGroup = new EntityGroup(0, 0, getScene());

		AnimatedSprite bg = new AnimatedSprite(0, 0, "common_ui_s_dk", mVertexBufferObjectManager);
		mContentGroup.attachChild(bg);

		// Sizing to the background first gives the group the background's width, so the confirm
		// button can be centred on it before the labels and numbers are added.
		mContentGroup.setWrapSize();

		PackerSprite word_titel = new PackerSprite(92, -20, "common_ui_tongguanshibaibt", mVertexBufferObjectManager);
		word_titel.setCentrePositionX(bg.getCentreX());
		mContentGroup.attachChild(word_titel);

		btn_Confirm = new ButtonSprite(124, 203, "common_ui_an_quedi", mVertexBufferObjectManager, this);
		btn_Confirm.setCentrePositionX(mContentGroup.getCentreX());
		mContentGroup.attachChild(btn_Confirm);

		AnimatedSprite lose_best = new AnimatedSprite(64, 77, "common_ui_lszg", mVertexBufferObjectManager);
		mContentGroup.attachChild(lose_best);

		// Each number sits 5 to the right of its label, and its y comes from centring it
		// vertically on that label.
		nBestScore = new NumberGroup(lose_best.getRightX() + 5, 0, "game_ui_s", 0, getScene());
		nBestScore.setCentrePositionY(lose_best.getCentreY());
		mContentGroup.attachChild(nBestScore);

		AnimatedSprite lose_current = new AnimatedSprite(64, 145, "common_ui_dqfs", mVertexBufferObjectManager);
		mContentGroup.attachChild(lose_current);

		nCurrent = new NumberGroup(lose_current.getRightX() + 5, 0, "game_ui_s", 0, getScene());
		nCurrent.setCentrePositionY(lose_current.getCentreY());
		mContentGroup.attachChild(nCurrent);

		// Wrapped again so the size takes in the score rows before the group is centred on the
		// dialog.
		mContentGroup.setWrapSize();

		mContentGroup.setCentrePosition(this.getCentreX(), this.getCentreY());

		// The scale centre is reset after the final size is known, so the 0.2 scale and the pop-in
		// animation both work around the middle of the content.
		mContentGroup.resetScaleCenter();
		mContentGroup.setScale(0.2f);
		this.attachChild(mContentGroup);
	}

	public void show(int bestScore, int current) {
		AudRes.playSound("mfx/fail.ogg");
		updateData(bestScore, current);

		// Three steps of 0.2 each, 0.6 in all: from 0.5 up to 1.2, back down to 0.9, then settling
		// at 1.0.
		ScaleModifier step1 = new ScaleModifier(0.2f, 0.5f, 1.2f);
		ScaleModifier step2 = new ScaleModifier(0.2f, 1.2f, 0.9f);
		ScaleModifier step3 = new ScaleModifier(0.2f, 0.9f, 1.0f);
		mContentGroup.registerEntityModifier(new SequenceEntityModifier(step1, step2, step3));

		super.show();
	}

	private void updateData(int bestScore, int current) {
		nBestScore.setNum(bestScore);
		nCurrent.setNum(current);
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		AudRes.playSound("mfx/button.ogg");
		if (btn_Confirm == pButtonSprite) {
			// The dialog is cancelled before the pay dialog is requested.
			this.cancel();
			// 调用计费
			AndGameSDK.showPayDialog(GameUtil.getInstance().getlDialogLayer(), IPayConstant.PAY_ITEM_GAME_FAIL_GIFT);
		}
	}

}
