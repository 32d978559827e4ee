/*
 * Response envelope wrapping one ServeMallIndexResultBean in data, so the topic list is found at
 * data.tplTopicVoList.
 */
package cn.rallador.app.c.netresp;

import java.io.Serializable;

public class ServeMallIndexResultResp extends BaseResp implements Serializable {

    private ServeMallIndexResultBean data;

    public ServeMallIndexResultBean getData() {
        return data;
    }

    public void setData(ServeMallIndexResultBean data) {
        this.data = data;
    }
}
