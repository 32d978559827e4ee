/*
 * A serializable description of one room linked to the user: ids, names, address, its project,
 * status flags, room type and the project's store entry. It has no logic; each field is a plain
 * getter and setter pair.
 */
package cn.rallador.app.c.dto;

import java.io.Serializable;

/**
 * One of the user's rooms.
 */
public class RoomInfoBean implements Serializable {
    private String roomId;
    private String roomFullName;
    private String roomAddress;
    private String projectId;
    private String projectName;
    /**
     * isDefault, isInAuth and isRush are Strings rather than booleans, so callers compare text;
     * each stays null until set.
     */
    private String isDefault;
    private String isInAuth;
    private String isRush;
    /**
     * customerRoomType is a raw int that defaults to 0, and this class defines no meaning for its
     * values.
     */
    private int customerRoomType;
    /**
     * storeType and storeUrl have the same names and types as the pair in ProjectBean, so a chosen
     * room's store entry can be copied across field by field.
     */
    private int storeType;
    private String storeUrl;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomFullName() {
        return roomFullName;
    }

    public void setRoomFullName(String roomFullName) {
        this.roomFullName = roomFullName;
    }

    public String getRoomAddress() {
        return roomAddress;
    }

    public void setRoomAddress(String roomAddress) {
        this.roomAddress = roomAddress;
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

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getIsInAuth() {
        return isInAuth;
    }

    public void setIsInAuth(String isInAuth) {
        this.isInAuth = isInAuth;
    }

    public String getIsRush() {
        return isRush;
    }

    public void setIsRush(String isRush) {
        this.isRush = isRush;
    }

    public int getCustomerRoomType() {
        return customerRoomType;
    }

    public void setCustomerRoomType(int customerRoomType) {
        this.customerRoomType = customerRoomType;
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
