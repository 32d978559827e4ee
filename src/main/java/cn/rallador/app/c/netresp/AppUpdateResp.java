/*
 * Wraps the update check answer: BaseResp's code and message plus an AppUpdateBean under data,
 * which is null when the server sends none.
 */
package cn.rallador.app.c.netresp;

import java.io.Serializable;

/**
 * App update check answer.
 */
public class AppUpdateResp extends BaseResp implements Serializable {
    private cn.rallador.app.c.dto.AppUpdateBean data;

    public cn.rallador.app.c.dto.AppUpdateBean getData() {
        return data;
    }

    public void setData(cn.rallador.app.c.dto.AppUpdateBean data) {
        this.data = data;
    }
}
