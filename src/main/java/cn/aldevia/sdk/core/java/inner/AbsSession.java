/*
 * Holds the state of one Diffie-Hellman session: the app key pair, the DH parameters, the device
 * public key, the derived session key and a session id. The keys are fixed at construction, either
 * generated by the DHEncryptor that EncryptManager gives for the DH type or passed in. The session
 * key appears only once setDevSessionPubKey supplies a changed device key, and the id is set
 * separately. Validity needs both a non-empty key and a non-empty id. Equality and hashing use the
 * session key alone, and the hash is cached.
 */
package cn.aldevia.sdk.core.java.inner;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.CommonUtil;
import cn.aldevia.sdk.common.JsonBuilder;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.java.encrypt.DHEncryptor;
import cn.aldevia.sdk.core.java.encrypt.DhKeyPair;
import cn.aldevia.sdk.core.java.encrypt.DhKeyParams;
import cn.aldevia.sdk.core.java.encrypt.DhParam;
import cn.aldevia.sdk.core.java.encrypt.EncryptManager;

import java.util.Arrays;

abstract class AbsSession implements SessionReadable {
    byte[] devSessionPubKey;
    byte[] appSessionPriKey;
    byte[] appSessionPubKey;
    byte[] sessionKey;
    DhParam dhParam;
    /**
     * Starts empty, so isSessionIdValid stays false until setSessionId stores a non-empty id.
     */
    String sessionId = "";

    /**
     * Cached hash of sessionKey, where 0 means not computed yet; genSessionKey resets it to 0.
     */
    private int hashValue;

    protected abstract String getName();

    protected AbsSession() {
    }

    public AbsSession(short nlen, byte dhType) throws Exception {
        DHEncryptor dhEncryptor = EncryptManager.getInstance().getDHEncryptor(dhType);
        // The parameters, the app key pair and the DhParam all come from the same encryptor, so
        // the later session-key computation uses matching values.
        DhKeyParams params = dhEncryptor.createKeyParams(nlen);
        DhKeyPair appDhKeyPair = dhEncryptor.computeKeyPairFromParams(params);
        DhParam param = dhEncryptor.toDhParam(params);
        setKeys(appDhKeyPair.privateKey.getEncoded(),
                appDhKeyPair.publicKey.getEncoded(),
                param);
    }

    public AbsSession(byte[] appSessionPriKey, byte[] appSessionPubKey, DhParam dhParam) {
        setKeys(appSessionPriKey, appSessionPubKey, dhParam);
    }

    private void setKeys(byte[] appSessionPriKey, byte[] appSessionPubKey, DhParam dhParam) {
        this.appSessionPriKey = appSessionPriKey;
        this.appSessionPubKey = appSessionPubKey;
        this.dhParam = dhParam;
    }

    @Override
    public boolean isSessionValid() {
        return !ByteUtil.isEmpty(sessionKey) && isSessionIdValid();
    }

    @Override
    public boolean isSessionIdValid() {
        return !StringUtil.isEmpty(sessionId);
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public byte[] getSessionSecretKey() {
        // Returns the stored array itself, unlike the key getters below, which hand out copies.
        if (sessionKey == null) return ByteUtil.EMPTY_BYTES;
        return sessionKey;
    }

    @Override
    public byte[] getAppSessionPubKey() {
        return appSessionPubKey != null ? Arrays.copyOf(appSessionPubKey, appSessionPubKey.length) : ByteUtil.EMPTY_BYTES;
    }

    @Override
    public byte[] getAppSessionPriKey() {
        return appSessionPriKey != null ? Arrays.copyOf(appSessionPriKey, appSessionPriKey.length) : ByteUtil.EMPTY_BYTES;
    }

    @Override
    public byte[] getDevSessionPubKey() {
        return devSessionPubKey != null ? Arrays.copyOf(devSessionPubKey, devSessionPubKey.length) : ByteUtil.EMPTY_BYTES;
    }

    @Override
    public byte[] getDHParamP() {
        return dhParam != null && dhParam.p != null ? dhParam.p : ByteUtil.EMPTY_BYTES;
    }

    @Override
    public byte getDHParamG() {
        return dhParam != null ? dhParam.g : 0;
    }

    public void setDevSessionPubKey(DHEncryptor dhInterface, byte[] devSessionPubKey) {
        // Arrays.equals treats two nulls as equal, so repeating the same key, or passing null when
        // none is held, skips regeneration. A new null key clears sessionKey through
        // genSessionKey.
        if (!Arrays.equals(devSessionPubKey, this.devSessionPubKey)) {
            XLog.d(getName(), "devSessionPubKey is update and sessionKey need to update too");
            this.devSessionPubKey = devSessionPubKey;
            genSessionKey(dhInterface);
        }
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    private void genSessionKey(DHEncryptor dhInterface) {

        // All three inputs are required, and if any is missing the session key is cleared so
        // isSessionValid turns false.
        if (devSessionPubKey != null && appSessionPriKey != null && dhParam != null) {
            try {
                sessionKey = dhInterface.computeSessionKey(devSessionPubKey, appSessionPriKey, dhParam.p, new byte[]{dhParam.g});
                if (sessionKey == null) {
                    XLog.d(getName(), "weird,happened in [genSessionKey] params for generating key should not be null,maybe start open session in a wrong way");
                } else {
                    XLog.d(getName(), "generate session key success");
                }
            } catch (Exception e) {
                XLog.e(getName(), "generate session key fail:" + e.getMessage());
                // A failed computation leaves no stale key from an earlier exchange.
                sessionKey = null;
            }
        } else {
            sessionKey = null;
        }
        hashValue = 0;
    }

    @Override
    public int hashCode() {
        if (hashValue == 0) {
            // Arrays.hashCode of a null key is 0, so a session without a key recomputes the hash
            // on every call.
            hashValue = Arrays.hashCode(sessionKey);
        }
        return hashValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!CommonUtil.isClassEquals(getClass(), o)) return false;

        AbsSession session = (AbsSession) o;

        // Two sessions of the same class are equal when their session key bytes match, including
        // when both have no key.
        return Arrays.equals(sessionKey, session.sessionKey);
    }

    @Override
    public String toString() {
        return JsonBuilder.newJsonBuilder()
                .putBytesToHex("devSessionPubKey", devSessionPubKey)
                .putBytesToHex("appSessionPriKey", appSessionPriKey)
                .putBytesToHex("appSessionPubKey", appSessionPubKey)
                .put("sessionId", sessionId)
                .putBytesToHex("sessionKey", sessionKey)
                .putBytesToHex("DHParam-P", getDHParamP())
                .put("DHParam-G", getDHParamG())
                .toString();
    }
}
