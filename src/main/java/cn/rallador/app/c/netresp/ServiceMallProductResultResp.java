/*
 * Wraps one product detail bean as the data field of a BaseResp; data stays null until set.
 */
package cn.rallador.app.c.netresp;

import java.io.Serializable;

public class ServiceMallProductResultResp extends BaseResp implements Serializable {

    private ServiceMallProductResultBean data;

    public ServiceMallProductResultBean getData() {
        return data;
    }

    public void setData(ServiceMallProductResultBean data) {
        this.data = data;
    }

}
