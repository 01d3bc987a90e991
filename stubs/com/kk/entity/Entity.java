package com.kk.entity;

import com.kk.engine.handler.IUpdateHandler;
import com.kk.entity.modifier.EntityModifier;
import com.kk.entity.scene.Scene;
import com.kk.ui.activity.GameActivity;

import java.util.ArrayList;

/**
 * 引擎替身（stand-in）：实体树的节点，只记位置、大小、缩放、旋转、可见与更新状态，不绘制任何东西。
 * 触摸只按未缩放的矩形判断，交给最上面（最后加入）的可见实体。
 */
public class Entity {
	protected float mX, mY, mWidth, mHeight;
	protected float mScale = 1, mScaleCenterX, mScaleCenterY, mRotation;
	protected boolean mVisible = true, mIgnoreUpdate;
	protected Scene mScene;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<EntityModifier> mModifiers = new ArrayList<EntityModifier>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	// 替身不画图，没有顶点缓冲
	protected Object mVertexBufferObjectManager;

	public Entity(float pX, float pY, float pWidth, float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public Scene getScene() {
		return mScene != null || mParent == null ? mScene : mParent.getScene();
	}

	public GameActivity getActivity() {
		return getScene().getActivity();
	}

	public Entity getParent() {
		return mParent;
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public Entity getChildByIndex(int pIndex) {
		return mChildren.get(pIndex);
	}

	public void attachChild(Entity pEntity) {
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public void detachChild(Entity pEntity) {
		if (mChildren.remove(pEntity)) {
			pEntity.mParent = null;
		}
	}

	// 大小取子实体的最右与最下边
	public void setWrapSize() {
		float w = 0, h = 0;
		for (Entity child : mChildren) {
			w = Math.max(w, child.getRightX());
			h = Math.max(h, child.getBottomY());
		}
		mWidth = w;
		mHeight = h;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setX(float pX) {
		mX = pX;
	}

	public void setY(float pY) {
		mY = pY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setHeight(float pHeight) {
		mHeight = pHeight;
	}

	public float getRightX() {
		return mX + mWidth;
	}

	public float getBottomY() {
		return mY + mHeight;
	}

	public float getCentreX() {
		return mX + mWidth / 2;
	}

	public float getCentreY() {
		return mY + mHeight / 2;
	}

	public float getHeightHalf() {
		return mHeight / 2;
	}

	public void setCentrePosition(float pX, float pY) {
		setCentrePositionX(pX);
		setCentrePositionY(pY);
	}

	public void setCentrePositionX(float pX) {
		mX = pX - mWidth / 2;
	}

	public void setCentrePositionY(float pY) {
		mY = pY - mHeight / 2;
	}

	public void setRightPositionX(float pX) {
		mX = pX - mWidth;
	}

	public void setScale(float pScale) {
		mScale = pScale;
	}

	public void resetScaleCenter() {
		mScaleCenterX = mWidth / 2;
		mScaleCenterY = mHeight / 2;
	}

	public void setRotation(float pRotation) {
		mRotation = pRotation;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
	}

	public void setIgnoreUpdate(boolean pIgnoreUpdate) {
		mIgnoreUpdate = pIgnoreUpdate;
	}

	public void registerEntityModifier(EntityModifier pModifier) {
		mModifiers.add(pModifier);
	}

	public void clearEntityModifiers() {
		mModifiers.clear();
	}

	public void registerUpdateHandler(IUpdateHandler pHandler) {
		mUpdateHandlers.add(pHandler);
	}

	// 每帧：更新器、修改器，再到子实体
	public void onUpdate(float pSeconds) {
		if (mIgnoreUpdate) {
			return;
		}
		for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			handler.onUpdate(pSeconds);
		}
		for (EntityModifier modifier : new ArrayList<EntityModifier>(mModifiers)) {
			if (modifier.onUpdate(pSeconds, this) >= 0) {
				mModifiers.remove(modifier);
			}
		}
		for (Entity child : new ArrayList<Entity>(mChildren)) {
			child.onUpdate(pSeconds);
		}
	}

	/** pX, pY 是父实体中的坐标；返回 true 表示触摸被拿走 */
	public boolean dispatchTouch(int pAction, float pX, float pY) {
		if (!mVisible) {
			return false;
		}
		float x = pX - mX, y = pY - mY;
		for (int i = mChildren.size() - 1; i >= 0; i--) {
			if (mChildren.get(i).dispatchTouch(pAction, x, y)) {
				return true;
			}
		}
		return x >= 0 && y >= 0 && x < mWidth && y < mHeight && onAreaTouched(pAction, x, y);
	}

	protected boolean onAreaTouched(int pAction, float pLocalX, float pLocalY) {
		return false;
	}
}
