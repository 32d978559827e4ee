package cn.aldevia.home.sdk.module.home.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Room record read from JSON, with background_url mapped onto backgroundUrl.
 */
public class RoomResponse {

    public String id;

    public String name;

    @SerializedName("background_url")
    public String backgroundUrl;
}
