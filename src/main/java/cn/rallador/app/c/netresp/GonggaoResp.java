/*
 * Response envelope whose data is a list of GonggaoBean entries; unlike most sibling responses it
 * is not Serializable.
 */
package cn.rallador.app.c.netresp;

import cn.rallador.app.c.dto.GonggaoBean;

import java.util.ArrayList;

public class GonggaoResp extends BaseResp {
    private ArrayList<GonggaoBean> data;

    public ArrayList<GonggaoBean> getData() {
        return data;
    }

    public void setData(ArrayList<GonggaoBean> data) {
        this.data = data;
    }
}
