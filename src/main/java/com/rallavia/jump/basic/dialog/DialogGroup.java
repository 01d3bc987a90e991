/*
 * Full-size overlay for dialogs: it copies its parent's size, attaches itself to that parent on
 * show and detaches on cancel, so isShowing only checks for a parent.
 */
package com.rallavia.jump.basic.dialog;

import com.kk.entity.group.EntityGroup;
import com.rallavia.jump.basic.PackerGroup;

/**
 * 对话框：与父实体一样大，显示时加到父实体上，并拿走自己按钮以外的所有触摸。
 */
public class DialogGroup extends PackerGroup {
	private final EntityGroup mDialogParent;

	public DialogGroup(EntityGroup pParent) {
		super(pParent.getWidth(), pParent.getHeight(), pParent.getScene());
		mDialogParent = pParent;
	}

	public EntityGroup getDialogParent() {
		return mDialogParent;
	}

	public void show() {
		mDialogParent.attachChild(this);
	}

	public void cancel() {
		mDialogParent.detachChild(this);
	}

	public boolean isShowing() {
		return getParent() != null;
	}

	@Override
	protected boolean onAreaTouched(int pAction, float pLocalX, float pLocalY) {
		// Claiming every touch on this parent-sized area keeps taps from reaching whatever lies
		// under the dialog.
		return true;
	}
}
