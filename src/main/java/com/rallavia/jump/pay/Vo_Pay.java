/*
 * Pay point data: a fixed product id, a price that stays null until set, and a confirm-button name
 * that defaults to 购买 until it is replaced.
 */
package com.rallavia.jump.pay;

/**
 * 计费点：产品编号、价格和确认按钮的名字。
 */
public class Vo_Pay {
	private final String productId;
	private String price;
	private String confirmName = "购买";

	public Vo_Pay(String pProductId) {
		productId = pProductId;
	}

	public String getProductId() {
		return productId;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String pPrice) {
		price = pPrice;
	}

	public String getConfirmName() {
		return confirmName;
	}

	public void setConfirmName(String pConfirmName) {
		confirmName = pConfirmName;
	}
}
