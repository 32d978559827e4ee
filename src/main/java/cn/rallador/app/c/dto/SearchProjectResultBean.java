/*
 * A serializable search hit for a community: id, name, address, city, coordinates and store entry,
 * with plain getters and setters.
 */
package cn.rallador.app.c.dto;

import java.io.Serializable;

/**
 * A community (project) found for a city.
 */
public class SearchProjectResultBean implements Serializable {
    private String spaceId;
    private String spaceName;
    private String address;
    private String cityName;
    /**
     * lat and lng are Strings here, unlike LocationBean's doubles, so they must be parsed before
     * any distance math; Double.parseDouble throws on a null or non-numeric value.
     */
    private String lat;
    private String lng;
    /**
     * storeType and storeUrl have the same names and types as ProjectBean's pair, so choosing a
     * result can fill a ProjectBean's store entry directly.
     */
    private int storeType;
    private String storeUrl;

    public String getSpaceId() {
        return spaceId;
    }

    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }

    public String getSpaceName() {
        return spaceName;
    }

    public void setSpaceName(String spaceName) {
        this.spaceName = spaceName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public int getStoreType() {
        return storeType;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    public void setStoreUrl(String storeUrl) {
        this.storeUrl = storeUrl;
    }
}
