/*
 * Holds SDK-wide settings in Prefs behind a lazily created singleton. The init flag is handled by
 * static methods, while the session and open id each keep an in-memory copy alongside the stored
 * one. Its store overrides do nothing and report success or a count of zero.
 */
package com.dranoto.smartlife.sdk.storage;

import com.dranoto.smartlife.sdk.storage.local.base.BaseStore;

public class SdkConfig extends BaseStore {

    public static SdkConfig getInstance() {
        if (instance == null) {
            synchronized (SdkConfig.class) {
                if (instance == null) {
                    instance = new SdkConfig();
                }
            }
        }
        return instance;
    }

    private static SdkConfig instance;
    private String session, oid;

    private SdkConfig() {
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final boolean flush() {
        return true;
    }

    @Override
    public final boolean clear() {
        return true;
    }

    @Override
    public final int count() {
        return 0;
    }

    public static void setSdkInit(boolean v) {
        Prefs.init();
        Prefs.putBoolean("sdk_init", v);
    }

    /**
     * Returns the sdk_init flag that setSdkInit stored through Prefs.
     */
    public static boolean isSdkInit() {
        Prefs.init();
        return Prefs.getBoolean("sdk_init");
    }

    public final void setSession(String v) {
        session = v;
        Prefs.init();
        Prefs.putString("sdk_session", v);
    }

    /**
     * Prefs is read only while the cached value is null, so when nothing is stored it is read
     * again on every call; setSession updates both copies.
     */
    public final String getSession() {
        if (session == null) {
            Prefs.init();
            session = Prefs.getString("sdk_session", null);
        }
        return session;
    }

    public final void setOid(String v) {
        oid = v;
        Prefs.init();
        Prefs.putString("sdk_oid", v);
    }

    /**
     * Uses the same caching as getSession, under the sdk_oid key.
     */
    public final String getOid() {
        if (oid == null) {
            Prefs.init();
            oid = Prefs.getString("sdk_oid", null);
        }
        return oid;
    }
}
