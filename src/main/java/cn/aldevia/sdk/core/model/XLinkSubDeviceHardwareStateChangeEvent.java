/*
 * Event holder whose public fields are filled by its caller. The two getters build text on demand:
 * the MAC bytes as hex and the PID bytes as a string.
 */
package cn.aldevia.sdk.core.model;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.StringUtil;

/** Gateway event: the hardware state of a sub-device changed. */
public class XLinkSubDeviceHardwareStateChangeEvent {
    public byte macLen;
    public byte[] mac;
    public byte pidLen;
    public byte[] pid;
    public byte deviceState;

    public String getMacAddress() {
        return ByteUtil.bytesToHex(mac);
    }

    public String getPid() {
        return StringUtil.getStringEmptyDefault(pid);
    }
}
