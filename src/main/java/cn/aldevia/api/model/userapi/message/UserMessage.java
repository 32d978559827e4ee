/*
 * One user message with id, alert_name, content and create_date strings. Its is_read flag reads as
 * false when the key is absent.
 */
package cn.aldevia.api.model.userapi.message;

import com.google.gson.annotations.SerializedName;

/**
 * 用户消息
 */
public class UserMessage {

    public String id;

    @SerializedName("alert_name")
    public String alertName;

    public String content;

    @SerializedName("create_date")
    public String createDate;

    @SerializedName("is_read")
    public boolean isRead;
}
