/*
 * A serializable request holding an area code and a phone number, both as text.
 */
package cn.rallador.app.c.dto;

import java.io.Serializable;

/**
 * SMS code request.
 */
public class SmsVerityBean implements Serializable {
    /**
     * Kept as text and apart from the number, so leading zeros or a plus sign stay intact.
     */
    private String areaCode;
    private String phoneNumber;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
