/*
 * Plain holder for one order's channel transaction id, amount, pay data and status, with a getter
 * and setter per field and no checks or conversion.
 */
package com.lorvatia.sdllpaymer.bean;

public class OrderInfoBean {
    private String chlTrxId;
    /**
     * The amount is kept as text, so its format is whatever the caller set.
     */
    private String trxAmt;
    private String payData;
    private String status;

    public String getTrxAmt() {
        return trxAmt;
    }

    public void setTrxAmt(String trxAmt) {
        this.trxAmt = trxAmt;
    }

    public String getChlTrxId() {
        return chlTrxId;
    }

    public void setChlTrxId(String chlTrxId) {
        this.chlTrxId = chlTrxId;
    }

    public String getPayData() {
        return payData;
    }

    public void setPayData(String payData) {
        this.payData = payData;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


}
