/*
 * Province entry read by Gson, with an unannotated count and snake_case code, name and coordinate
 * keys.
 */
package cn.aldevia.estate.api.models.geographyapi;

import com.google.gson.annotations.SerializedName;

public class GeographyProvince {
    public int count;

    @SerializedName("province_code")
    public String provinceCode;

    @SerializedName("province_name")
    public String provinceName;

    @SerializedName("province_latitude")
    public double provinceLatitude;

    @SerializedName("province_longitude")
    public double provinceLongitude;
}
