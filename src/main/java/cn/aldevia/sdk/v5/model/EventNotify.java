package cn.aldevia.sdk.v5.model;

/** An event notification handed to XLinkCloudListener. */
public class EventNotify {
    public short messageType;
    public byte[] payload;
    public byte fromType;
    public int fromId;
    public byte notifyFlags;
}
