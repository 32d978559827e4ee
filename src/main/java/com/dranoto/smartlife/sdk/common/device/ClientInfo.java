package com.dranoto.smartlife.sdk.common.device;

import com.dranoto.smartlife.sdk.storage.Prefs;

import java.util.UUID;

/** A client id made once per install and kept in the SDK prefs. */
public final class ClientInfo {

    public static String getClientId() {
        Prefs.init();
        String id = Prefs.getString("client_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            Prefs.putString("client_id", id);
        }
        return id;
    }
}
