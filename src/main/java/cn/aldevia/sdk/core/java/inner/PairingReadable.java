/*
 * Read-only view of a pairing: its handshake session, validity checks, pairing id and signature,
 * and a JSON export under keys the caller chooses.
 */
package cn.aldevia.sdk.core.java.inner;

import cn.aldevia.sdk.common.json.JSONObject;

/** Read view of a pairing session. */
public interface PairingReadable {
    SessionReadable getHandshakeSession();

    boolean isHandshakeSessionValid();

    boolean isPairingSessionValid();

    short getPairingId();

    byte[] getPairingSignature();

    JSONObject getPairingInfoJson(JSONObject root, String pairingIdKey, String pairingSignatureKey);
}
