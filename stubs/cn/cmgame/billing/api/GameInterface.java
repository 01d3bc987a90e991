package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;

/**
 * 计费 SDK 的替身（stand-in）：不连任何计费服务。计费默认答复未付（2）；只有测试自己的调用
 * {@link #setBillingResult} 能改答复。退出时代替玩家确认退出。
 */
public class GameInterface {
	private static int mResultCode = 2;
	private static Object mResultObject;

	public static void setBillingResult(int pResultCode, Object pResultObject) {
		mResultCode = pResultCode;
		mResultObject = pResultObject;
	}

	public static void initializeApp(Activity pActivity) {
	}

	public static boolean isMusicEnabled() {
		return true;
	}

	// 替身没有更多游戏可看
	public static void viewMoreGames(Context pContext) {
	}

	public static void exit(Context pContext, GameExitCallback pCallback) {
		pCallback.onConfirmExit();
	}

	public static void doBilling(Context pContext, boolean pUseSms, boolean pShowUi, String pBillingIndex,
			String pCpParam, IPayCallback pCallback) {
		pCallback.onResult(mResultCode, pBillingIndex, mResultObject);
	}

	public interface IPayCallback {
		void onResult(int pResultCode, String pBillingIndex, Object pObject);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}
}
