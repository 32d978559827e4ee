/*
 * Wraps a single article bean as the data field of a BaseResp; data stays null until set.
 */
package cn.rallador.app.c.netresp;

import java.io.Serializable;

public class ServiceMallArticleResultResp extends BaseResp implements Serializable {

    private ServiceMallArticleResultBean data;

    public ServiceMallArticleResultBean getData() {
        return data;
    }

    public void setData(ServiceMallArticleResultBean data) {
        this.data = data;
    }

}
