/*
 * Reads and writes game state in the private SharedPreferences file jump: prop counts, best score,
 * chosen role and flags. Missing ints read as 0 and missing flags as false, so a fresh install has
 * no props, a best of 0, the girl chosen and the boy locked.
 */
package com.rallavia.jump.util;

import android.content.Context;
import android.content.SharedPreferences;

public class DataUtil {
	private static final String PROP_SHIELD_NUM = "prop_shield_num";
	private static final String PROP_RUSH_NUM = "prop_rush_num";
	private static final String HAS_NOVICE = "has_novice";
	private static final String PAY_NAME_GAME_GIFT = "pay_name_game_gift";
	private static final String BEST_SCORE = "best_score";
	private static final String ROLE = "role";
	private static final String BOY_OPEN = "boy_open";

	/**
	 * Each call fetches the file again; nothing is cached here.
	 */
	private static SharedPreferences getPreferences(Context pContext) {
		return pContext.getSharedPreferences("jump", Context.MODE_PRIVATE);
	}

	private static int getInt(Context pContext, String pKey) {
		return getPreferences(pContext).getInt(pKey, 0);
	}

	private static void setInt(Context pContext, String pKey, int pValue) {
		// commit writes synchronously, so the value is stored before the setter returns; each call
		// opens a new editor.
		getPreferences(pContext).edit().putInt(pKey, pValue).commit();
	}

	private static void setBoolean(Context pContext, String pKey, boolean pValue) {
		getPreferences(pContext).edit().putBoolean(pKey, pValue).commit();
	}

	public static int getPropShieldNum(Context pContext) {
		return getInt(pContext, PROP_SHIELD_NUM);
	}

	public static void setPropShieldNum(Context pContext, int pNum) {
		setInt(pContext, PROP_SHIELD_NUM, pNum);
	}

	public static int getPropRushNum(Context pContext) {
		return getInt(pContext, PROP_RUSH_NUM);
	}

	public static void setPropRushNum(Context pContext, int pNum) {
		setInt(pContext, PROP_RUSH_NUM, pNum);
	}

	// 玩家第一次起跳后为 true
	public static boolean isHasNovice(Context pContext) {
		return getPreferences(pContext).getBoolean(HAS_NOVICE, false);
	}

	public static void setHasNovice(Context pContext, boolean pHasNovice) {
		// Game writes true here on every jump press, not just the first.
		setBoolean(pContext, HAS_NOVICE, pHasNovice);
	}

	// 菜单礼包已购买
	public static void setPayNameGameGift(Context pContext, boolean pPaid) {
		setBoolean(pContext, PAY_NAME_GAME_GIFT, pPaid);
	}

	/**
	 * Game.keepBestScore compares against this value and writes only when it is beaten.
	 */
	public static int getBestScore(Context pContext) {
		return getInt(pContext, BEST_SCORE);
	}

	public static void setBestScore(Context pContext, int pScore) {
		setInt(pContext, BEST_SCORE, pScore);
	}

	// 选中的角色：ROLE_GIRL 或 ROLE_BOY
	public static int getRole(Context pContext) {
		return getInt(pContext, ROLE);
	}

	public static void setRole(Context pContext, int pRole) {
		setInt(pContext, ROLE, pRole);
	}

	public static boolean isBoyOpen(Context pContext) {
		return getPreferences(pContext).getBoolean(BOY_OPEN, false);
	}

	/**
	 * SelectRoleGroup.openBoy sets this, and the role group reads it only when it is built.
	 */
	public static void setBoyOpen(Context pContext, boolean pOpen) {
		setBoolean(pContext, BOY_OPEN, pOpen);
	}
}
