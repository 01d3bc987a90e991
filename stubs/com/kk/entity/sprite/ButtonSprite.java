package com.kk.entity.sprite;

import android.view.MotionEvent;

/** 引擎替身（stand-in）：按钮，图块依次为 普通、按下、禁用；按下后抬起才点击，禁用时不点击。 */
public class ButtonSprite extends AnimatedSprite {
	private OnClickListener mOnClickListener;
	private boolean mEnabled = true, mPressed;

	public ButtonSprite(float pX, float pY, String pRegionName, Object pVertexBufferObjectManager,
			OnClickListener pOnClickListener) {
		super(pX, pY, pRegionName, pVertexBufferObjectManager);
		mOnClickListener = pOnClickListener;
	}

	public void setOnClickListener(OnClickListener pOnClickListener) {
		mOnClickListener = pOnClickListener;
	}

	public boolean isEnabled() {
		return mEnabled;
	}

	public void setEnabled(boolean pEnabled) {
		mEnabled = pEnabled;
		mPressed = false;
		setCurrentTileIndex(pEnabled ? 0 : 2);
	}

	@Override
	protected boolean onAreaTouched(int pAction, float pLocalX, float pLocalY) {
		if (!mEnabled) {
			return true;
		}
		if (pAction == MotionEvent.ACTION_DOWN) {
			mPressed = true;
			setCurrentTileIndex(1);
		} else if (pAction == MotionEvent.ACTION_UP && mPressed) {
			mPressed = false;
			setCurrentTileIndex(0);
			if (mOnClickListener != null) {
				mOnClickListener.onClick(this, pLocalX, pLocalY);
			}
		}
		return true;
	}

	public interface OnClickListener {
		void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}
}
