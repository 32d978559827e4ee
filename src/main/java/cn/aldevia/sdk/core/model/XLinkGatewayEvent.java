package cn.aldevia.sdk.core.model;

/** One TLV event frame of a gateway. */
public class XLinkGatewayEvent {
    public int type;
    public int len;
    public byte[] value;

    public XLinkGatewayEvent(int type, int len, byte[] value) {
        this.type = type;
        this.len = len;
        this.value = value;
    }
}
