/*
 * Holds one selected location for an automatic scene as country, province and city codes plus a
 * display name. All four are fixed by the constructor, since the class has no setters.
 */
package cn.aldevia.smarthome_v2_android.entity.scene;

import java.io.Serializable;

public class AutoSceneCitySelect implements Serializable {
    private String countryCode;
    private String provinceCode;
    private String cityCode;
    private String name;

    /**
     * Stores each argument as given; none is checked, so any may be null.
     */
    public AutoSceneCitySelect(String countryCode, String provinceCode, String cityCode, String name) {
        this.countryCode = countryCode;
        this.provinceCode = provinceCode;
        this.cityCode = cityCode;
        this.name = name;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getName() {
        return name;
    }
}
