/*
 * A serializable holder for a butler's avatar image URL, display name and phone number, with no
 * logic beyond getters and setters.
 */
package cn.rallador.app.c.dto;

import java.io.Serializable;

/**
 * A butler (steward) of the project.
 */
public class GuanjiaBean implements Serializable {
    private String imageUrl;
    private String userName;
    /**
     * The phone number is kept as text, so leading zeros or a plus sign survive.
     */
    private String phone;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
