package com.dranoto.smartlife.sdk.storage;

/** User settings of the SDK kept in Prefs; the token of the signed-in lock account. */
public final class Settings {
    private static Settings instance;

    public static synchronized Settings getInstance() {
        if (instance == null) instance = new Settings();
        return instance;
    }

    private Settings() {
    }

    public String getToken() {
        Prefs.init();
        return Prefs.getString("sdk_token", null);
    }
}
