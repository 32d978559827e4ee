/*
 * Wraps a YouzanLoginBean as the data field of a BaseResp; null until set.
 */
package cn.rallador.app.c.netresp;

import cn.rallador.app.c.dto.YouzanLoginBean;

public class YouzanLoginResp extends BaseResp {
    private YouzanLoginBean data;

    public YouzanLoginBean getData() {
        return data;
    }

    public void setData(YouzanLoginBean data) {
        this.data = data;
    }
}
