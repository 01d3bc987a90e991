/*
 * Button that shrinks to 0.9 while pressed and goes back to full size on release, then lets
 * ButtonSprite handle the touch as usual.
 */
package com.rallavia.jump.basic;

import android.view.MotionEvent;

import com.kk.entity.sprite.ButtonSprite;

/**
 * 按下时缩小的按钮。
 */
public class ScaleButtonSprite extends ButtonSprite {

	public ScaleButtonSprite(float pX, float pY, String pRegionName, Object pVertexBufferObjectManager,
			OnClickListener pOnClickListener) {
		super(pX, pY, pRegionName, pVertexBufferObjectManager, pOnClickListener);
		resetScaleCenter();
	}

	@Override
	protected boolean onAreaTouched(int pAction, float pLocalX, float pLocalY) {
		if (isEnabled() && pAction == MotionEvent.ACTION_DOWN) {
			setScale(0.9f);
		} else if (pAction == MotionEvent.ACTION_UP) {
			// Scale is restored on release even when the button is disabled, so a button disabled
			// mid-press still springs back.
			setScale(1);
		}
		return super.onAreaTouched(pAction, pLocalX, pLocalY);
	}
}
