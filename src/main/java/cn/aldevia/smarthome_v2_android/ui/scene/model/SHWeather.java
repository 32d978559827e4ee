/*
 * Mutable weather trigger or limit. It holds the three location codes, which quantity is watched
 * (WeatherIndex, whose value is a field name), which condition kind it belongs to
 * (WeatherCondition), and the operator and value as strings. getWeatherThingId joins the location
 * codes into a single id.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.model;

import java.io.Serializable;

/** A weather trigger or limit: the city, the quantity compared, the operator and the value. */
public class SHWeather implements Serializable {
    private String countryCode;
    private String provinceCode;
    private String cityCode;
    /**
     * Selects the compared quantity; its getValue gives the field name, for example "temperature"
     * for TEMP.
     */
    private SHWeatherEnum.WeatherIndex weatherIndex;
    private SHWeatherEnum.WeatherCondition weatherCondition;
    private String compareType;
    private String value;

    /** The weather "thing" of the city: country_province_city. */
    public String getWeatherThingId() {
        // Plain concatenation with underscores and no null check: codes "a", "b" and "c" give
        // "a_b_c", and an unset code appears as the text "null".
        return countryCode + "_" + provinceCode + "_" + cityCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public SHWeatherEnum.WeatherIndex getWeatherIndex() {
        return weatherIndex;
    }

    public void setWeatherIndex(SHWeatherEnum.WeatherIndex weatherIndex) {
        this.weatherIndex = weatherIndex;
    }

    public SHWeatherEnum.WeatherCondition getWeatherCondition() {
        return weatherCondition;
    }

    public void setWeatherCondition(SHWeatherEnum.WeatherCondition weatherCondition) {
        this.weatherCondition = weatherCondition;
    }

    public String getCompareType() {
        return compareType;
    }

    public void setCompareType(String compareType) {
        this.compareType = compareType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
