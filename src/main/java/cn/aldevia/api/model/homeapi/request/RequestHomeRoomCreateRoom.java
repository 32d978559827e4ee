/*
 * Request body giving the new room's name and background_url.
 */
package cn.aldevia.api.model.homeapi.request;

import com.google.gson.annotations.SerializedName;

public class RequestHomeRoomCreateRoom {

    public String name;

    @SerializedName("background_url")
    public String backgroundUrl;
}
