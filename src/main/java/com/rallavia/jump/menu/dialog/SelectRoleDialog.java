/*
 * Role picker dialog: a framed panel, centred in its parent, that holds a close button, the role
 * choices and a start button. Start saves the chosen role and opens the game scene.
 */
package com.rallavia.jump.menu.dialog;

import com.kk.entity.group.EntityGroup;
import com.kk.entity.sprite.ButtonSprite;
import com.rallavia.jump.basic.PackerGroup;
import com.rallavia.jump.basic.PackerSprite;
import com.rallavia.jump.basic.ScaleButtonSprite;
import com.rallavia.jump.basic.dialog.DialogGroup;
import com.rallavia.jump.game.GameScene;
import com.rallavia.jump.res.AudRes;
import com.rallavia.jump.util.DataUtil;

public class SelectRoleDialog extends DialogGroup implements ButtonSprite.OnClickListener {

	private SelectRoleGroup mSelectRoleGroup;
	// 关闭、开始
	private ButtonSprite btnCancel, btnStart;

	public SelectRoleDialog(EntityGroup pParent) {
		super(pParent);
		PackerGroup contentGroup = new PackerGroup(0, 0, getScene());
		contentGroup.attachChild(new PackerSprite("common_ui_m_dk", mVertexBufferObjectManager));
		btnCancel = new ScaleButtonSprite(386, 10, "common_ui_x", mVertexBufferObjectManager, this);
		contentGroup.attachChild(btnCancel);
		mSelectRoleGroup = new SelectRoleGroup(this);
		// Panel coordinates are fixed values; the role group is centred at 220, 115 within the
		// panel before the panel is wrapped and centred.
		mSelectRoleGroup.setCentrePosition(220, 115);
		contentGroup.attachChild(mSelectRoleGroup);
		btnStart = new ButtonSprite(120, 230, "menu_btn_start", mVertexBufferObjectManager, this);
		contentGroup.attachChild(btnStart);
		contentGroup.setWrapSize();
		contentGroup.setCentrePosition(getCentreX(), getCentreY());
		attachChild(contentGroup);
	}

	public SelectRoleGroup getSelectRoleGroup() {
		return mSelectRoleGroup;
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		AudRes.playSound("mfx/button.ogg");
		if (pButtonSprite == btnCancel) {
			cancel();
		} else if (pButtonSprite == btnStart) {
			// The role is saved before GameScene starts because GRole reads it from preferences
			// when it is built; cancel then takes the dialog off its parent before the scene
			// changes.
			DataUtil.setRole(getActivity(), mSelectRoleGroup.getRole());
			cancel();
			getScene().startScene(GameScene.class);
		}
	}
}
