package com.kk.entity.sprite;

import com.kk.entity.Entity;
import com.kk.res.RegionRes;

/** 引擎替身（stand-in）：按区域名建的精灵，大小取一个图块，记下当前图块。 */
public class AnimatedSprite extends Entity {
	private final String mRegionName;
	private final int mTileCount;
	private int mCurrentTileIndex;

	public AnimatedSprite(float pX, float pY, String pRegionName, Object pVertexBufferObjectManager) {
		this(pX, pY, pRegionName, RegionRes.getRegion(pRegionName));
	}

	private AnimatedSprite(float pX, float pY, String pRegionName, RegionRes.Region pRegion) {
		super(pX, pY, pRegion.mTileWidth, pRegion.mHeight);
		mRegionName = pRegionName;
		mTileCount = pRegion.mTileCount;
	}

	public String getRegionName() {
		return mRegionName;
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	public void setCurrentTileIndex(int pIndex) {
		mCurrentTileIndex = Math.min(pIndex, mTileCount - 1);
	}
}
