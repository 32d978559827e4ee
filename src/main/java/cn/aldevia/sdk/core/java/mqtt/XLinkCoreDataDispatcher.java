/*
 * Process-wide singleton that hands raw device data to registered interceptors and offers helpers
 * for parsing paths and decrypting local data. Local and cloud interceptors are kept in separate
 * copy-on-write sets, so a dispatch loop iterates a snapshot while others register or unregister.
 * Each dispatch offers the data in set order until one interceptor returns true. extractId and
 * extractSession read a numeric id and a session segment from paths; decryptLocalData maps a
 * session to a device serial number and decrypts with an AES key derived from that device's
 * session key.
 */
package cn.aldevia.sdk.core.java.mqtt;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.CommonUtil;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.java.encrypt.AesCipher;
import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
import cn.aldevia.sdk.core.java.inner.XLinkCoreDeviceManager;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;

public class XLinkCoreDataDispatcher {
    private static final String LOG_TAG = "XLinkCoreDataDispatcher";
    /**
     * Captures the word characters between "device/" and the next "/"; the group is optional, so
     * it may match without capturing.
     */
    private static Pattern devicePathPattern = Pattern.compile("device/(\\w+)?/");

    private static final class Holder {
        private static final XLinkCoreDataDispatcher INSTANCE = new XLinkCoreDataDispatcher();
    }
    private final Set<CloudDataInterceptor> cloudInterceptors = new CopyOnWriteArraySet<>();
    private final Set<LocalDataInterceptor> localInterceptors = new CopyOnWriteArraySet<>();
    private XLinkCoreDataDispatcher() {}
    /**
     * Finds the first "/" that has at least one character before it and is followed by digits.
     */
    private final Pattern idPattern = Pattern.compile(".+?/(\\d+).*?");

    public static XLinkCoreDataDispatcher getInstance(){
        return Holder.INSTANCE;
    }

    public void registerLocalDataInterceptor(LocalDataInterceptor delegate) {
        // Null is ignored, and the set holds each interceptor at most once.
        if (delegate != null && !localInterceptors.contains(delegate)) {
            localInterceptors.add(delegate);
        }
    }

    public void unregisterLocalDataInterceptor(LocalDataInterceptor delegate) {
        if (delegate != null && localInterceptors.contains(delegate)) {
            localInterceptors.remove(delegate);
        }
    }

    public void registerCloudDataInterceptor(CloudDataInterceptor delegate) {
        if (delegate != null && !cloudInterceptors.contains(delegate)) {
            cloudInterceptors.add(delegate);
        }
    }

    public void unregisterCloudDataInterceptor(CloudDataInterceptor delegate) {
        if (delegate != null && cloudInterceptors.contains(delegate)) {
            cloudInterceptors.remove(delegate);
        }
    }

    public void unregisterAllInterceptors(){
        cloudInterceptors.clear();
        localInterceptors.clear();
    }

    public void handleDataFromLocalDevice(String serialNumber, byte[] data){
        // The first interceptor that returns true stops the loop; with none registered the data is
        // silently dropped.
        if (localInterceptors.size() > 0) {
            for (LocalDataInterceptor localDataHandler : localInterceptors) {
                if (localDataHandler.handleDataFromLocalDevice(serialNumber, data)) {
                    break;
                }
            }
        }
    }

    public void handleDataFromCloudDevice(int requestId, String mac, byte[] data){
        // Same first-true-wins rule as local data, using the cloud set.
        if (cloudInterceptors.size() > 0) {
            for (CloudDataInterceptor cloudDataHandler : cloudInterceptors) {
                if (cloudDataHandler.handleDataFromCloudDevice(requestId, mac, data)) {
                    break;
                }
            }
        }
    }

    /**
     * Example: "a/123/b" gives 123; "/12" gives -1 because nothing precedes the slash;
     * "x/99999999999" overflows int and also gives -1.
     */
    public int extractId(String path){
        Matcher matcher = idPattern.matcher(path);
        if (matcher.find()) {
            try {
                return Integer.parseInt(matcher.group(1));
            } catch (NumberFormatException e) {
                return -1;
            }
        } else {
            return -1;
        }
    }

    public String extractSession(String path) {
        Matcher matcher = devicePathPattern.matcher(path);
        if (matcher.find()) {
            // Example: "device/ab12/x" gives "ab12"; "device//x" matches with no capture, so null
            // is returned rather than "".
            return matcher.group(1);
        } else {
            return "";
        }
    }

    /**
     * Returns null when no device maps to the session, the device has no session key, or
     * decryption fails; every case is logged, not thrown.
     */
    public byte[] decryptLocalData(String session, byte[] data){
        byte[] decryptedData = null;
        String serialNumber = XLinkCoreDeviceManager.getInstance().getDeviceTagBySessionId(session);
        if (StringUtil.isEmpty(serialNumber)) {
            XLog.w(LOG_TAG, null, " decryptLocalData without dev map to unknown sessionId = ", session);
        } else {
            byte[] keyWithRealm = CoreDeviceHelper.getSessionKey(serialNumber);
            if(CommonUtil.isEmpty(keyWithRealm)){
                XLog.w(LOG_TAG, null, "session key is null when decryptLocalData with sessionId = ", session, " for device = ", serialNumber);
            }else{
                try {
                    // The AES key is the 16-byte MD5 digest of the stored session key, not the key
                    // itself.
                    byte[] key = ByteUtil.digestMD5(keyWithRealm);
                    decryptedData = AesCipher.decrypt(data, key);
                } catch (BadPaddingException e) {
                    XLog.e(LOG_TAG, null, "decryptLocalData by BadPaddingException when data = ", ByteUtil.bytesToHex(data));
                } catch (Exception e) {
                    XLog.e(LOG_TAG, e, "decryptLocalData when decrypt fail");
                }
            }
        }
        return decryptedData;
    }
}
