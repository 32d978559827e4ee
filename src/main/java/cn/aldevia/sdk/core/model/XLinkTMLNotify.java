/*
 * Mutable bean with one getter and setter per field and no validation. Setters simply overwrite,
 * and unset fields keep Java defaults: null for the two strings and 0 for the three ints.
 */
package cn.aldevia.sdk.core.model;

/** A thing-model notification (attribute publish / event report) of a device. */
public class XLinkTMLNotify {
    private String mDeviceTag;
    /**
     * Stored beside the string tag, but nothing here keeps the two in step.
     */
    private int mDeviceId;
    private int mType;
    private String mContent;
    private int mFromSource;

    public String getDeviceTag() { return mDeviceTag; }
    public void setDeviceTag(String deviceTag) { mDeviceTag = deviceTag; }
    public int getDeviceId() { return mDeviceId; }
    public void setDeviceId(int deviceId) { mDeviceId = deviceId; }
    public int getType() { return mType; }
    public void setType(int type) { mType = type; }
    public String getContent() { return mContent; }
    public void setContent(String content) { mContent = content; }
    public int getFromSource() { return mFromSource; }
    public void setFromSource(int fromSource) { mFromSource = fromSource; }
}
