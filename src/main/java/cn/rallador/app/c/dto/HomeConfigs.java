/*
 * Wraps a server response: it extends BaseResp and adds a data section whose only field is the
 * door-entry route, held as a MicroAppBean.
 */
package cn.rallador.app.c.dto;

import java.io.Serializable;

/**
 * Home page configuration of a project (the door entry).
 */
public class HomeConfigs extends cn.rallador.app.c.netresp.BaseResp implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * This nested payload and its access_control stay null until set, so read both with null
     * checks.
     */
    public static class Data implements Serializable {
        private cn.rallador.app.c.dto.MicroAppBean access_control;

        public cn.rallador.app.c.dto.MicroAppBean getAccess_control() {
            return access_control;
        }

        public void setAccess_control(cn.rallador.app.c.dto.MicroAppBean access_control) {
            this.access_control = access_control;
        }
    }
}
