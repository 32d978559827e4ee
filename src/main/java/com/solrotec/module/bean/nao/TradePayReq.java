/*
 * Holds the bill number string that TradePayRequest posts as its only parameter.
 */
package com.solrotec.module.bean.nao;

/**
 * 订单支付
 */
public class TradePayReq {
	private String billNoArray;

	public String getBillNoArray() {
		return billNoArray;
	}

	public void setBillNoArray(String billNoArray) {
		this.billNoArray = billNoArray;
	}



}
