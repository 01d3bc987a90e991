/*
 * Checks the purchase flow against GameInterface, whose doBilling, as shown, answers at once with
 * whatever setBillingResult stored. The outcome is read from the latest Robolectric toast, from
 * DataUtil's stored counts and from the digit sprites of the in-game bar. One test walks the
 * entity tree to read each pay dialog's price text. Two tests feed TxtConfigurationUtil directly,
 * once from a byte stream and once from an asset inside a temporary zip, to pin down how
 * configuration lines are filtered and split.
 */
package com.rallavia.jump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import com.kk.entity.Entity;
import com.kk.entity.group.EntityGroup;
import com.kk.entity.sprite.ButtonSprite;
import com.kk.entity.text.Text;
import com.rallavia.jump.game.GameUtil;
import com.rallavia.jump.game.layer.LGameLayer;
import com.rallavia.jump.pay.manager.AndGameSDK;
import com.rallavia.jump.pay.manager.TxtConfigurationUtil;
import com.rallavia.jump.util.DataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import cn.cmgame.billing.api.GameInterface;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

	@Test
	public void menuGiftAnswersEachBillingOutcome() throws Exception {
		Player player = new Player();
		player.tap("common_libao");
		// The sprite is kept before any tap so the same one can be checked to stay enabled after
		// each failure.
		ButtonSprite buy = (ButtonSprite) player.find("common_ui_an_goumai");
		player.tap("common_ui_an_goumai");
		// The Player constructor left answer code 2, which shows the plain failure toast.
		assertEquals("购买失败！", ShadowToast.getTextOfLatestToast());
		assertTrue(buy.isEnabled());
		GameInterface.setBillingResult(3, null);
		player.tap("common_ui_an_goumai");
		// Code 3 yields the failure toast with the cancellation text.
		assertEquals("购买失败！取消了购买！", ShadowToast.getTextOfLatestToast());
		assertTrue(buy.isEnabled());
		// Code 1 alone does not mean success. With object "10" it gives the failure toast with the
		// SMS-timeout text, while "ok" below succeeds.
		GameInterface.setBillingResult(1, "10");
		player.tap("common_ui_an_goumai");
		assertEquals("购买失败！短信计费超时！", ShadowToast.getTextOfLatestToast());
		// Three failed attempts grant no shields.
		assertEquals(0, DataUtil.getPropShieldNum(player.activity));
		player.tap("common_ui_x");
		// The gift dialog is reopened so the successful purchase starts from a fresh dialog.
		player.tap("common_libao");
		GameInterface.setBillingResult(1, "ok");
		player.tap("common_ui_an_goumai");
		assertEquals("道具已增加,请在游戏界面查收", ShadowToast.getTextOfLatestToast());
		assertFalse(AndGameSDK.getInstance().isPayDialogShow());
		// One successful gift adds five shields and five rushes to a fresh data store.
		assertEquals(5, DataUtil.getPropShieldNum(player.activity));
		assertEquals(5, DataUtil.getPropRushNum(player.activity));
		// 下一个 Activity 里还在
		player.controller.pause().stop().destroy();
		// startGame taps start on the menu and again in the role dialog, then returns the game
		// layer of the new activity.
		LGameLayer layer = new Player().startGame();
		// Child 1 of propShield is the digit group. digits joins each digit sprite's tile index,
		// so "5" is a single sprite on tile 5.
		assertEquals("5", Player.digits(layer.gBottom.propShield.getChildByIndex(1)));
	}

	@Test
	public void gameGiftPausesPlayAndFillsTheBar() throws Exception {
		Player player = new Player();
		LGameLayer layer = player.startGame();
		player.tap("common_libao");
		// A visible common_ui_zunguilibao sprite means the in-game gift dialog is open.
		assertTrue(player.find("common_ui_zunguilibao") != null);
		float x = layer.stepNext.getX();
		player.run(0.3f);
		// The next step has not moved in 0.3 s of looper time, so play is stopped while the dialog
		// is open. The delta of 0 demands an exact match.
		assertEquals(x, layer.stepNext.getX(), 0);
		GameInterface.setBillingResult(1, "ok");
		player.tap("common_ui_an_goumai");
		// The in-game gift takes the shield count from zero to 12, and the bar's digit group reads
		// "12".
		assertEquals("12", Player.digits(layer.gBottom.propShield.getChildByIndex(1)));
		assertEquals(12, DataUtil.getPropRushNum(player.activity));
		player.run(0.1f);
		// After 0.1 s more the step has moved, so the purchase closes the dialog and play resumes.
		assertTrue(x != layer.stepNext.getX());
	}

	@Test
	public void everyProductOpensWithItsPrice() throws Exception {
		Player player = new Player();
		player.startGame();
		// Every pay dialog below is attached to this layer.
		EntityGroup layer = GameUtil.getInstance().getlDialogLayer();
		int tips = 0;
		String[] ids = { "101", "102", "201", "202", "301", "302", "303", "304", "305" };
		String[] prices = { "2", "4", "2", "2", "0.1", "6", "10", "4", "4" };
		// No dialog is closed between calls, so dialog i ends up as child i of the layer, as the
		// final count of nine confirms.
		for (int i = 0; i < ids.length; i++) {
			AndGameSDK.showPayDialog(layer, ids[i]);
			assertTrue(AndGameSDK.getInstance().isPayDialogShow());
			// The price is kept as a string in the product map, so "0.1" must match the text
			// exactly.
			assertEquals(prices[i], AndGameSDK.getInstance().mVoPayMap.get(ids[i]).getPrice());
			// tip returns the first Text found depth-first, or null for a dialog without one.
			String tip = tip(layer.getChildByIndex(i));
			if (tip != null) {
				tips++;
				// The tip itself is the failure message, and the price must appear in the form
				// 资费<price>元.
				assertTrue(tip, tip.contains("资费" + prices[i] + "元"));
			}
		}
		assertEquals(9, layer.getChildCount());
		// 暂停与退出没有计费提示
		assertEquals(7, tips);
	}

	/**
	 * Searches depth-first, checking the entity itself before its children and the children from
	 * the first one onward, and returns the first Text's content. Unlike Player.find it ignores
	 * visibility. It gives null when the subtree has no Text.
	 */
	private static String tip(Entity pEntity) {
		if (pEntity instanceof Text) {
			return ((Text) pEntity).getText();
		}
		for (int i = 0; i < pEntity.getChildCount(); i++) {
			String tip = tip(pEntity.getChildByIndex(i));
			if (tip != null) {
				return tip;
			}
		}
		return null;
	}

	@Test
	public void sdkExitFinishesTheActivity() throws Exception {
		Player player = new Player();
		// exitGame is called directly, with no tap in between, and must still leave the activity
		// finishing.
		AndGameSDK.getInstance().exitGame();
		assertTrue(player.activity.isFinishing());
	}

	@Test
	public void configurationSkipsBlankAndCommentLines() throws Exception {
		String text = "# 注释\n\n101=001\n101_price=2\nkey\n";
		// The stream overload returns raw lines in order. The '#' line and the empty line are
		// dropped, a line without '=' is kept, and the final newline adds no empty entry. Nothing
		// is split at '='.
		assertEquals(Arrays.asList("101=001", "101_price=2", "key"),
				TxtConfigurationUtil.readTxtConfiguration(new ByteArrayInputStream(text.getBytes("utf-8"))));
	}

	@Test
	public void configurationKeepsEqualsSignsInValues() throws Exception {
		File apk = File.createTempFile("pay", ".zip");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
			// The entry sits under assets/ because an AssetManager looks up asset names there
			// inside each added package path.
			zip.putNextEntry(new ZipEntry("assets/pay.info"));
			zip.write("101=a=b==\n".getBytes("utf-8"));
		}
		final AssetManager assets = new AssetManager();
		assets.addAssetPath(apk.getPath());
		// A wrapper whose getAssets returns the zip-backed manager, so that
		// readTxtConfiguration(Context, name) reads the temporary file.
		Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
			@Override
			public AssetManager getAssets() {
				return assets;
			}
		};
		// The context overload splits each line at its first '=' only: "101=a=b==" gives key "101"
		// and value "a=b==".
		assertEquals("a=b==", TxtConfigurationUtil.readTxtConfiguration(context, "pay.info").get("101"));
	}
}
