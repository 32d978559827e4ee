package cn.aldevia.sdk.core.model;

/** An event notification from the cloud ($e or a device push). */
public class XLinkCoreEventNotify {
    public short messageType;
    public byte[] payload;
    public byte fromType;
    public int fromId;
    public byte notifyFlags;
}
