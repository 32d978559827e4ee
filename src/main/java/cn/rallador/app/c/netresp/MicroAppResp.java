/*
 * Response envelope with a single MicroAppBean in data rather than a list; it is not Serializable.
 */
package cn.rallador.app.c.netresp;

import cn.rallador.app.c.dto.MicroAppBean;

public class MicroAppResp extends BaseResp {
    private MicroAppBean data;

    public MicroAppBean getData() {
        return data;
    }

    public void setData(MicroAppBean data) {
        this.data = data;
    }
}
