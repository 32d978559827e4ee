/*
 * Carries one real-name verification record. A static field holds one current record for the whole
 * process: saveCurrentIdentity sets it, getCurrentIdentity reads it and removeCurrentIdentity
 * clears it. getCertificateType turns a certificate name into its number. The other members are
 * plain fields with accessors.
 */
package cn.aldevia.mine.identity.model;

import java.io.Serializable;

/**
 * 实名认证信息。status：0 审核中，1 通过，2 未通过（-1 尚未认证）
 */
public class Identity implements Serializable {

    /**
     * Static, so it outlives any screen and is shared by every caller; it stays null until
     * saveCurrentIdentity runs and again after removeCurrentIdentity.
     */
    private static Identity sCurrentIdentity;

    private String id;
    private String userName;
    private String identityNumber;
    /**
     * type holds a name and typeInt a number; they are set separately, and nothing here keeps them
     * consistent.
     */
    private String type;
    private int typeInt;
    /**
     * Without a call to setStatus, a record reads as not yet verified.
     */
    private int status = -1;
    private String remark;
    private String signDate;
    private String expiryDate;
    private String frontId;
    private String backId;

    public static Identity getCurrentIdentity() {
        return sCurrentIdentity;
    }

    /**
     * Stores the given reference itself, so later changes to that object are visible through
     * getCurrentIdentity.
     */
    public static void saveCurrentIdentity(Identity identity) {
        sCurrentIdentity = identity;
    }

    public static void removeCurrentIdentity() {
        sCurrentIdentity = null;
    }

    /** 证件名称转为证件类型编号（与 IdentityType 一致）；未知或空返回 null */
    public static Integer getCertificateType(String typeName) {
        // Checked first because a switch on a null String throws NullPointerException.
        if (typeName == null) {
            return null;
        }
        // Exact string match: "护照" gives 2, while any other spelling, including one with extra
        // spaces, falls to default and yields null.
        switch (typeName) {
            case "身份证":
                return 1;
            case "护照":
                return 2;
            case "军官证":
                return 3;
            case "港澳通行证":
                return 4;
            default:
                return null;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTypeInt() {
        return typeInt;
    }

    public void setTypeInt(int typeInt) {
        this.typeInt = typeInt;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setFrontId(String frontId) {
        this.frontId = frontId;
    }

    public void setBackId(String backId) {
        this.backId = backId;
    }
}
