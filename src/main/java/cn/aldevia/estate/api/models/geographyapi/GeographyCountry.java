/*
 * Country entry read by Gson; count has no @SerializedName, so it binds to the JSON key count as
 * written, and missing numbers stay 0.
 */
package cn.aldevia.estate.api.models.geographyapi;

import com.google.gson.annotations.SerializedName;

public class GeographyCountry {
    public int count;

    @SerializedName("country_code")
    public String countryCode;

    @SerializedName("country_name")
    public String countryName;

    @SerializedName("country_latitude")
    public double countryLatitude;

    @SerializedName("country_longitude")
    public double countryLongitude;
}
