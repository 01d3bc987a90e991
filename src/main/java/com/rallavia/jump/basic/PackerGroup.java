/*
 * Thin base group for the game's entities; both constructors pass their arguments unchanged to
 * EntityGroup, and the second also takes a position.
 */
package com.rallavia.jump.basic;

import com.kk.entity.group.EntityGroup;
import com.kk.entity.scene.Scene;

public class PackerGroup extends EntityGroup {

	public PackerGroup(float pWidth, float pHeight, Scene pScene) {
		super(pWidth, pHeight, pScene);
	}

	public PackerGroup(float pX, float pY, float pWidth, float pHeight, Scene pScene) {
		super(pX, pY, pWidth, pHeight, pScene);
	}
}
