/*
 * This class has getters only. toString quotes data and message, so a null shows as data='null'.
 */
package com.solrotec.module.bean.dao;

/**
 * 支付/退款下单返回：code 为 1 成功，data 为订单号
 */
public class PayResultBean {
    private int code;
    private String data;
    private String message;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "PayResultBean{code=" + code + ", data='" + data + "', message='" + message + "'}";
    }
}
