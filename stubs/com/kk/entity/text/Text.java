package com.kk.entity.text;

import com.kk.entity.Entity;

/** 引擎替身（stand-in）：一行文字，只记内容；宽度按每字 16 估算。 */
public class Text extends Entity {
	private final String mText;

	public Text(float pX, float pY, String pText, Object pVertexBufferObjectManager) {
		super(pX, pY, pText.length() * 16, 20);
		mText = pText;
	}

	public String getText() {
		return mText;
	}
}
