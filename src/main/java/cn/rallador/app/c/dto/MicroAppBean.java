/*
 * A serializable route read by navigation code: what kind of target it is, where the target lives,
 * which version to load, an optional check to run first, and display options. It holds no logic;
 * each field is a plain getter and setter pair, so nothing here checks that the type fits the
 * other fields.
 */
package cn.rallador.app.c.dto;

import java.io.Serializable;

/**
 * A route the server configures for a button, icon, ad or push: type (h5, microApp/2, uni/3,
 * youzan, native, yunzhiyi, yjzdbill), target uri/path/args/version, an optional permission check
 * (checkUrl, tipMsg) and how to show it (hideNavbar, pageConfig).
 */
public class MicroAppBean implements Serializable {
    private String id;
    private String name;
    private String icon;
    /**
     * type is free text; the values named in the class comment are not enforced, so an unknown
     * type arrives unchanged.
     */
    private String type;
    private String uri;
    private String path;
    /**
     * args is a single String, not a map; any structure inside it is left to the reader.
     */
    private String args;
    private String version;
    /**
     * checkUrl and tipMsg are independent; nothing here requires a tipMsg when checkUrl is set.
     */
    private String checkUrl;
    private String tipMsg;
    private String pageConfig;
    /**
     * Defaults to false when the route does not set it.
     */
    private boolean hideNavbar;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getArgs() {
        return args;
    }

    public void setArgs(String args) {
        this.args = args;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCheckUrl() {
        return checkUrl;
    }

    public void setCheckUrl(String checkUrl) {
        this.checkUrl = checkUrl;
    }

    public String getTipMsg() {
        return tipMsg;
    }

    public void setTipMsg(String tipMsg) {
        this.tipMsg = tipMsg;
    }

    public String getPageConfig() {
        return pageConfig;
    }

    public void setPageConfig(String pageConfig) {
        this.pageConfig = pageConfig;
    }

    public boolean isHideNavbar() {
        return hideNavbar;
    }

    public void setHideNavbar(boolean hideNavbar) {
        this.hideNavbar = hideNavbar;
    }
}
