/*
 * Holds platMerCstNo, businessCstName, businessCstNo and businessCstMobileNo as strings, and is
 * Serializable so an instance can be stored or passed whole.
 */
package cn.rallador.app.c.dto;

import java.io.Serializable;

public class WalletBean implements Serializable {


    /**
     * Fields are public and also have getters and setters, so they can be read or written either
     * directly or through the accessors.
     */
    public String platMerCstNo;
    public String businessCstName;
    public String businessCstNo;
    public String businessCstMobileNo;

    public String getPlatMerCstNo() {
        return platMerCstNo;
    }

    public void setPlatMerCstNo(String platMerCstNo) {
        this.platMerCstNo = platMerCstNo;
    }

    public String getBusinessCstName() {
        return businessCstName;
    }

    public void setBusinessCstName(String businessCstName) {
        this.businessCstName = businessCstName;
    }

    public String getBusinessCstNo() {
        return businessCstNo;
    }

    public void setBusinessCstNo(String businessCstNo) {
        this.businessCstNo = businessCstNo;
    }

    public String getBusinessCstMobileNo() {
        return businessCstMobileNo;
    }

    public void setBusinessCstMobileNo(String businessCstMobileNo) {
        this.businessCstMobileNo = businessCstMobileNo;
    }
}
