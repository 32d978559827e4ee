package cn.rallador.app.c.dto;

import java.io.Serializable;

/**
 * A city with communities (old city list).
 */
public class CityBean implements Serializable {
    private String cityName;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
