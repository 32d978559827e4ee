/*
 * Extends the core local session interceptor so that sub-devices behind a gateway (type 2) keep a
 * LocalSession in LocalSessionManager; every other device goes to the parent logic. Deleting a
 * gateway (type 1) first deletes each sub-device's session and then the gateway's own. The
 * expected order for a sub-device is generateSession to create the placeholder, then updateSession
 * to fill it.
 */
package cn.aldevia.sdk.core.java.inner;

import java.util.ArrayList;
import java.util.List;

public class XLinkGatewayLocalSessionInterceptor extends XLinkCoreLocalSessionInterceptor {
    /**
     * Reused buffer filled by getSubDeviceTagsFromGateway. It is locked while in use and cleared
     * afterwards, so tags from one gateway never carry into the next deletion.
     */
    private final List<String> subDeviceTags = new ArrayList<>();

    @Override
    public boolean updateSession(String deviceTag, String sessionId, byte[] devSessionPubKey) {
        // 2: sub-device behind a gateway
        if (GatewayCoreDeviceHelper.getDeviceTypeByDevTag(deviceTag) == 2) {
            LocalSession localSession = LocalSessionManager.getInstance().get(deviceTag);
            if (localSession != null) {
                // For sub-devices the device public key is stored directly as the session key.
                localSession.setSessionId(sessionId);
                localSession.setSessionKey(devSessionPubKey);
                // Records the mapping from session id to device tag in XLinkCoreDeviceManager.
                XLinkCoreDeviceManager.getInstance().putSessionMapDevice(sessionId, deviceTag);
                return true;
            }
            // No placeholder was created by generateSession, so there is nothing to update.
            return false;
        } else {
            return super.updateSession(deviceTag, sessionId, devSessionPubKey);
        }
    }

    @Override
    public SessionReadable generateSession(String deviceTag) {
        // 2: sub-device behind a gateway
        if (GatewayCoreDeviceHelper.getDeviceTypeByDevTag(deviceTag) == 2) {
            LocalSession localSession = LocalSessionManager.getInstance().get(deviceTag);
            if (localSession == null) {
                // Empty placeholder; its id and key are filled in later by updateSession.
                localSession = new LocalSession(null, null);
                LocalSessionManager.getInstance().put(deviceTag, localSession);
            }
            return localSession;
        } else {
            return super.generateSession(deviceTag);
        }
    }

    @Override
    public boolean deleteSession(String deviceTag) {
        // 1: gateway, whose sub-device sessions are removed as well
        if (GatewayCoreDeviceHelper.getDeviceTypeByDevTag(deviceTag) == 1) {
            synchronized (subDeviceTags) {
                XLinkGatewayDeviceManager.getInstance().getSubDeviceTagsFromGateway(deviceTag, subDeviceTags);
                for (String subDev : subDeviceTags) {
                    // Calls the parent directly for each sub-device, and their results are
                    // ignored; the return value reflects only the gateway's own deletion.
                    super.deleteSession(subDev);
                }
                subDeviceTags.clear();
            }
        }
        return super.deleteSession(deviceTag);
    }
}
