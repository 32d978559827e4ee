/*
 * Wraps a WxPathBean as the data field of a BaseResp; null until set.
 */
package cn.rallador.app.c.netresp;

import java.io.Serializable;

public class WxPathResp extends BaseResp implements Serializable {

    private WxPathBean data;

    public WxPathBean getData() {
        return data;
    }

    public void setData(WxPathBean data) {
        this.data = data;
    }

}
