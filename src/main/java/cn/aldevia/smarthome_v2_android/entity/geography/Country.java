/*
 * Plain holder for a country's code, name, coordinates and a count, used as the element type of
 * CountryResponse's list.
 */
package cn.aldevia.smarthome_v2_android.entity.geography;

public class Country {
    /**
     * Stored as given, and nothing here derives or checks it.
     */
    private int count;
    private String countryCode;
    private String countryName;
    /**
     * Coordinates read 0.0 when never set.
     */
    private double countryLatitude;
    private double countryLongitude;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public double getCountryLatitude() {
        return countryLatitude;
    }

    public void setCountryLatitude(double countryLatitude) {
        this.countryLatitude = countryLatitude;
    }

    public double getCountryLongitude() {
        return countryLongitude;
    }

    public void setCountryLongitude(double countryLongitude) {
        this.countryLongitude = countryLongitude;
    }

    /**
     * Gives an empty string instead of null when the name is unset, so string conversion never
     * yields null.
     */
    @Override
    public String toString() {
        return countryName == null ? "" : countryName;
    }
}
