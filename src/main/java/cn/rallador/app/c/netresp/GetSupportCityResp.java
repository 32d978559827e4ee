/*
 * An envelope for the supported-cities answer. Its data holds two lists, cityList and hostList,
 * and each entry in either list carries only a city name.
 */
package cn.rallador.app.c.netresp;

import java.io.Serializable;
import java.util.List;

/**
 * Cities that have communities: hot cities and all cities.
 */
public class GetSupportCityResp extends BaseResp implements Serializable {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * The two lists are filled independently of each other; either one may be null or empty.
     */
    public static class DataDTO implements Serializable {
        private List<CityListDTO> cityList;
        private List<HostListDTO> hostList;

        public List<CityListDTO> getCityList() {
            return cityList;
        }

        public void setCityList(List<CityListDTO> cityList) {
            this.cityList = cityList;
        }

        public List<HostListDTO> getHostList() {
            return hostList;
        }

        public void setHostList(List<HostListDTO> hostList) {
            this.hostList = hostList;
        }

        /**
         * The two entry types are distinct classes with the same single field, so an entry of one
         * type cannot be put into the other list without copying it.
         */
        public static class CityListDTO implements Serializable {
            private String cityName;

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }
        }

        /**
         * Same shape as CityListDTO, but a separate type used for the other list.
         */
        public static class HostListDTO implements Serializable {
            private String cityName;

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }
        }
    }
}
