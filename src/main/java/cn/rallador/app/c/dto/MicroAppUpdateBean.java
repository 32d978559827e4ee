/*
 * A serializable pair of a download URL and the program version found at it.
 */
package cn.rallador.app.c.dto;

import java.io.Serializable;

/**
 * Download of a micro app version.
 */
public class MicroAppUpdateBean implements Serializable {
    private String sourceUrl;
    /**
     * The version is text, so comparing versions needs parsing; plain string order puts "10"
     * before "9".
     */
    private String programVersion;

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getProgramVersion() {
        return programVersion;
    }

    public void setProgramVersion(String programVersion) {
        this.programVersion = programVersion;
    }
}
