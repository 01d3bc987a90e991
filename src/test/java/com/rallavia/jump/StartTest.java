/*
 * Checks that a new Player, which launches the launcher activity and idles one second, lands on
 * the menu scene, compared by simple class name.
 */
package com.rallavia.jump;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherStartsThroughLoadingToMenu() throws Exception {
		Player player = new Player();
		assertEquals("MenuScene", player.scene().getClass().getSimpleName());
	}
}
