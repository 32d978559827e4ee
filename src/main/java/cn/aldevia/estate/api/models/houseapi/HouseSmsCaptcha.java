/*
 * Captcha reply whose one field maps the JSON key download_url.
 */
package cn.aldevia.estate.api.models.houseapi;

import com.google.gson.annotations.SerializedName;

public class HouseSmsCaptcha {
    @SerializedName("download_url")
    public String downloadUrl;
}
