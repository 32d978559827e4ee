/*
 * Holds the unpaid order count as a String in data. It does not extend BaseResp, so it has no
 * envelope code.
 */
package cn.rallador.app.c.netresp;

import java.io.Serializable;

/**
 * 描述：未支付订单数量
 *
 */
public class NeedPayOrderCountResp implements Serializable {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
