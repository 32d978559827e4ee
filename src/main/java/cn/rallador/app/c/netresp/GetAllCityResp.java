/*
 * An envelope whose data is an ArrayList of CityBean entries, null when the answer has no list.
 */
package cn.rallador.app.c.netresp;

import java.io.Serializable;
import java.util.List;

/**
 * Cities with communities (old list).
 */
public class GetAllCityResp extends BaseResp implements Serializable {
    /**
     * Declared as ArrayList rather than List, so callers get the concrete type.
     */
    private java.util.ArrayList<cn.rallador.app.c.dto.CityBean> data;

    public java.util.ArrayList<cn.rallador.app.c.dto.CityBean> getData() {
        return data;
    }

    public void setData(java.util.ArrayList<cn.rallador.app.c.dto.CityBean> data) {
        this.data = data;
    }
}
