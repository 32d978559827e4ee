/*
 * Carries the server's update offer as a plain serializable bean; each field has a getter and a
 * setter, and nothing is checked.
 */
package cn.rallador.app.c.dto;

import java.io.Serializable;

/**
 * A newer app version: download url, notes, name, forced or not (1).
 */
public class AppUpdateBean implements Serializable {
    private String url;
    private String memo;
    private String name;
    /**
     * Kept as the raw int from the server; this class gives the value no meaning and leaves the
     * test for 1 to callers.
     */
    private int forceUpdate;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }
}
