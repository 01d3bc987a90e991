/*
 * Shared int codes: the role states switched on in Game's update, the rush avatar code, and role
 * ids that double as GRole tile indexes.
 */
package com.rallavia.jump.util;

public interface IConstant {
	// 角色状态：站立、跳起、死亡、冲刺（变身）
	public static final int ROLE_STATE_STAND = 0;
	public static final int ROLE_STATE_JUMP = 1;
	public static final int ROLE_STATE_DEAD = 2;
	public static final int ROLE_STATE_RUSH = 4;
	// 冲刺变身
	public static final int AVATAR_RUSH = 205;
	// 可选角色：少女、少年
	public static final int ROLE_GIRL = 0;
	public static final int ROLE_BOY = 1;
}
