/*
 * Main menu with a start button that opens role selection and a gift button that opens the menu
 * gift pay dialog. Lobby music starts on create, and the back key is always consumed.
 */
package com.rallavia.jump.menu;

import android.view.KeyEvent;

import com.kk.content.SceneBundle;
import com.kk.entity.sprite.ButtonSprite;
import com.rallavia.jump.basic.PackerScene;
import com.rallavia.jump.basic.PackerSprite;
import com.rallavia.jump.basic.ScaleButtonSprite;
import com.rallavia.jump.menu.dialog.SelectRoleDialog;
import com.rallavia.jump.pay.IPayConstant;
import com.rallavia.jump.pay.manager.AndGameSDK;
import com.rallavia.jump.res.AudRes;

public class MenuScene extends PackerScene implements ButtonSprite.OnClickListener {

	// 开始、礼包
	private ButtonSprite btn_start, btn_gift;

	@Override
	public void onSceneCreate(SceneBundle bundle) {
		super.onSceneCreate(bundle);
		attachChild(new PackerSprite("menu_bg", mVertexBufferObjectManager));
		btn_start = new ButtonSprite(0, 0, "menu_btn_start", mVertexBufferObjectManager, this);
		btn_start.setCentrePosition(getCentreX(), getCentreY());
		attachChild(btn_start);
		// Only the gift button scales when pressed; the start button is a plain ButtonSprite.
		btn_gift = new ScaleButtonSprite(400, 10, "common_libao", mVertexBufferObjectManager, this);
		attachChild(btn_gift);
		AudRes.playMusic("mfx/bgm_lobby.ogg");
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		AudRes.playSound("mfx/button.ogg");
		// Both buttons share this listener and are told apart by identity.
		if (pButtonSprite == btn_start) {
			new SelectRoleDialog(this).show();
		} else if (pButtonSprite == btn_gift) {
			AndGameSDK.showPayDialog(this, IPayConstant.PAY_ITEM_MENU_GIFT);
		}
	}

	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pKeyEvent) {
		boolean handle;
		switch (pKeyCode) {
		case KeyEvent.KEYCODE_BACK:
			// 返回键总被拿走，弹出退出对话框
			if (!AndGameSDK.getInstance().isPayDialogShow()) {
				// The exit dialog opens only when no pay dialog is already up, so repeated back
				// presses don't stack dialogs.
				AndGameSDK.showPayDialog(this, IPayConstant.PAY_ITEM_EXIT_GAME);
			}
			handle = true;
			break;
		default:
			handle = super.onKeyDown(pKeyCode, pKeyEvent);
			break;
		}
		return handle;
	}
}
