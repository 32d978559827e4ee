/*
 * Read-only query of five string fields with no setters; pageNo and status are kept as strings,
 * not numbers.
 */
package com.solrotec.module.bean.nao;

/**
 * 订单列表
 */
public class TradeListReq {
	private String memberId;
	private String houseNo;
	private String airDefenseNo;
	private String pageNo;
	private String status;

	public String getMemberId() {
		return memberId;
	}

	public String getHouseNo() {
		return houseNo;
	}

	public String getAirDefenseNo() {
		return airDefenseNo;
	}

	public String getPageNo() {
		return pageNo;
	}

	public String getStatus() {
		return status;
	}
}
