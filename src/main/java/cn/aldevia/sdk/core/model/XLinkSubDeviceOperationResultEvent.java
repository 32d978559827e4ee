package cn.aldevia.sdk.core.model;

/** Gateway event: result of an operation on a sub-device. */
public class XLinkSubDeviceOperationResultEvent {
    public byte macLen;
    public byte[] mac;
    public byte pidLen;
    public byte[] pid;
    public byte operationType;
    public byte code;
    public byte descLen;
    public byte[] desc;
}
