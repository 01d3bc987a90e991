/*
 * Writes a debug log line under the tag KLWDebug.
 */
package com.rallavia.jump.util;

import android.util.Log;

public class KLWDebug {
	public static void d(String pMessage) {
		Log.d("KLWDebug", pMessage);
	}
}
