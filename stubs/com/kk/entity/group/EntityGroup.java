package com.kk.entity.group;

import com.kk.entity.Entity;
import com.kk.entity.scene.Scene;

/** 引擎替身（stand-in）：实体组，构造时记下所在场景。 */
public class EntityGroup extends Entity {

	public EntityGroup(float pWidth, float pHeight, Scene pScene) {
		this(0, 0, pWidth, pHeight, pScene);
	}

	public EntityGroup(float pX, float pY, float pWidth, float pHeight, Scene pScene) {
		super(pX, pY, pWidth, pHeight);
		mScene = pScene;
	}
}
