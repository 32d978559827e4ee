/*
 * A serializable holder for a notice's id, title and new flag, with plain getters and setters.
 */
package cn.rallador.app.c.dto;

import java.io.Serializable;

/**
 * A notice of the home feed.
 */
public class GonggaoBean implements Serializable {
    private String id;
    private String title;
    /**
     * isNew is a String, not a boolean, so callers must compare its text; it stays null until set.
     */
    private String isNew;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }
}
