/*
 * Dialog base that keeps its pay point in a protected field for subclasses; showing and cancelling
 * come from DialogGroup.
 */
package com.rallavia.jump.pay.diaolg;

import com.kk.entity.group.EntityGroup;
import com.rallavia.jump.basic.dialog.DialogGroup;
import com.rallavia.jump.pay.Vo_Pay;

/**
 * 计费对话框的基类，持有它的计费点。
 */
public class PayDialog extends DialogGroup {
	protected Vo_Pay vo_Pay;

	public PayDialog(EntityGroup pParent, Vo_Pay pVoPay) {
		super(pParent);
		vo_Pay = pVoPay;
	}
}
