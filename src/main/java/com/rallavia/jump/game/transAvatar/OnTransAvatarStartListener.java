/*
 * One-method callback; Game implements it and acts only on AVATAR_RUSH.
 */
package com.rallavia.jump.game.transAvatar;

/**
 * 使用冲刺道具时变身。
 */
public interface OnTransAvatarStartListener {
	public void onTransAvatar(int pAvatar);
}
