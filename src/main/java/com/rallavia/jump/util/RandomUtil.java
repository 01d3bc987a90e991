/*
 * Percent chance from nextInt(100), which gives 0 to 99: 50 returns true for 50 of the 100 values.
 */
package com.rallavia.jump.util;

import java.util.Random;

public class RandomUtil {
	private static final Random mRandom = new Random();

	// 有 pPercent% 的机会返回 true
	public static boolean getPercent(int pPercent) {
		return mRandom.nextInt(100) < pPercent;
	}
}
