package cn.aldevia.sdk.core.model;

/** One TLV attribute of a gateway sub-device. */
public class XLinkDeviceAttribute {
    public int type;
    public int len;
    public byte[] value;

    public XLinkDeviceAttribute(int type, int len, byte[] value) {
        this.type = type;
        this.len = len;
        this.value = value;
    }
}
