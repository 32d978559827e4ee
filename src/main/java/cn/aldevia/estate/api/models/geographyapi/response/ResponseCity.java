/*
 * City-list reply: the country and province fields appear once at the top level, and the cities
 * below them share that parent.
 */
package cn.aldevia.estate.api.models.geographyapi.response;

import cn.aldevia.estate.api.models.geographyapi.GeographyCity;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ResponseCity {
    @SerializedName("country_code")
    public String countryCode;

    @SerializedName("country_name")
    public String countryName;

    @SerializedName("country_latitude")
    public double countryLatitude;

    @SerializedName("country_longitude")
    public double countryLongitude;

    @SerializedName("province_code")
    public String provinceCode;

    @SerializedName("province_name")
    public String provinceName;

    @SerializedName("province_latitude")
    public double provinceLatitude;

    @SerializedName("province_longitude")
    public double provinceLongitude;

    /**
     * list has no annotation, so it binds to the JSON key list; each element carries only
     * city-level fields, and absent coordinates read as 0.0.
     */
    public List<GeographyCity> list;
}
