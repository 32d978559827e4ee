/*
 * Holds the order number string that TradeDetailRequest sends as its only query parameter.
 */
package com.solrotec.module.bean.nao;

/**
 * 订单查询
 */
public class TradeDetailReq {
	private String orderNoArray;

	public String getOrderNoArray() {
		return orderNoArray;
	}

	public void setOrderNoArray(String orderNoArray) {
		this.orderNoArray = orderNoArray;
	}

	
}
