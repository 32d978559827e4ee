/*
 * Response envelope wrapping one ServiceMallArticleListResultBean in data, on top of BaseResp's
 * shared fields.
 */
package cn.rallador.app.c.netresp;

import java.io.Serializable;

public class ServiceMallArticleListResultResp extends BaseResp implements Serializable {

    private ServiceMallArticleListResultBean data;

    public ServiceMallArticleListResultBean getData() {
        return data;
    }

    public void setData(ServiceMallArticleListResultBean data) {
        this.data = data;
    }
}
