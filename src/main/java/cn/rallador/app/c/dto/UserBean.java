/*
 * Carries the profile of the signed-in user that the my-info answer puts under its data field, so
 * a JSON parser can fill it through the setters. Fields are plain values with no checks: numbers
 * stay zero and strings stay null when the answer omits them.
 */
package cn.rallador.app.c.dto;

import java.io.Serializable;

/**
 * The signed-in user as the server describes him (my info / login).
 */
public class UserBean implements Serializable {
    /**
     * A primitive long, so an answer without an id leaves it at 0, and an absent id looks the same
     * as an id of zero.
     */
    private long id;
    private String phone;
    /**
     * Stored apart from phone; the two are not joined here.
     */
    private String phoneAreaCode;
    /**
     * An int flag, not a boolean, so whatever number the server sends is kept as is; absent means
     * 0.
     */
    private int isSupplement;
    private String cardNo;
    private String userName;
    private String userImage;
    /**
     * Project and room ids are strings here, unlike the numeric user id.
     */
    private String projectId;
    private String projectName;
    private String roomId;
    private String buildFullName;
    /**
     * Numeric code stored next to storeUrl; this class gives its values no meaning and reads 0
     * when absent.
     */
    private int storeType;
    private String storeUrl;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneAreaCode() {
        return phoneAreaCode;
    }

    public void setPhoneAreaCode(String phoneAreaCode) {
        this.phoneAreaCode = phoneAreaCode;
    }

    public int getIsSupplement() {
        return isSupplement;
    }

    public void setIsSupplement(int isSupplement) {
        this.isSupplement = isSupplement;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getBuildFullName() {
        return buildFullName;
    }

    public void setBuildFullName(String buildFullName) {
        this.buildFullName = buildFullName;
    }

    public int getStoreType() {
        return storeType;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    public void setStoreUrl(String storeUrl) {
        this.storeUrl = storeUrl;
    }
}
