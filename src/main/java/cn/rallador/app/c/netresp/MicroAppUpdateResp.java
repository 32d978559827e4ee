/*
 * Response envelope with one MicroAppUpdateBean in data, on top of BaseResp's fields; this class
 * is Serializable.
 */
package cn.rallador.app.c.netresp;

import cn.rallador.app.c.dto.MicroAppUpdateBean;

import java.io.Serializable;

public class MicroAppUpdateResp extends BaseResp implements Serializable {
    private MicroAppUpdateBean data;

    public MicroAppUpdateBean getData() {
        return data;
    }

    public void setData(MicroAppUpdateBean data) {
        this.data = data;
    }
}
