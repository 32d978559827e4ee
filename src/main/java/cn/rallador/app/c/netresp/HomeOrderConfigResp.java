/*
 * Response envelope for the home page ordering config, holding HomeItemOrderBean entries in data;
 * it is not Serializable.
 */
package cn.rallador.app.c.netresp;

import cn.rallador.app.c.dto.HomeItemOrderBean;

import java.util.ArrayList;

/**
 * 描述：首页排序
 *
 */
public class HomeOrderConfigResp extends BaseResp {

    private ArrayList<HomeItemOrderBean> data;

    public ArrayList<HomeItemOrderBean> getData() {
        return data;
    }

    public void setData(ArrayList<HomeItemOrderBean> data) {
        this.data = data;
    }
}
