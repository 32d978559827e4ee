package com.privonia.modules.engine.utils;

/**
 * EventBus message a web page sends to the native shell (show/hide tab bar, open a URL, go to a tab).
 */
public class XEngineMessage {
    private final String type;
    private final String msg;
    private final boolean hideNavbar;

    public XEngineMessage(String type, String msg, boolean hideNavbar) {
        this.type = type;
        this.msg = msg;
        this.hideNavbar = hideNavbar;
    }

    public String getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isHideNavbar() {
        return hideNavbar;
    }
}
