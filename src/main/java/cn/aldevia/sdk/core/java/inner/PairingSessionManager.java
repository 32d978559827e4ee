/*
 * Single shared AbsManager instance that holds LocalPairingSession objects under MAC address
 * strings. Its private constructor makes it the only instance.
 */
package cn.aldevia.sdk.core.java.inner;

import cn.aldevia.sdk.common.data.AbsManager;


/** Pairing sessions, keyed by device MAC address. */
public class PairingSessionManager extends AbsManager<String, LocalPairingSession> {
    private static final PairingSessionManager INSTANCE = new PairingSessionManager();

    public static PairingSessionManager getInstance() {
        return INSTANCE;
    }

    private PairingSessionManager() {
    }
}
