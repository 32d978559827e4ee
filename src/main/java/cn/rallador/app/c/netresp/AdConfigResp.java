/*
 * Response envelope for home page ads. BaseResp supplies the code, and data holds the AdConfigBean
 * list, which is null when absent.
 */
package cn.rallador.app.c.netresp;

import cn.rallador.app.c.dto.AdConfigBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述：首页广告信息
 *
 */
public class AdConfigResp extends BaseResp implements Serializable {
    private ArrayList<AdConfigBean> data;

    public ArrayList<AdConfigBean> getData() {
        return data;
    }

    public void setData(ArrayList<AdConfigBean> data) {
        this.data = data;
    }
}
