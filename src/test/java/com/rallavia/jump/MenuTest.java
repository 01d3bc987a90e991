/*
 * Drives the menu through Player taps and back-key presses on a MainActivity launched by
 * Robolectric, then checks the resulting scenes, sprites and stored data. The first test pays once
 * for the locked role with billing answer (1, "ok"). It then launches a second Player to show that
 * the unlock outlives the first activity, and that the other role gives tile 0. The second test
 * closes both dialogs without paying. The third opens the exit dialog with back presses, uses its
 * buttons and exits. Each Player constructor stores billing answer 2, so a test that wants a
 * purchase sets a new answer just before the buy tap.
 */
package com.rallavia.jump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.kk.entity.scene.Scene;
import com.rallavia.jump.game.GameUtil;
import com.rallavia.jump.pay.manager.AndGameSDK;
import com.rallavia.jump.util.DataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.cmgame.billing.api.GameInterface;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void lockedBoyIsBoughtOnceAndPlayedWith() throws Exception {
		Player player = new Player();
		player.tap("menu_btn_start");
		player.tap("menu_role_boy");
		// Nothing has been bought yet, so the role is locked and tapping it raises the pay dialog.
		assertTrue(AndGameSDK.getInstance().isPayDialogShow());
		// GameInterface.doBilling replies with the pair stored here. The Player constructor stored
		// code 2, which fails, so the buy tap below succeeds only because of this call.
		GameInterface.setBillingResult(1, "ok");
		player.tap("common_ui_an_goumai");
		assertFalse(AndGameSDK.getInstance().isPayDialogShow());
		// find skips invisible subtrees, so null means the lock sprite is either gone or hidden.
		assertNull(player.find("menu_lock"));
		// The purchase also stores one rush item through DataUtil.
		assertEquals(1, DataUtil.getPropRushNum(player.activity));
		player.tap("menu_btn_start");
		assertEquals("GameScene", player.scene().getClass().getSimpleName());
		// The bought role shows tile 1 on game_role; the second activity below shows tile 0 after
		// menu_role_girl is picked.
		assertEquals(1, player.find("game_role").getCurrentTileIndex());
		// The first activity is destroyed before a second Player launches, so the checks below can
		// pass only on state that outlived it.
		player.controller.pause().stop().destroy();

		player = new Player();
		player.tap("menu_btn_start");
		// The new activity has no lock, which shows the unlock was stored and not just held by the
		// first menu.
		assertNull(player.find("menu_lock"));
		player.tap("menu_role_girl");
		player.tap("menu_btn_start");
		assertEquals(0, player.find("game_role").getCurrentTileIndex());
	}

	@Test
	public void closingTheRoleDialogKeepsTheMenu() throws Exception {
		Player player = new Player();
		player.tap("menu_btn_start");
		// 不买，少年还锁着
		player.tap("menu_role_boy");
		// The pay dialog sits above the role dialog, and find searches later children first, so
		// this tap closes only the pay dialog.
		player.tap("common_ui_x");
		assertFalse(AndGameSDK.getInstance().isPayDialogShow());
		assertTrue(player.find("menu_lock").isVisible());
		// With the pay dialog gone, the same region now resolves to the role dialog's close
		// button.
		player.tap("common_ui_x");
		assertNull(player.find("menu_role_girl"));
		// The scene ends with three children, the same count that the exit test grows to four by
		// opening one dialog.
		assertEquals(3, player.scene().getChildCount());
	}

	@Test
	public void backOpensExitOnceAndExitFinishes() throws Exception {
		Player player = new Player();
		Scene menu = player.scene();
		player.back();
		player.back();
		// Two back presses leave four children, one more than the bare menu. So the second press
		// neither opens a second exit dialog nor closes the first.
		assertEquals(4, menu.getChildCount());
		player.tap("common_ui_jixuyouxi");
		assertFalse(AndGameSDK.getInstance().isPayDialogShow());
		// A further back press brings up the common_ui_an_tuichuyx button for the next tap.
		player.back();
		player.tap("common_ui_an_tuichuyx");
		// isFinishing turns true once finish has been called on the activity, before it is
		// destroyed.
		assertTrue(player.activity.isFinishing());
		GameUtil game = GameUtil.getInstance();
		player.controller.pause().stop().destroy();
		// After destroy, GameUtil.getInstance hands out a new object, so state held by the old one
		// does not reach the next activity.
		assertTrue(game != GameUtil.getInstance());
	}
}
