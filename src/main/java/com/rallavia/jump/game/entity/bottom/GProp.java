/*
 * Bottom-bar prop: a scaling button with a count that overlaps its lower-right corner. The click
 * listener starts null and is set later through setOnClickListener; updateNum redraws the count.
 */
package com.rallavia.jump.game.entity.bottom;

import com.kk.entity.scene.Scene;
import com.kk.entity.sprite.ButtonSprite;
import com.rallavia.jump.basic.NumberGroup;
import com.rallavia.jump.basic.PackerGroup;
import com.rallavia.jump.basic.ScaleButtonSprite;

/**
 * 底栏的道具按钮和它的数量。
 */
public class GProp extends PackerGroup {
	private ScaleButtonSprite btn_prop;
	private NumberGroup numProp;

	public GProp(float pX, float pY, Scene pScene, String pRegionName) {
		super(pX, pY, 0, 0, pScene);
		btn_prop = new ScaleButtonSprite(0, 0, pRegionName, mVertexBufferObjectManager, null);
		attachChild(btn_prop);
		setWrapSize();
		// 数量在按钮右下角
		numProp = new NumberGroup(0, 0, "num_dialog", 0, pScene);
		// The count sits 20 in from the button's right edge with its bottom on the button's
		// bottom, so its height is read only after it is built.
		numProp.setX(getWidth() - 20);
		numProp.setY(getHeight() - numProp.getHeight());
		attachChild(numProp);
	}

	public ButtonSprite getBtn_prop() {
		return btn_prop;
	}

	public void updateNum(int pNum) {
		numProp.setNum(pNum);
	}

	public void setBtnEnabled(boolean pEnabled) {
		btn_prop.setEnabled(pEnabled);
	}

	public void setOnClickListener(ButtonSprite.OnClickListener pListener) {
		btn_prop.setOnClickListener(pListener);
	}
}
