/*
 * Response envelope whose data holds a single ServeMallGetAccessTokenBean, on top of BaseResp's
 * shared fields.
 */
package cn.rallador.app.c.netresp;

import java.io.Serializable;

public class ServeMallGetAccessTokenResp extends BaseResp implements Serializable {
    private ServeMallGetAccessTokenBean data;

    public ServeMallGetAccessTokenBean getData() {
        return data;
    }

    public void setData(ServeMallGetAccessTokenBean data) {
        this.data = data;
    }
}
