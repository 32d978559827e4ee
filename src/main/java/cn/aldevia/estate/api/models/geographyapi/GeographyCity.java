/*
 * City entry read by Gson: @SerializedName maps the snake_case keys to code, name and coordinates,
 * and a missing coordinate stays at 0.0.
 */
package cn.aldevia.estate.api.models.geographyapi;

import com.google.gson.annotations.SerializedName;

public class GeographyCity {
    @SerializedName("city_code")
    public String cityCode;

    @SerializedName("city_name")
    public String cityName;

    @SerializedName("city_latitude")
    public double cityLatitude;

    @SerializedName("city_longitude")
    public double cityLongitude;
}
