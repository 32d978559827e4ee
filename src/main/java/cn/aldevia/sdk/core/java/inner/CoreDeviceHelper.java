/*
 * Static helpers around device tags. They read pairing and session state for a tag from
 * XLinkCoreDeviceManager and fall back to 0, null or empty bytes when none exists. They also turn
 * a DeviceInfoResponsePacket into an XLinkCoreDevice and build or split tags of the form
 * [mac:pid]. The handshake id and key are returned only while the handshake session is valid.
 */
package cn.aldevia.sdk.core.java.inner;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.java.model.local.DeviceInfoResponsePacket;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;

public class CoreDeviceHelper {

    public static byte getSupportedFlag4Subscription(byte supportedFlags[]){
        // Only 0 and 1 are accepted from the first byte. A null or empty array, or any other value
        // such as 5, yields 0.
        byte flag = supportedFlags != null && supportedFlags.length > 0 ? supportedFlags[0] : 0;
        if(flag != 0 && flag != 1 ){
            flag = 0;
        }
        return flag;
    }

    public static boolean isPairingSessionValid(String devTag){
        PairingReadable pairingSession = XLinkCoreDeviceManager.getInstance().getReadablePairingSession(devTag);
        return pairingSession != null && pairingSession.isPairingSessionValid();
    }

    public static boolean isHandshakeSessionValid(String devTag){
        PairingReadable pairingSession = XLinkCoreDeviceManager.getInstance().getReadablePairingSession(devTag);
        return pairingSession != null && pairingSession.isHandshakeSessionValid();
    }

    public static short getPairingSessionId(String devTag){
        PairingReadable pairingSession = XLinkCoreDeviceManager.getInstance().getReadablePairingSession(devTag);
        return pairingSession != null ? pairingSession.getPairingId() : 0;
    }

    public static byte[] getPairingSessionKey(String devTag){
        PairingReadable pairingSession = XLinkCoreDeviceManager.getInstance().getReadablePairingSession(devTag);
        return pairingSession != null ? pairingSession.getPairingSignature() : ByteUtil.EMPTY_BYTES;
    }

    public static String getHandshakeSessionId(String devTag){
        PairingReadable pairingSession = XLinkCoreDeviceManager.getInstance().getReadablePairingSession(devTag);
        return pairingSession != null && pairingSession.isHandshakeSessionValid()? pairingSession.getHandshakeSession().getSessionId() : null;
    }

    public static byte[] getHandshakeSessionKey(String devTag){
        PairingReadable pairingSession = XLinkCoreDeviceManager.getInstance().getReadablePairingSession(devTag);
        // Returns empty bytes rather than null when there is no valid handshake, so callers can
        // test the length.
        return pairingSession != null && pairingSession.isHandshakeSessionValid()? pairingSession.getHandshakeSession().getSessionSecretKey() : ByteUtil.EMPTY_BYTES;
    }

    public static boolean isSessionValid(String devTag){
        SessionReadable session = XLinkCoreDeviceManager.getInstance().getReadableSession(devTag);
        return session != null && session.isSessionValid();
    }

    public static String getSessionId(String devTag){
        SessionReadable session = XLinkCoreDeviceManager.getInstance().getReadableSession(devTag);
        return session != null && session.isSessionIdValid() ? session.getSessionId() : null;
    }

    public static byte[] getSessionKey(String devTag){
        SessionReadable session = XLinkCoreDeviceManager.getInstance().getReadableSession(devTag);
        // Unlike getSessionId, this checks no validity: the session's key is returned whatever its
        // state.
        return session != null ? session.getSessionSecretKey() : ByteUtil.EMPTY_BYTES;
    }

    public static XLinkCoreDevice parseDeviceInfo(DeviceInfoResponsePacket packetResponseCmd) {

        XLinkCoreDevice xlinkDevice = new XLinkCoreDevice();
        // Any non-zero bound byte counts as bound.
        xlinkDevice.setBound( packetResponseCmd.bound != 0x00);
        xlinkDevice.setMacAddress(ByteUtil.bytesToHex(packetResponseCmd.mac));
        xlinkDevice.setProductId(StringUtil.getStringEmptyDefault(packetResponseCmd.pid));
        xlinkDevice.setProtocolVersion(packetResponseCmd.protocolVersion);
        xlinkDevice.setMaxKeyExchangeParamLength(ByteUtil.byteToShort(packetResponseCmd.keyExchangeMaxPParamLength.packetValue));
        // The encryption and key-exchange types come from the first byte of their packet values.
        // Support flags are optional and are left unset when absent.
        xlinkDevice.setSuppertedEncryptType(packetResponseCmd.encryptionMethod.packetValue[0]);
        xlinkDevice.setDHType(packetResponseCmd.keyExchangeMethod.packetValue[0]);
        if(packetResponseCmd.supportFlags != null){
            xlinkDevice.setSupportedFlag(packetResponseCmd.supportFlags.packetValue);
        }
        return xlinkDevice;
    }

    public static  void printPairingSession(String tag, String devTag){
        PairingReadable pairingSession = XLinkCoreDeviceManager.getInstance().getReadablePairingSession(devTag);
        XLog.d(tag,"device "+devTag+",pairing session:" + pairingSession);
    }

    /**
     * Shared result for tags that cannot be split, so callers should treat the returned array as
     * read-only.
     */
    private static final String [] EMPTY_PARTS = {"",""};

    public static String[] separateMacAndPidFromDeviceTag(String devTag){

        // A tag of three characters or fewer, such as "[:]", cannot hold both parts.
        if(StringUtil.isEmpty(devTag) || devTag.length() <= 3)return EMPTY_PARTS;

        if(devTag.charAt(0) == '[' && devTag.charAt(devTag.length() -1 ) == ']'){
            char[] chars = devTag.toCharArray();

            String mac = "";
            String pid = "";
            // The split happens at the first ':' that has something before it and at least two
            // characters before ']'. Example: "[AB:CD]" has length 7, and the colon at 3 passes
            // (3+2 < 6). That gives mac "AB" (2 chars from index 1) and pid "CD" (7-2-3 = 2 chars
            // from index 4). Any later colons stay in the pid.
            for (int i = 1; i < chars.length -1;i++){
                if(chars[i] != ':'){
                    continue;
                }

                //a separator right after '[' or too close to ']' is skipped
                if(i != 1 && i + 2 < chars.length -1){
                    mac = new String(chars,1,i - 1);     //1是从[的后面开始
                    pid = new String(chars,i + 1,chars.length - 2 - i ); //chars.length - 1是] 从] 前开始
                    break;
                }
            }


            // If no colon qualifies, both parts stay empty in a new array.
            return new String[]{mac,pid};
        }

        return EMPTY_PARTS;
    }

    public static String generateDeviceTag(String mac, String pid){

        // Returns "" unless both mac and pid are non-empty.
        return StringUtil.isEmpty(mac) || StringUtil.isEmpty(pid) ? "" :  "[" + mac + ":" + pid + "]";
    }

    public static boolean isInvalidDeviceId(int deviceId) {
        // Zero is the only id treated as invalid.
        return deviceId == 0;
    }
}
