/*
 * Robolectric tests that play rounds through the Player helper and check score, role state, prop
 * counts, pay dialogs, music and scene changes against Game's rules. The asserted numbers follow
 * from Game's constants: slide speed 120 plus 10 per point, 12 rush steps over 3 s, and state
 * codes 0 stand, 2 dead, 4 rush.
 */
package com.rallavia.jump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.kk.audio.Music;
import com.rallavia.jump.game.GameUtil;
import com.rallavia.jump.game.layer.LGameLayer;
import com.rallavia.jump.pay.manager.AndGameSDK;
import com.rallavia.jump.res.AudRes;
import com.rallavia.jump.util.DataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.cmgame.billing.api.GameInterface;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	@Test
	public void landingOnTheStepScoresAndSpeedsUp() throws Exception {
		Player player = new Player();
		LGameLayer layer = player.startGame();
		assertFalse(DataUtil.isHasNovice(player.activity));
		player.jump(true);
		player.jump(true);
		// Two hits give score 2, and the role ends up standing with its bottom on the current
		// step.
		assertEquals(2, layer.numScore.getNum());
		assertEquals("2", Player.digits(layer.numScore));
		assertEquals(0, layer.gRole.getRole_state());
		assertEquals(layer.stepCurrent.getY(), layer.gRole.getBottomY(), 0.01f);
		assertTrue(DataUtil.isHasNovice(player.activity));
		// 分数 2：每秒 140
		float x = layer.stepNext.getX();
		player.run(0.1f);
		// At score 2 the speed is 120 + 20 = 140, so 0.1 s moves the step 14, allowing 3 either
		// way for an edge bounce.
		assertEquals(14, Math.abs(layer.stepNext.getX() - x), 3);
	}

	@Test
	public void missKillsThenDecliningShowsBestAndCurrent() throws Exception {
		Player player = new Player();
		DataUtil.setBestScore(player.activity, 5);
		LGameLayer layer = player.startGame();
		player.jump(true);
		player.jump(false);
		// A miss without a shield kills: state 2, the bottom bar disabled and the revive pay
		// dialog up.
		assertEquals(2, layer.gRole.getRole_state());
		assertFalse(layer.gBottom.propShield.getBtn_prop().isEnabled());
		assertTrue(AndGameSDK.getInstance().isPayDialogShow());
		player.tap("common_ui_x");
		assertFalse(AndGameSDK.getInstance().isPayDialogShow());
		// Declining leads to the lose dialog; score 1 doesn't beat the stored 5, so it shows best
		// 5 next to current 1.
		assertEquals("5", Player.digits(player.find("common_ui_lszg").getParent().getChildByIndex(4)));
		assertEquals("1", Player.digits(player.find("common_ui_dqfs").getParent().getChildByIndex(6)));
		assertFalse(AudRes.getMusic().isPlaying());
	}

	@Test
	public void revivePaidGoesOnPlaying() throws Exception {
		Player player = new Player();
		LGameLayer layer = player.startGame();
		player.jump(false);
		GameInterface.setBillingResult(1, "ok");
		player.tap("common_ui_an_goumaifh");
		assertFalse(AndGameSDK.getInstance().isPayDialogShow());
		// A paid revive keeps score 0 and stands the role up again, and the purchase also stores
		// one shield, shown on the shield prop.
		assertEquals(0, layer.gRole.getRole_state());
		assertEquals(1, DataUtil.getPropShieldNum(player.activity));
		assertEquals("1", Player.digits(layer.gBottom.propShield.getChildByIndex(1)));
		player.jump(true);
		assertEquals(1, layer.numScore.getNum());
	}

	@Test
	public void shieldIsSpentInsteadOfDying() throws Exception {
		Player player = new Player();
		DataUtil.setPropShieldNum(player.activity, 2);
		LGameLayer layer = player.startGame();
		player.tap("common_ui_an_hudun");
		assertTrue(layer.gRole.isOnShield());
		assertEquals(1, DataUtil.getPropShieldNum(player.activity));
		assertEquals("1", Player.digits(layer.gBottom.propShield.getChildByIndex(1)));
		// 护盾开着不能再用
		player.tap("common_ui_an_hudun");
		assertEquals(1, DataUtil.getPropShieldNum(player.activity));
		// A miss with the shield on costs the shield instead of the life: state 0, buttons enabled
		// again, no pay dialog, and the role back on its step.
		player.jump(false);
		assertEquals(0, layer.gRole.getRole_state());
		assertFalse(layer.gRole.isOnShield());
		assertTrue(layer.gBottom.propShield.getBtn_prop().isEnabled());
		assertFalse(AndGameSDK.getInstance().isPayDialogShow());
		assertEquals(layer.stepCurrent.getY(), layer.gRole.getBottomY(), 0.01f);
	}

	@Test
	public void propsAtZeroOpenTheirPayDialogWhilePlayWaits() throws Exception {
		Player player = new Player();
		LGameLayer layer = player.startGame();
		player.tap("common_ui_an_chongci");
		assertTrue(AndGameSDK.getInstance().isPayDialogShow());
		float x = layer.stepNext.getX();
		player.run(0.5f);
		// The open pay dialog holds the step still through 0.5 s.
		assertEquals(x, layer.stepNext.getX(), 0);
		GameInterface.setBillingResult(1, "ok");
		player.tap("common_ui_an_goumai");
		assertFalse(AndGameSDK.getInstance().isPayDialogShow());
		// Buying from the empty rush prop stores 5, and play moves again once the dialog closes.
		assertEquals(5, DataUtil.getPropRushNum(player.activity));
		assertEquals("5", Player.digits(layer.gBottom.propRush.getChildByIndex(1)));
		player.run(0.1f);
		assertTrue(x != layer.stepNext.getX());
		player.tap("common_ui_an_hudun");
		player.tap("common_ui_an_goumai");
		// The empty shield prop goes the same way and stores 5.
		assertEquals(5, DataUtil.getPropShieldNum(player.activity));
	}

	@Test
	public void rushClimbsByItselfThenGivesThePropsBack() throws Exception {
		Player player = new Player();
		DataUtil.setPropRushNum(player.activity, 2);
		LGameLayer layer = player.startGame();
		Music music = AudRes.getMusic();
		player.tap("common_ui_an_chongci");
		// Rush sets state 4, switches to a new track with the old one paused, and shows tile 2.
		assertEquals(4, layer.gRole.getRole_state());
		assertTrue(music != AudRes.getMusic() && !music.isPlaying());
		assertEquals(2, player.find("game_role").getCurrentTileIndex());
		assertTrue(AudRes.getMusic().isPlaying());
		// 冲刺中不能再冲刺
		player.tap("common_ui_an_chongci");
		assertEquals(1, DataUtil.getPropRushNum(player.activity));
		player.run(1.1f);
		// After 1.1 s of rush, int(1.1 / 0.25) = 4 steps have been climbed.
		assertEquals(4, layer.numScore.getNum());
		player.tap("common_ui_an_hudun");
		assertTrue(AndGameSDK.getInstance().isPayDialogShow());
		player.tap("common_ui_x");
		player.run(2);
		// At 3.1 s the climb is capped at 3 / 0.25 = 12 steps and the rush ends: state 0, girl
		// tile 0, the original track playing and the rush prop enabled.
		assertEquals(12, layer.numScore.getNum());
		assertEquals(0, layer.gRole.getRole_state());
		assertEquals(0, player.find("game_role").getCurrentTileIndex());
		assertSame(music, AudRes.getMusic());
		assertTrue(music.isPlaying());
		assertTrue(layer.gBottom.propRush.getBtn_prop().isEnabled());
		player.jump(true);
		// A normal jump then adds to the rush score.
		assertEquals(13, layer.numScore.getNum());
	}

	@Test
	public void pauseStopsPlayUntilContinueOrBackToMenu() throws Exception {
		Player player = new Player();
		LGameLayer layer = player.startGame();
		// 新手第一次起跳前返回键不暂停
		player.back();
		assertFalse(AndGameSDK.getInstance().isPayDialogShow());
		player.jump(true);
		player.tap("common_zt");
		float x = layer.stepNext.getX();
		player.tapAt(240, 100);
		player.run(0.5f);
		// While paused, a tap neither jumps nor moves the step through 0.5 s.
		assertEquals(x, layer.stepNext.getX(), 0);
		assertEquals(0, layer.gRole.getRole_state());
		player.tap("common_ui_jixuyouxi");
		player.run(0.1f);
		assertTrue(x != layer.stepNext.getX());
		player.back();
		assertTrue(AndGameSDK.getInstance().isPayDialogShow());
		player.tap("common_ui_fanhuisy");
		assertEquals("MenuScene", player.scene().getClass().getSimpleName());
		// After returning to the menu the best score is 1 and music is playing.
		assertEquals(1, DataUtil.getBestScore(player.activity));
		assertTrue(AudRes.getMusic().isPlaying());
	}

	@Test
	public void loseThenRescueGiftRestartsOrGoesBackToMenu() throws Exception {
		Player player = new Player();
		LGameLayer layer = player.startGame();
		player.jump(true);
		player.jump(false);
		player.tap("common_ui_x");
		player.tap("common_ui_an_quedi");
		GameInterface.setBillingResult(1, "ok");
		player.tap("common_ui_an_goumai");
		// The rescue gift bought after losing leaves 30 shields stored.
		assertEquals(30, DataUtil.getPropShieldNum(player.activity));
		assertEquals("30", Player.digits(layer.gBottom.propRush.getChildByIndex(1)));
		player.tap("common_ui_chongxinks");
		assertEquals("GameScene", player.scene().getClass().getSimpleName());
		LGameLayer next = GameUtil.getInstance().getlGameLayer();
		// Restarting builds a fresh GameScene whose layer replaces the old one in GameUtil; the
		// best stays 1, and the new round's score starts from 0.
		assertTrue(next != layer);
		assertEquals(1, DataUtil.getBestScore(player.activity));
		player.jump(true);
		assertEquals(1, next.numScore.getNum());
		player.jump(false);
		player.tap("common_ui_x");
		player.tap("common_ui_an_quedi");
		player.tap("common_ui_fanhuisy");
		// A second loss, declined, returns to the menu.
		assertEquals("MenuScene", player.scene().getClass().getSimpleName());
	}
}
