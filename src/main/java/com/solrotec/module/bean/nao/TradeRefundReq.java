/*
 * Holds the refund order number that TradeRefundRequest posts as its only parameter.
 */
package com.solrotec.module.bean.nao;

/**
 * 订单退款
 */
public class TradeRefundReq {
	private String refundOrderNo;

	public String getRefundOrderNo() {
		return refundOrderNo;
	}

	public void setRefundOrderNo(String refundOrderNo) {
		this.refundOrderNo = refundOrderNo;
	}




}
