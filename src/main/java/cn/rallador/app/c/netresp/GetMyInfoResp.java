/*
 * An envelope for the my-info call that holds the user's UserBean under data; data stays null when
 * the answer omits it.
 */
package cn.rallador.app.c.netresp;

import java.io.Serializable;

/**
 * My info answer.
 */
public class GetMyInfoResp extends BaseResp implements Serializable {
    private cn.rallador.app.c.dto.UserBean data;

    public cn.rallador.app.c.dto.UserBean getData() {
        return data;
    }

    public void setData(cn.rallador.app.c.dto.UserBean data) {
        this.data = data;
    }
}
