/*
 * Base class for local MQTT tasks that encrypt outgoing payloads and decrypt incoming ones, but
 * only when the task's device reports encryption type 1; otherwise both directions go to the
 * parent class unchanged. Subclasses supply the key through getEncryptorKey, and the cipher comes
 * from getEncryptor, which is the shared EncryptManager.CRYPTOR unless overridden. Any failure
 * sets a coded XLinkCoreException and returns null.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.CommonUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.java.encrypt.Cryptor;
import cn.aldevia.sdk.core.java.encrypt.EncryptManager;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;

import java.security.GeneralSecurityException;

/*
 * 本地MQTT任务，设备支持加密时对请求加密、对响应解密
 * */
public abstract class XLinkLocalEncryptMQTTTask<T> extends XLinkLocalMQTTTask<T> {
    private static final String TAG = "XLinkLocalEncryptMQTTTask";

    protected XLinkLocalEncryptMQTTTask(Builder builder) {
        super(builder);
    }

    @Override
    protected byte[] interceptResponse(final byte[] response) {
        //处理设备返回的response
        if(response == null) {
            // The null check comes before the encryption check, so a null payload fails the task
            // even for devices without encryption.
            XLog.e(TAG, "weired!!!, response payload from client is null");
            setError(new XLinkCoreException("payload is null", 400316));
            return null;
        }
        if(!publishRequest()) {
            return super.interceptResponse(response);
        }
        try {
            byte[] encryptKey = getEncryptorKey();
            // The device's encryption type is checked first, so the key is fetched only for
            // devices that decrypt.
            byte[] decryptData = getEncryptor().decrypt(response, encryptKey);
            XLog.d(TAG, null, "before decrypt: topic=", responseTopic(), " payload=", ByteUtil.bytesToHex(decryptData));
            return decryptData;
        }
        catch (GeneralSecurityException e) {
            XLog.e(TAG, null, "exception occurs when local request decrypted-->", e);
            setError(new XLinkCoreException("decrypt fail", 400303, e));
            return null;
        }
    }

    @Override
    protected XLinkMQTTRepReqTask.Request interceptRequest(XLinkMQTTRepReqTask.Request request) {
        //处理发送给设备的request
        if(!publishRequest() || request == null || CommonUtil.isEmpty(request.payload)) {
            // A null request, an empty payload or a device without encryption passes through
            // without fetching any key.
            return super.interceptRequest(request);
        }
        try {
            byte[] encryptKey = getEncryptorKey();
            // The plaintext is kept only for the debug log below.
            byte[] payload = request.payload;
            // The ciphertext replaces the payload on the same request object that is returned.
            request.payload = getEncryptor().encrypt(request.payload, encryptKey);
            XLog.d(TAG, null, "before doEncrypt: topic=", request.topic, " payload=", ByteUtil.bytesToHex(payload));
            return request;
        }
        catch (Exception e) {
            XLog.e(TAG, null, "exception occurs when local request encrypted-->", e);
            setError(new XLinkCoreException("encrypt fail", 400302, e));
            return null;
        }
    }

    private boolean publishRequest() {
        // A task with no device gets false, so nothing is encrypted or decrypted.
        return getCoreDevice() != null && getCoreDevice().getSuppertedEncryptType() == 1;
    }

    /**
     * Subclasses may override this to supply a different cipher.
     */
    protected Cryptor getEncryptor() {
        return EncryptManager.CRYPTOR;
    }

    protected abstract byte[] getEncryptorKey();

    public static abstract class Builder<T extends XLinkLocalEncryptMQTTTask<V>, B extends Builder, V> extends XLinkLocalMQTTTask.Builder<T, B, V> {

        protected Builder() {
        }
    }
}
