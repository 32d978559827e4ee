/*
 * City row for the picker, built from either kind of entry in the supported-city response; both
 * converters copy only the city name.
 */
package cn.rallador.app.c.bean;

import cn.rallador.app.c.netresp.GetSupportCityResp;

import java.io.Serializable;

/**
 * A city row of the city picker.
 */
public class ChooseCityBean implements Serializable {
    private String name;

    /**
     * Host-list and city-list entries convert the same way, so both look alike once in the picker.
     */
    public static ChooseCityBean convertFromResp(GetSupportCityResp.DataDTO.HostListDTO dto) {
        ChooseCityBean bean = new ChooseCityBean();
        bean.name = dto.getCityName();
        return bean;
    }

    public static ChooseCityBean convertFromResp(GetSupportCityResp.DataDTO.CityListDTO dto) {
        ChooseCityBean bean = new ChooseCityBean();
        bean.name = dto.getCityName();
        return bean;
    }

    public String getName() {
        return name;
    }
}
