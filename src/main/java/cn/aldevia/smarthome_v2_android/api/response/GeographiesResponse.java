/*
 * Carries geography data in three list shapes and one detail shape. CountryResponse wraps a
 * country list. ProvinceResponse wraps provinces plus the code, name and coordinates of their
 * country. CityResponse wraps cities plus the country and province they sit in.
 * CountryProvinceCityResponse holds the code, name and coordinates of a country, a province and a
 * city together, with no list. Every field is a plain mutable slot: nothing is checked or derived,
 * lists stay null and coordinates stay 0.0 until set.
 */
package cn.aldevia.smarthome_v2_android.api.response;

import cn.aldevia.smarthome_v2_android.entity.geography.City;
import cn.aldevia.smarthome_v2_android.entity.geography.Country;
import cn.aldevia.smarthome_v2_android.entity.geography.Province;

import java.util.List;

/**
 * Geography lists (countries, provinces of a country, cities of a province) and code-to-names details
 * as GeographiesHelper hands them on.
 */
public class GeographiesResponse {

    /**
     * No copy is made: getList returns the very list given to setList, or null if none was set.
     */
    public static class CountryResponse {
        private List<Country> list;

        public List<Country> getList() {
            return list;
        }

        public void setList(List<Country> list) {
            this.list = list;
        }
    }

    /**
     * The country fields describe the parent of the provinces in the list. They are set one by
     * one, separately from the list.
     */
    public static class ProvinceResponse {
        private String countryCode;
        private String countryName;
        /**
         * Coordinates are primitives, so an unset value reads as 0.0 rather than as missing.
         */
        private double countryLatitude;
        private double countryLongitude;
        private List<Province> list;

        public List<Province> getList() {
            return list;
        }

        public void setList(List<Province> list) {
            this.list = list;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public void setCountryLatitude(double countryLatitude) {
            this.countryLatitude = countryLatitude;
        }

        public void setCountryLongitude(double countryLongitude) {
            this.countryLongitude = countryLongitude;
        }
    }

    /**
     * Extends the province shape with the province the listed cities belong to. Country and
     * province each keep their own code, name and coordinates.
     */
    public static class CityResponse {
        private String countryCode;
        private String countryName;
        private double countryLatitude;
        private double countryLongitude;
        private String provinceCode;
        private String provinceName;
        private double provinceLatitude;
        private double provinceLongitude;
        /**
         * Null until setList is called, so an unset list and an empty one can be told apart.
         */
        private List<City> list;

        public List<City> getList() {
            return list;
        }

        public void setList(List<City> list) {
            this.list = list;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public void setCountryLatitude(double countryLatitude) {
            this.countryLatitude = countryLatitude;
        }

        public void setCountryLongitude(double countryLongitude) {
            this.countryLongitude = countryLongitude;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public void setProvinceLatitude(double provinceLatitude) {
            this.provinceLatitude = provinceLatitude;
        }

        public void setProvinceLongitude(double provinceLongitude) {
            this.provinceLongitude = provinceLongitude;
        }
    }

    /**
     * A single resolved place rather than a list: each of the three levels has a code, name,
     * latitude and longitude.
     */
    public static class CountryProvinceCityResponse {
        private String countryCode;
        private String countryName;
        private double countryLatitude;
        private double countryLongitude;
        private String provinceCode;
        private String provinceName;
        private double provinceLatitude;
        private double provinceLongitude;
        private String cityCode;
        private String cityName;
        /**
         * City coordinates, like those of the other levels, read 0.0 when never set.
         */
        private double cityLatitude;
        private double cityLongitude;

        public String getCountryCode() {
            return countryCode;
        }

        public String getCountryName() {
            return countryName;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public void setCountryLatitude(double countryLatitude) {
            this.countryLatitude = countryLatitude;
        }

        public void setCountryLongitude(double countryLongitude) {
            this.countryLongitude = countryLongitude;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public void setProvinceLatitude(double provinceLatitude) {
            this.provinceLatitude = provinceLatitude;
        }

        public void setProvinceLongitude(double provinceLongitude) {
            this.provinceLongitude = provinceLongitude;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setCityLatitude(double cityLatitude) {
            this.cityLatitude = cityLatitude;
        }

        public void setCityLongitude(double cityLongitude) {
            this.cityLongitude = cityLongitude;
        }
    }
}
