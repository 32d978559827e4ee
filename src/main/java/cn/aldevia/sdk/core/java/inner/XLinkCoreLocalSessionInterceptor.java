/*
 * Default session interceptor: keeps one LocalSession per device tag in LocalSessionManager, built
 * from the stored device's key-exchange length and DH type. It also keeps the core manager's
 * session-id-to-tag map in step when a session gets an id or is deleted.
 */
package cn.aldevia.sdk.core.java.inner;

import cn.aldevia.sdk.core.java.encrypt.EncryptManager;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;

public class XLinkCoreLocalSessionInterceptor implements SessionActionInterceptor {

    @Override
    public boolean updateSession(String devTag, String newSessionId, byte[] devSessionPubKey) {
        LocalSession localSession = LocalSessionManager.getInstance().get(devTag);
        XLinkCoreDevice device = XLinkInnerLocalDeviceManager.getInstance().get(devTag);
        // The stored device is required because its DH type selects the encryptor that derives the
        // session key from the public key.
        if (device != null && localSession != null && newSessionId != null && devSessionPubKey != null) {
            localSession.setDevSessionPubKey(EncryptManager.getInstance().getEncryptor((byte) device.getDHType()), devSessionPubKey);
            localSession.setSessionId(newSessionId);
            // Registers the new id so the manager can resolve it back to this tag.
            XLinkCoreDeviceManager.getInstance().putSessionMapDevice(newSessionId, devTag);
            return true;
        }
        return false;
    }

    @Override
    public boolean deleteSession(String devTag) {
        // The session is removed first, and its id then drops the manager's mapping. The result is
        // false when no session was stored.
        LocalSession localSession = LocalSessionManager.getInstance().removeByKey(devTag);
        if (localSession != null) {
            return XLinkCoreDeviceManager.getInstance().removeSessionMapDevice(localSession.getSessionId());
        }
        return false;
    }

    @Override
    public SessionReadable generateSession(String devTag) {
        LocalSession localSession = LocalSessionManager.getInstance().get(devTag);
        // 已存在则直接返回
        if (localSession != null) {
            return localSession;
        }
        // 生成新Session
        XLinkCoreDevice device = XLinkInnerLocalDeviceManager.getInstance().get(devTag);
        if (device != null) {
            try {
                // If construction fails, the exception is swallowed, nothing is stored and null is
                // returned.
                localSession = new LocalSession(device.getMaxKeyExchangeParamLength(), (byte) device.getDHType());
                // 保存新产生的Session
                LocalSessionManager.getInstance().put(devTag, localSession);
                return localSession;
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    @Override
    public SessionReadable getReadableSession(String devTag) {
        return LocalSessionManager.getInstance().get(devTag);
    }
}
