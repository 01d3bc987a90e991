/*
 * Shows an int as a row of digit tiles from one region, rebuilt from scratch on each setNum call.
 */
package com.rallavia.jump.basic;

import com.kk.entity.scene.Scene;

/**
 * 用数字图块显示一个数，每位一个图块。
 */
public class NumberGroup extends PackerGroup {
	private final String mRegionName;
	private int mNum;

	public NumberGroup(float pX, float pY, String pRegionName, int pNum, Scene pScene) {
		super(pX, pY, 0, 0, pScene);
		mRegionName = pRegionName;
		setNum(pNum);
	}

	public int getNum() {
		return mNum;
	}

	public void setNum(int pNum) {
		mNum = pNum;
		while (getChildCount() > 0) {
			detachChild(getChildByIndex(0));
		}
		float x = 0;
		// Each decimal digit picks tile digit - '0' and starts at the previous tile's right edge,
		// so 30 gives tile 3 at x 0 and then tile 0 right beside it.
		for (char digit : String.valueOf(pNum).toCharArray()) {
			PackerSprite sprite = new PackerSprite(x, 0, mRegionName, mVertexBufferObjectManager);
			sprite.setCurrentTileIndex(digit - '0');
			attachChild(sprite);
			x = sprite.getRightX();
		}
		setWrapSize();
	}
}
