/*
 * Gson model of one home event message, with snake_case JSON keys mapped onto camelCase fields.
 */
package cn.aldevia.api.model.homeapi;

import com.google.gson.annotations.SerializedName;

/**
 * 家庭事件消息
 */
public class HomeEventMessage {

    public String id;

    @SerializedName("home_id")
    public String homeId;

    public String title;

    public String content;

    @SerializedName("create_date")
    public String createDate;

    @SerializedName("is_read")
    public boolean isRead;

    @SerializedName("associate_id")
    public String associateId;

    /**
     * Boxed Integer, so status stays null when the key is absent, while the primitive isRead falls
     * back to false.
     */
    public Integer status;
}
