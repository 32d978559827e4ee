/*
 * Plain holder for a city's code, name and coordinates, used as the element type of CityResponse's
 * list.
 */
package cn.aldevia.smarthome_v2_android.entity.geography;

public class City {
    private String cityCode;
    private String cityName;
    /**
     * Coordinates read 0.0 when never set.
     */
    private double cityLatitude;
    private double cityLongitude;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public double getCityLatitude() {
        return cityLatitude;
    }

    public void setCityLatitude(double cityLatitude) {
        this.cityLatitude = cityLatitude;
    }

    public double getCityLongitude() {
        return cityLongitude;
    }

    public void setCityLongitude(double cityLongitude) {
        this.cityLongitude = cityLongitude;
    }

    /**
     * Gives an empty string instead of null when the name is unset, so string conversion never
     * yields null.
     */
    @Override
    public String toString() {
        return cityName == null ? "" : cityName;
    }
}
