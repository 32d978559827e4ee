/*
 * Mutable holder of six string parameters, each with a plain getter and setter. Nothing is
 * checked, defaulted or trimmed. Every field stays null until its setter runs and then takes
 * whatever value is passed, including empty strings.
 */
package com.solrotec.module.bean.nao;

/**
 * 收银台参数
 */
public class PaySdkRequest {
	private String orderNo;
	private String orderFlowNo;
	private String frontBackUrl;
	private String businessCstNo;
	private String platMerCstNo;
	private String tradeMerCstNo;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getOrderFlowNo() {
		return orderFlowNo;
	}

	public void setOrderFlowNo(String orderFlowNo) {
		this.orderFlowNo = orderFlowNo;
	}

	public String getFrontBackUrl() {
		return frontBackUrl;
	}

	public void setFrontBackUrl(String frontBackUrl) {
		this.frontBackUrl = frontBackUrl;
	}

	public String getBusinessCstNo() {
		return businessCstNo;
	}

	public void setBusinessCstNo(String businessCstNo) {
		this.businessCstNo = businessCstNo;
	}

	public String getPlatMerCstNo() {
		return platMerCstNo;
	}

	public void setPlatMerCstNo(String platMerCstNo) {
		this.platMerCstNo = platMerCstNo;
	}

	public String getTradeMerCstNo() {
		return tradeMerCstNo;
	}

	public void setTradeMerCstNo(String tradeMerCstNo) {
		this.tradeMerCstNo = tradeMerCstNo;
	}
}
