/*
 * Animated sprite drawn from a named texture region; the two-argument constructor places it at 0,
 * 0 and otherwise matches the four-argument one.
 */
package com.rallavia.jump.basic;

import com.kk.entity.sprite.AnimatedSprite;

public class PackerSprite extends AnimatedSprite {

	public PackerSprite(float pX, float pY, String pRegionName, Object pVertexBufferObjectManager) {
		super(pX, pY, pRegionName, pVertexBufferObjectManager);
	}

	public PackerSprite(String pRegionName, Object pVertexBufferObjectManager) {
		this(0, 0, pRegionName, pVertexBufferObjectManager);
	}
}
