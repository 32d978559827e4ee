/*
 * Groups the arguments for a payment call: appScheme, platMerCstNo, tradeMerCstNo, billNo,
 * billStatus, billType and businessCstNo as strings, plus a boolean payType. It only stores
 * values, and no field is validated or derived. Unlike WalletBean, it does not implement
 * Serializable.
 */
package cn.rallador.app.c.dto;

public class PayArgDto {

    private String appScheme;
    private String platMerCstNo;
    private String tradeMerCstNo;
    private String billNo;
    /**
     * Bill status and type are held as strings, not ints.
     */
    private String billStatus;
    private String billType;
    private String businessCstNo;
    /**
     * A boolean despite its name, read through isPayType; it is false until set.
     */
    private boolean payType;

    public String getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(String billStatus) {
        this.billStatus = billStatus;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getBusinessCstNo() {
        return businessCstNo;
    }

    public void setBusinessCstNo(String businessCstNo) {
        this.businessCstNo = businessCstNo;
    }

    public boolean isPayType() {
        return payType;
    }

    public void setPayType(boolean payType) {
        this.payType = payType;
    }

    public String getAppScheme() {
        return appScheme;
    }

    public void setAppScheme(String appScheme) {
        this.appScheme = appScheme;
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

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }
}
