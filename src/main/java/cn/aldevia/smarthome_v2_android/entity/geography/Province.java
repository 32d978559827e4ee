/*
 * Plain holder for a province's code, name, coordinates and a count, used as the element type of
 * ProvinceResponse's list.
 */
package cn.aldevia.smarthome_v2_android.entity.geography;

public class Province {
    /**
     * Stored as given, and nothing here derives or checks it.
     */
    private int count;
    private String provinceCode;
    private String provinceName;
    /**
     * Coordinates read 0.0 when never set.
     */
    private double provinceLatitude;
    private double provinceLongitude;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public double getProvinceLatitude() {
        return provinceLatitude;
    }

    public void setProvinceLatitude(double provinceLatitude) {
        this.provinceLatitude = provinceLatitude;
    }

    public double getProvinceLongitude() {
        return provinceLongitude;
    }

    public void setProvinceLongitude(double provinceLongitude) {
        this.provinceLongitude = provinceLongitude;
    }

    /**
     * Gives an empty string instead of null when the name is unset, so string conversion never
     * yields null.
     */
    @Override
    public String toString() {
        return provinceName == null ? "" : provinceName;
    }
}
