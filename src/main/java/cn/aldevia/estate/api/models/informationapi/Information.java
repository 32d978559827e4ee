/*
 * Gson model of one information item; each Java field maps to a snake_case JSON key through
 * SerializedName.
 */
package cn.aldevia.estate.api.models.informationapi;

import com.google.gson.annotations.SerializedName;

/**
 * 园区资讯
 */
public class Information {
    @SerializedName("message_id")
    public String messageId;

    @SerializedName("message_title")
    public String messageTitle;

    @SerializedName("message_intro")
    public String messageIntro;

    @SerializedName("message_content")
    public String messageContent;

    @SerializedName("message_img")
    public String messageImg;

    /**
     * A primitive int, so a missing content_source key reads as 0.
     */
    @SerializedName("content_source")
    public int contentSource;

    public String creator;

    /**
     * Boxed, so a missing project_range key stays null instead of becoming 0.
     */
    @SerializedName("project_range")
    public Integer projectRange;

    public String time;

    /**
     * Gson reads this from the is_read key; when the key is missing, the field stays false.
     */
    @SerializedName("is_read")
    public boolean isRead;
}
