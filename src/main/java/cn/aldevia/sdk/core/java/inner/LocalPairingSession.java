/*
 * Holds the local pairing state for one device, in one of two forms. The first is a Diffie-Hellman
 * handshake session built from that device's key-exchange settings; the second is a pairing id and
 * signature that are already known. Two static factories pick the form. On the device-tag path,
 * the device is looked up in XLinkInnerLocalDeviceManager, and the handshake stays null if it is
 * not found. updateHandshakeSession later stores the device's session public key and session id
 * into that handshake. Equality and hashCode depend only on the signature bytes, and the hash is
 * cached until setPairingSignature resets it.
 */
package cn.aldevia.sdk.core.java.inner;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.CommonUtil;
import cn.aldevia.sdk.common.JsonBuilder;
import cn.aldevia.sdk.common.json.JSONObject;
import cn.aldevia.sdk.core.java.encrypt.DHEncryptor;
import cn.aldevia.sdk.core.java.encrypt.EncryptManager;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;

import java.util.Arrays;

class LocalPairingSession implements PairingReadable {

    /**
     * Handshake path: if the tag is unknown the handshake stays null, so isHandshakeSessionValid
     * returns false and updateHandshakeSession does nothing.
     */
    static LocalPairingSession createForDevice(String deviceTag) throws Exception {
        return new LocalPairingSession(deviceTag);
    }

    /**
     * Credentials path: the session carries an id and signature but never gets a handshake
     * session.
     */
    static LocalPairingSession createWithSignature(short pairingId, byte[] pairingSignature) {
        return new LocalPairingSession(pairingId, pairingSignature);
    }

    private PairingHandshakeSession handshakeSession;
    private short pairingId;
    private byte[] pairingSignature;

    private LocalPairingSession(String deviceTag) throws Exception {
        initHandshakeSession(deviceTag);
    }

    private LocalPairingSession(short pairingId, byte[] pairingSignature) {
        setPairingId(pairingId);
        setPairingSignature(pairingSignature);
    }

    /**
     * Creates the handshake only once. The key-exchange length limit and the DH type come from the
     * device record, with the DH type narrowed to a byte. The field is returned, so the result is
     * null when the device is not found.
     */
    private SessionReadable initHandshakeSession(String deviceTag) throws Exception {
        if (handshakeSession == null) {
            XLinkCoreDevice device = XLinkInnerLocalDeviceManager.getInstance().get(deviceTag);
            if (device != null) {
                handshakeSession = new PairingHandshakeSession(device.getMaxKeyExchangeParamLength(), (byte)device.getDHType());
            }
        }
        return handshakeSession;
    }

    @Override
    public short getPairingId() {
        return pairingId;
    }

    @Override
    public byte[] getPairingSignature() {
        // Returns an empty array instead of null, so callers can read the length or bytes without
        // a null check.
        return pairingSignature == null ? ByteUtil.EMPTY_BYTES : pairingSignature;
    }

    @Override
    public SessionReadable getHandshakeSession() {
        return handshakeSession;
    }

    @Override
    public boolean isHandshakeSessionValid() {
        return handshakeSession != null && handshakeSession.isSessionValid();
    }

    @Override
    public boolean isPairingSessionValid() {
        // Valid as soon as a non-empty signature is set; the handshake state plays no part in this
        // check.
        return !ByteUtil.isEmpty(pairingSignature);
    }

    @Override
    public JSONObject getPairingInfoJson(JSONObject root, String pairingIdKey, String pairingSignatureKey) {
        // unshortToInt reads the short as unsigned, so a pairingId of -1 (0xFFFF) is written as
        // "65535", not "-1".
        root.put(pairingIdKey, String.valueOf(ByteUtil.unshortToInt(pairingId)));
        root.put(pairingSignatureKey, ByteUtil.bytesToHex(pairingSignature));
        return root;
    }

    /**
     * Returns false when there is no handshake or the device can no longer be found. The encryptor
     * is chosen by the device's current DH type and is handed over together with the device public
     * key, before the session id is stored.
     */
    public boolean updateHandshakeSession(String deviceTag, String sessionId, byte[] devSessionPubKey) {
        if (handshakeSession != null) {
            XLinkCoreDevice device = XLinkInnerLocalDeviceManager.getInstance().get(deviceTag);
            if (device != null) {
                DHEncryptor dhEncryptor = EncryptManager.getInstance().getEncryptor((byte) device.getDHType());
                handshakeSession.setDevSessionPubKey(dhEncryptor, devSessionPubKey);
                handshakeSession.setSessionId(sessionId);
                return true;
            }
        }
        return false;
    }

    public PairingHandshakeSession getPairingHandshakeSession() {
        return handshakeSession;
    }

    public void setPairingId(short pairingId) {
        this.pairingId = pairingId;
    }

    public void setPairingSignature(byte[] pairingSignature) {
        this.pairingSignature = pairingSignature;
        // Setting the cache back to 0 makes the next hashCode call recompute from the new bytes.
        this.hashCache = 0;
    }

    /**
     * Zero means "not yet computed"; a signature whose array hash is itself 0 is simply recomputed
     * on each call.
     */
    private int hashCache;

    @Override
    public int hashCode() {
        if (hashCache == 0) {
            hashCache = Arrays.hashCode(pairingSignature);
        }
        return hashCache;
    }

    @Override
    public boolean equals(Object obj) {
        // Only objects of the same class are compared, and pairingId and the handshake are
        // ignored, so two sessions with equal signatures but different ids are equal.
        if (CommonUtil.isClassEquals(getClass(), obj)) {
            LocalPairingSession session = (LocalPairingSession) obj;
            return Arrays.equals(pairingSignature, session.pairingSignature);
        }
        return false;
    }

    @Override
    public String toString() {
        return JsonBuilder.newJsonBuilder()
                .put("pairingId", pairingId)
                .putBytesToHex("pairingSignature", pairingSignature)
                .toString();
    }
}
