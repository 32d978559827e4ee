package cn.aldevia.sdk.core.model;

/** Gateway event: a sub-device connected or disconnected. */
public class XLinkSubDeviceConnectionStateChangeEvent {
    public byte macLen;
    public byte[] mac;
    public byte connectionState;
}
