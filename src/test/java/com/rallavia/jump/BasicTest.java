/*
 * Robolectric tests of shared basics: a shown dialog swallowing touches, and background music
 * following activity pause and resume.
 */
package com.rallavia.jump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rallavia.jump.res.AudRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BasicTest {

	@Test
	public void shownDialogTakesEveryTouchUntilCancelled() throws Exception {
		Player player = new Player();
		float startY = player.find("menu_btn_start").getCentreY();
		player.tap("common_libao");
		// With the gift pay dialog open, a tap at the start button's spot must not open role
		// selection; after the dialog is closed, the same tap does.
		player.tapAt(240, startY);
		assertNull(player.find("menu_role_girl"));
		player.tap("common_ui_x");
		player.tapAt(240, startY);
		assertTrue(player.find("menu_role_girl") != null);
	}

	@Test
	public void musicFollowsPauseAndResume() throws Exception {
		Player player = new Player();
		assertTrue(AudRes.getMusic().isPlaying());
		player.controller.pause();
		assertFalse(AudRes.getMusic().isPlaying());
		player.controller.resume();
		assertTrue(AudRes.getMusic().isPlaying());
		// Resume must bring the track back at volume 0.5.
		assertEquals(0.5f, AudRes.getMusic().getVolume(), 0);
	}
}
