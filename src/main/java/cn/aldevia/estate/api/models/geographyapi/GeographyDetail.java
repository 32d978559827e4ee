/*
 * Flattened location record that repeats code, name, latitude and longitude for each of country,
 * province and city in one object, so one entry locates a city fully without separate lookups.
 */
package cn.aldevia.estate.api.models.geographyapi;

import com.google.gson.annotations.SerializedName;

/**
 * 地理位置详情（国家/省/市）
 */
public class GeographyDetail {
    /**
     * Country group: codes and names are Strings that stay null when absent, while the double
     * coordinates fall back to 0.0.
     */
    @SerializedName("country_code")
    public String countryCode;

    @SerializedName("country_name")
    public String countryName;

    @SerializedName("country_latitude")
    public double countryLatitude;

    @SerializedName("country_longitude")
    public double countryLongitude;

    /**
     * Province group mirrors the country group's four fields under province_ keys.
     */
    @SerializedName("province_code")
    public String provinceCode;

    @SerializedName("province_name")
    public String provinceName;

    @SerializedName("province_latitude")
    public double provinceLatitude;

    @SerializedName("province_longitude")
    public double provinceLongitude;

    /**
     * City group uses the same four keys with a city_ prefix, matching the GeographyCity fields.
     */
    @SerializedName("city_code")
    public String cityCode;

    @SerializedName("city_name")
    public String cityName;

    @SerializedName("city_latitude")
    public double cityLatitude;

    @SerializedName("city_longitude")
    public double cityLongitude;
}
