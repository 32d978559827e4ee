/*
 * Serializable pair of strings, a path and a userName, with plain getters and setters; both start
 * as null.
 */
package cn.rallador.app.c.netresp;

import java.io.Serializable;

/**
 * Mini program share target.
 */
public class WxPathBean implements Serializable {
    private String path;
    private String userName;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
