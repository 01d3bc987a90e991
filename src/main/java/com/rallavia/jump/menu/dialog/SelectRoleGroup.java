/*
 * Two role buttons, with a lock over the boy and a marker under the chosen role. The boy stays
 * locked until he is paid for: tapping him while locked opens the unlock pay dialog on the owning
 * dialog, and openBoy unlocks, saves and selects him.
 */
package com.rallavia.jump.menu.dialog;

import com.kk.entity.sprite.ButtonSprite;
import com.rallavia.jump.basic.PackerGroup;
import com.rallavia.jump.basic.PackerSprite;
import com.rallavia.jump.pay.IPayConstant;
import com.rallavia.jump.pay.manager.AndGameSDK;
import com.rallavia.jump.res.AudRes;
import com.rallavia.jump.util.DataUtil;
import com.rallavia.jump.util.IConstant;

public class SelectRoleGroup extends PackerGroup implements ButtonSprite.OnClickListener, IConstant {

	private SelectRoleDialog mDialog;
	private ButtonSprite btnGirl, btnBoy;
	// 锁、选中标记
	private PackerSprite mLock, mChoose;
	private int mRole;

	public SelectRoleGroup(SelectRoleDialog pDialog) {
		super(0, 0, pDialog.getScene());
		mDialog = pDialog;
		btnGirl = new ButtonSprite(0, 0, "menu_role_girl", mVertexBufferObjectManager, this);
		attachChild(btnGirl);
		btnBoy = new ButtonSprite(160, 0, "menu_role_boy", mVertexBufferObjectManager, this);
		attachChild(btnBoy);
		mLock = new PackerSprite(190, 50, "menu_lock", mVertexBufferObjectManager);
		attachChild(mLock);
		mChoose = new PackerSprite(0, 170, "menu_choose", mVertexBufferObjectManager);
		attachChild(mChoose);
		setWrapSize();
		boolean boyOpen = DataUtil.isBoyOpen(getActivity());
		mLock.setVisible(!boyOpen);
		// A saved boy choice is honoured only if he is unlocked; otherwise the choice falls back
		// to the girl.
		choose(boyOpen ? DataUtil.getRole(getActivity()) : ROLE_GIRL);
	}

	private void choose(int pRole) {
		mRole = pRole;
		// Any value other than ROLE_BOY puts the marker under the girl at x 0.
		mChoose.setX(pRole == ROLE_BOY ? 160 : 0);
	}

	// 解锁少年
	public void openBoy() {
		DataUtil.setBoyOpen(getActivity(), true);
		mLock.setVisible(false);
		choose(ROLE_BOY);
	}

	public int getRole() {
		return mRole;
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		AudRes.playSound("mfx/button.ogg");
		if (pButtonSprite == btnGirl) {
			choose(ROLE_GIRL);
		} else if (pButtonSprite == btnBoy) {
			// The lock's visibility, not preferences, decides whether the boy can be picked, so
			// openBoy has to hide it.
			if (mLock.isVisible()) {
				AndGameSDK.showPayDialog(mDialog, IPayConstant.PAY_ITEM_OPEN);
			} else {
				choose(ROLE_BOY);
			}
		}
	}
}
