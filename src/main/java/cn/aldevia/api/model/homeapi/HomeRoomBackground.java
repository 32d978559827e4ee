/*
 * Describes one room background by id, display name and image URL.
 */
package cn.aldevia.api.model.homeapi;

import com.google.gson.annotations.SerializedName;

/**
 * 房间背景
 */
public class HomeRoomBackground {

    public String id;

    public String name;

    @SerializedName("background_url")
    public String backgroundUrl;
}
