/*
 * Player character as a group: a shield sprite, hidden until switched on, and the role sprite
 * centred on it. The saved role choice picks the role tile, and rush state swaps in tile 2 until
 * the state changes back.
 */
package com.rallavia.jump.game.entity;

import com.kk.entity.scene.Scene;
import com.rallavia.jump.basic.PackerGroup;
import com.rallavia.jump.basic.PackerSprite;
import com.rallavia.jump.util.DataUtil;
import com.rallavia.jump.util.IConstant;

/**
 * 角色：选中的角色（冲刺时为变身）和护盾。
 */
public class GRole extends PackerGroup implements IConstant {
	private final int mRole;
	private PackerSprite mRoleSprite;
	private PackerSprite mShield;
	private int role_state = ROLE_STATE_STAND;

	public GRole(Scene pScene) {
		super(0, 0, pScene);
		mRole = DataUtil.getRole(getActivity());

		mShield = new PackerSprite("game_shield", mVertexBufferObjectManager);
		mShield.setVisible(false);
		attachChild(mShield);
		// The centring below reads this group's width and height, so the shield has to be attached
		// and wrapped before the role sprite goes in.
		setWrapSize();

		mRoleSprite = new PackerSprite("game_role", mVertexBufferObjectManager);
		mRoleSprite.setCurrentTileIndex(mRole);
		mRoleSprite.setCentrePosition(getWidth() / 2, getHeight() / 2);
		attachChild(mRoleSprite);
	}

	public int getRole_state() {
		return role_state;
	}

	// 冲刺时显示变身
	public void setRole_state(int pState) {
		role_state = pState;
		mRoleSprite.setCurrentTileIndex(pState == ROLE_STATE_RUSH ? 2 : mRole);
	}

	public boolean isOnShield() {
		return mShield.isVisible();
	}

	public void setShieldOnOrOff(boolean pOn) {
		mShield.setVisible(pOn);
	}
}
