package com.kk.res;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 引擎替身（stand-in）：图片区域表。区域大小取自图片（PNG 头），图块平分宽度；没加载的区域直接报错。
 * 区域表：{@code <region name="..." file="gfx/....png" tiles="N"/>}。
 */
public class RegionRes {
	private static final Pattern REGION = Pattern.compile("name=\"(\\w+)\" file=\"([^\"]+)\" tiles=\"(\\d+)\"");
	private static final HashMap<String, Region> mRegions = new HashMap<String, Region>();
	private static Context mContext;

	public static void init(Context pContext) {
		mContext = pContext.getApplicationContext();
	}

	public static void loadTexturesFromAssets(String pXml) {
		try (Scanner scanner = new Scanner(mContext.getAssets().open(pXml), "UTF-8")) {
			Matcher m = REGION.matcher(scanner.useDelimiter("\\A").next());
			while (m.find()) {
				load(m.group(1), m.group(2), Integer.parseInt(m.group(3)));
			}
		} catch (IOException e) {
			throw new IllegalStateException(pXml, e);
		}
	}

	public static void loadTexturesFromAssetsFile(int pTextureWidth, int pTextureHeight, String pName, String pPng) {
		try {
			load(pName, pPng, 1);
		} catch (IOException e) {
			throw new IllegalStateException(pPng, e);
		}
	}

	private static void load(String pName, String pPng, int pTiles) throws IOException {
		try (InputStream in = mContext.getAssets().open(pPng)) {
			// PNG：8 字节签名、4 字节长度、"IHDR"，然后是宽和高
			DataInputStream data = new DataInputStream(in);
			data.skipBytes(16);
			int width = data.readInt();
			mRegions.put(pName, new Region(pTiles, width / pTiles, data.readInt()));
		}
	}

	public static Region getRegion(String pName) {
		Region region = mRegions.get(pName);
		if (region == null) {
			throw new IllegalStateException("region not loaded: " + pName);
		}
		return region;
	}

	public static class Region {
		public final int mTileCount;
		public final float mTileWidth, mHeight;

		Region(int pTileCount, float pTileWidth, float pHeight) {
			mTileCount = pTileCount;
			mTileWidth = pTileWidth;
			mHeight = pHeight;
		}
	}
}
