/*
 * Reads a UTF-8 text asset into a key=value map, ignoring empty lines and lines starting with "#".
 * The stream overload returns the kept lines, and the asset overload splits each line at its first
 * "=" only. Both return null on any exception; the map overload also returns null when no lines
 * are kept.
 */
package com.rallavia.jump.pay.manager;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TxtConfigurationUtil {
	public static List<String> readTxtConfiguration(InputStream pInputStream) {
		try {
			InputStreamReader read = new InputStreamReader(pInputStream, "utf-8");
			BufferedReader bufferedReader = new BufferedReader(read);
			String lineTxt = null;
			List<String> l = new ArrayList<String>();
			while ((lineTxt = bufferedReader.readLine()) != null) {
				// skip empty lines and "#" comments
				if (lineTxt.length() > 0 && !lineTxt.startsWith("#")) {
					l.add(lineTxt);
				}
			}
			// Closing the reader also closes the asset stream, but only when the read succeeds.
			read.close();
			return l;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static Map<String, String> readTxtConfiguration(Context pContext,
			String pFileName) {
		try {
			AssetManager assetManager = pContext.getAssets();
			List<String> l = TxtConfigurationUtil
					.readTxtConfiguration(assetManager.open(pFileName));
			if (l != null && l.size() > 0) {
				Map<String, String> m = new HashMap<String, String>();
				for (String s : l) {
					// A limit of 2 keeps later "=" in the value: "a=b=c" gives key "a" and value
					// "b=c", and "a" gives value "".
					String[] ss = s.split("=", 2);
					String key = ss[0];
					String val = "";
					if (ss.length > 1) {
						val = ss[1];
					}
					// A repeated key keeps the value from its last line.
					m.put(key, val);
				}
				return m;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
