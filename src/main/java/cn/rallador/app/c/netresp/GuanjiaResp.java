/*
 * Response envelope carrying a list of GuanjiaBean entries in data, on top of BaseResp's fields;
 * it is not Serializable.
 */
package cn.rallador.app.c.netresp;

import cn.rallador.app.c.dto.GuanjiaBean;

import java.util.ArrayList;

/**
 * 描述：管家信息
 *
 */
public class GuanjiaResp extends BaseResp {
    private ArrayList<GuanjiaBean> data;

    public ArrayList<GuanjiaBean> getData() {
        return data;
    }

    public void setData(ArrayList<GuanjiaBean> data) {
        this.data = data;
    }
}
