/*
 * Creates, reads, updates and deletes pairing sessions, mostly keyed by device MAC. Cloud creation
 * takes the pairing id and signature up front, and local creation also takes the device tag. The
 * update methods report their outcome as a boolean.
 */
package cn.aldevia.sdk.core.java.inner;

import cn.aldevia.sdk.common.json.JSONObject;

public interface PairingSessionActionInterceptor {
    PairingReadable generatePairingSessionForCloud(String mac, short pairingId, byte[] pairingSignature);

    PairingReadable generatePairingSessionForLocal(String deviceTag, String mac);

    PairingReadable getReadablePairingSession(String deviceMac);

    boolean updateHandshakeSession(String devTag, String deviceMac, String newSessionId, byte[] devSessionPubKey);

    boolean updatePairingSession(String deviceMac, short pairingId, byte[] pairingSignature);

    void deletePairingSession(String deviceMac);

    void getPairInfoJson(JSONObject jObj);
}
