/*
 * A single line of billing text built from the pay point's confirm name and price, with the group
 * sized around it; a null price prints as null.
 */
package com.rallavia.jump.pay;

import com.kk.entity.scene.Scene;
import com.kk.entity.text.Text;
import com.rallavia.jump.basic.PackerGroup;

/**
 * 计费提示：确认按钮的名字和价格。
 */
public class PayTextGroup extends PackerGroup {

	public PayTextGroup(Scene pScene, Vo_Pay pVoPay) {
		super(0, 0, pScene);
		attachChild(new Text(0, 0, "点击“" + pVoPay.getConfirmName() + "”，资费" + pVoPay.getPrice()
				+ "元，通过短信代收", mVertexBufferObjectManager));
		setWrapSize();
	}
}
