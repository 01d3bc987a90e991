/*
 * Provides a lazily created singleton around the GameInterface billing SDK, which chooses pay
 * dialogs and runs purchases. init must run first: it stores the activity and loads the "pay.info"
 * asset as a map of product id to pay code and of "<id>_price" to price. It then starts the SDK
 * and registers one Vo_Pay per product id. showPayDialog builds the dialog for an id and sets its
 * price. The dialog later calls pay, which sends the pay code to doBilling and routes the result
 * to the IOnPayCallback.
 */
package com.rallavia.jump.pay.manager;

import cn.cmgame.billing.api.GameInterface;

import com.kk.entity.group.EntityGroup;
import com.kk.ui.activity.GameActivity;
import com.rallavia.jump.pay.IPayConstant;
import com.rallavia.jump.pay.Vo_Pay;
import com.rallavia.jump.pay.diaolg.ExitPayDialog;
import com.rallavia.jump.pay.diaolg.GameFailGiftDialog;
import com.rallavia.jump.pay.diaolg.GiftDialog;
import com.rallavia.jump.pay.diaolg.LifeAgainPayDialog;
import com.rallavia.jump.pay.diaolg.OpenBoyPayDialog;
import com.rallavia.jump.pay.diaolg.PausePayDialog;
import com.rallavia.jump.pay.diaolg.PayDialog;
import com.rallavia.jump.pay.diaolg.PropSinglePayDialog;
import com.rallavia.jump.util.KLWDebug;
import com.rallavia.jump.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class AndGameSDK implements IPayConstant{
	/**
	 * Created on first use without synchronisation. After destroy, the next getInstance returns a
	 * new instance that has no activity or maps until init runs again.
	 */
	private static AndGameSDK mInstance;
	/**
	 * One shared Vo_Pay per product id, reused by every dialog for that id; its price is set again
	 * on each showPayDia.
	 */
	public HashMap<String, Vo_Pay> mVoPayMap;
	/**
	 * The most recently created dialog; isPayDialogShow reports on this one only.
	 */
	private PayDialog mPayDialog;
	private GameActivity activity;
	private Map<String, String> mPayCodeMap;

	public static AndGameSDK getInstance() {
		if (mInstance == null) {
			mInstance = new AndGameSDK();

		}
		return mInstance;
	}

	public void init(GameActivity pActivity) {
		activity = pActivity;
		// This is null when the asset cannot be read or has no usable lines.
		mPayCodeMap = TxtConfigurationUtil.readTxtConfiguration(activity,
				"pay.info");
		mVoPayMap = new HashMap<String, Vo_Pay>();
		// 游戏启动执行
		GameInterface.initializeApp(activity);
		initVoPayMap();
	}

	public boolean isMusicEnabled() {
		return GameInterface.isMusicEnabled();
	}

	// 显示其他游戏精灵界面
	public void viewMoreGames() {
		GameInterface.viewMoreGames(activity);
	}

	// 用户退出游戏
	public void exitGame() {
		GameInterface.exit(activity, new GameInterface.GameExitCallback() {

			@Override
			public void onConfirmExit() {

				// 执行退出游戏的操作
				activity.finish();
			}

			@Override
			public void onCancelExit() {
			}
		});
	}

	/**
	 * Keys are getProductId, so a repeated id would replace the earlier entry.
	 */
	private void initVoPayMap() {
		putVoPayMap(new Vo_Pay(PAY_ITEM_FUHUO));
		putVoPayMap(new Vo_Pay(PAY_ITEM_OPEN));
		putVoPayMap(new Vo_Pay(PAY_ITEM_PAUSE_MENU));
		putVoPayMap(new Vo_Pay(PAY_ITEM_EXIT_GAME));
		putVoPayMap(new Vo_Pay(PAY_ITEM_MENU_GIFT));
		putVoPayMap(new Vo_Pay(PAY_ITEM_GAME_GIFT));
		putVoPayMap(new Vo_Pay(PAY_ITEM_GAME_FAIL_GIFT));
		putVoPayMap(new Vo_Pay(PAY_ITEM_PROP_SHIELD));
		putVoPayMap(new Vo_Pay(PAY_ITEM_PROP_RUSH));
	}

	private void putVoPayMap(Vo_Pay pVoPay) {
		mVoPayMap.put(pVoPay.getProductId(), pVoPay);
	}

	private void showPayDia(EntityGroup pParent, String pProductId) {
		Vo_Pay vo_Pay = mVoPayMap.get(pProductId);
		// The price key is the product id plus "_price", for example "201" becomes "201_price",
		// and it is null if the file lacks that key.
		String price = mPayCodeMap.get(pProductId + "_price");
		// The branches differ only in the dialog class: both gift ids use GiftDialog and both prop
		// ids use PropSinglePayDialog.
		if (pProductId.equals(PAY_ITEM_FUHUO)) {
			vo_Pay.setPrice(price);
			mPayDialog = new LifeAgainPayDialog(pParent, vo_Pay);
		} else if (pProductId.equals(PAY_ITEM_OPEN)) {
			vo_Pay.setPrice(price);
			mPayDialog = new OpenBoyPayDialog(pParent, vo_Pay);
		} else if (pProductId.equals(PAY_ITEM_PAUSE_MENU)) {
			vo_Pay.setPrice(price);
			mPayDialog = new PausePayDialog(pParent, vo_Pay);
		} else if (pProductId.equals(PAY_ITEM_EXIT_GAME)) {
			vo_Pay.setPrice(price);
			mPayDialog = new ExitPayDialog(pParent, vo_Pay);
		} else if (pProductId.equals(PAY_ITEM_MENU_GIFT)) {
			vo_Pay.setPrice(price);
			mPayDialog = new GiftDialog(pParent, vo_Pay);
		} else if (pProductId.equals(PAY_ITEM_GAME_GIFT)) {
			vo_Pay.setPrice(price);
			mPayDialog = new GiftDialog(pParent, vo_Pay);
		} else if (pProductId.equals(PAY_ITEM_GAME_FAIL_GIFT)) {
			vo_Pay.setPrice(price);
			mPayDialog = new GameFailGiftDialog(pParent, vo_Pay);
		} else if (pProductId.equals(PAY_ITEM_PROP_SHIELD)) {
			vo_Pay.setPrice(price);
			mPayDialog = new PropSinglePayDialog(pParent, vo_Pay);
		} else if (pProductId.equals(PAY_ITEM_PROP_RUSH)) {
			vo_Pay.setPrice(price);
			mPayDialog = new PropSinglePayDialog(pParent, vo_Pay);
		}
		// The field is null only until the first dialog has been created.
		if (mPayDialog != null) {
			mPayDialog.show();
		}
	}

	public boolean isPayDialogShow() {
		if (mPayDialog != null) {
			return mPayDialog.isShowing();
		} else {
			return false;
		}
	}

	public static void showPayDialog(EntityGroup pParent, String pProductId) {
		AndGameSDK.getInstance().showPayDia(pParent, pProductId);
	}

	public static void pay(Vo_Pay pVoPay, IOnPayCallback pOnPayCallback) {
		AndGameSDK.getInstance().buy(pVoPay, pOnPayCallback);
	}

	private void buy(final Vo_Pay pVoPay,
			final IOnPayCallback callBack) {

		boolean TranslateFlow = true;
		boolean TranslateUI = true;
		// The pay code is looked up by the bare product id, the same map that holds the "_price"
		// entries.
		GameInterface.doBilling(activity, TranslateFlow, TranslateUI,
				mPayCodeMap.get(pVoPay.getProductId()), null, new GameInterface.IPayCallback() {
					@Override
					public void onResult(int resultCode, String billingIndex,
							Object obj) {
						String result;
						switch (resultCode) {
						// 1: success, 2: failed, other: cancelled
						case 1:
							// "10" means the SMS billing timed out
							if("10".equals(obj.toString())){
								result = "短信计费超时";
								ToastUtil.showShortToast(activity,
										"购买失败！短信计费超时！");
							}else{
								result = "购买道具：[" + billingIndex + "] 成功！";
								callBack.onPaySucceed(pVoPay);
							}
							break;
						case 2:
							result = "购买道具：[" + billingIndex + "] 失败！";
							callBack.onPayFailed(pVoPay);
							ToastUtil
									.showShortToast(activity, "购买失败！");
							break;
						default:
							result = "购买道具：[" + billingIndex + "] 取消！";
							callBack.onPayFailed(pVoPay);
							ToastUtil
									.showShortToast(activity, "购买失败！取消了购买！");
							break;
						}
						// Every result, including the timeout, is logged with the product id.
						KLWDebug.d(result + "-->pVoPay.getProductId():" + pVoPay.getProductId());
					}
				});
	}

	/**
	 * Implemented by the pay dialogs: onPaySucceed runs only for code 1 without the "10" marker,
	 * and onPayFailed runs for code 2 and for any other code.
	 */
	public static interface IOnPayCallback {
		public void onPaySucceed(Vo_Pay pVoPay);

		public void onPayFailed(Vo_Pay pVoPay);
	}

	public void destroy() {
		// Only the static reference is cleared; the fields of the old instance are left as they
		// are.
		mInstance = null;
	}
}
