package com.kk.entity.scene;

import android.view.KeyEvent;

import com.kk.content.SceneBundle;
import com.kk.entity.group.EntityGroup;
import com.kk.ui.activity.GameActivity;

/** 引擎替身（stand-in）：场景，相机大小的实体组，由 GameActivity 的场景栈管理。 */
public class Scene extends EntityGroup {
	private GameActivity mActivity;
	private IOnSceneTouchListener mOnSceneTouchListener;

	public Scene() {
		super(0, 0, null);
		mScene = this;
	}

	public void setActivity(GameActivity pActivity, float pWidth, float pHeight) {
		mActivity = pActivity;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public GameActivity getActivity() {
		return mActivity;
	}

	public void onSceneCreate(SceneBundle bundle) {
	}

	public void onSceneResume() {
	}

	public void onScenePause() {
	}

	public void onSceneDestroy() {
	}

	public boolean onKeyDown(int pKeyCode, KeyEvent pKeyEvent) {
		return false;
	}

	public void startScene(Class<? extends Scene> pSceneClass) {
		mActivity.startScene(pSceneClass);
	}

	public void finish() {
		mActivity.finishScene(this);
	}

	public void setOnSceneTouchListener(IOnSceneTouchListener pListener) {
		mOnSceneTouchListener = pListener;
	}

	/** 没有实体拿走的触摸交给场景的触摸监听 */
	public void onSceneTouchEvent(int pAction, float pX, float pY) {
		if (!dispatchTouch(pAction, pX, pY) && mOnSceneTouchListener != null) {
			mOnSceneTouchListener.onSceneTouchEvent(this, pAction, pX, pY);
		}
	}

	public interface IOnSceneTouchListener {
		void onSceneTouchEvent(Scene pScene, int pAction, float pX, float pY);
	}
}
