/*
 * A serializable holder for a location fix: province, city, street address and a coordinate pair,
 * with plain getters and setters.
 */
package cn.rallador.app.c.dto;

import java.io.Serializable;

/**
 * The last location fix (Baidu BD09LL coordinates).
 */
public class LocationBean implements Serializable {
    private String province;
    private String city;
    private String detailAdress;
    /**
     * lat and lng are doubles that default to 0.0, so an unset fix reads as 0,0 rather than null;
     * check another field before trusting them.
     */
    private double lat;
    private double lng;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDetailAdress() {
        return detailAdress;
    }

    public void setDetailAdress(String detailAdress) {
        this.detailAdress = detailAdress;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
