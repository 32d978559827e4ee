/*
 * Response envelope for the web app download config, listing MicroAppBean entries in data;
 * MicroAppResp carries a single one.
 */
package cn.rallador.app.c.netresp;

import cn.rallador.app.c.dto.MicroAppBean;

import java.util.ArrayList;

/**
 * 描述：web应用下载配置
 *
 */
public class MicroappConfigResp extends BaseResp {

    private ArrayList<MicroAppBean> data;

    public ArrayList<MicroAppBean> getData() {
        return data;
    }

    public void setData(ArrayList<MicroAppBean> data) {
        this.data = data;
    }
}
