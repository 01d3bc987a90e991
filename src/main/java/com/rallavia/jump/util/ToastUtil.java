/*
 * Shows a short Android toast with the given text from a single static call.
 */
package com.rallavia.jump.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	public static void showShortToast(Context pContext, String pText) {
		Toast.makeText(pContext, pText, Toast.LENGTH_SHORT).show();
	}
}
