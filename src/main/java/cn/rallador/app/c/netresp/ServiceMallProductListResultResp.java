/*
 * Wraps a product-list result bean as the data of a BaseResp; data stays null until set.
 */
package cn.rallador.app.c.netresp;

import java.io.Serializable;

public class ServiceMallProductListResultResp extends BaseResp implements Serializable {

    private ServiceMallProductListResultBean data;

    public ServiceMallProductListResultBean getData() {
        return data;
    }

    public void setData(ServiceMallProductListResultBean data) {
        this.data = data;
    }

}
