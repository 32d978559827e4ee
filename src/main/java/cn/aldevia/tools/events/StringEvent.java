/*
 * Event carrying a String payload, with type constants for photo picker, generic picker, window
 * closing, device data sending, notifications and BLE status changes.
 */
package cn.aldevia.tools.events;

public class StringEvent extends DataEvent<String> {
    public static final String StringEevent = "StringEvent";
    public static final String ON_SHOWPHOTOPICKER = "cn.aldevia.xwebkit.ON_SHOWPHOTOPICKER";//select
    public static final String ON_SHOWPHOTOPICKER_RESULT = "cn.aldevia.xwebkit.ON_SHOWPHOTOPICKER_RESULT";
    public static final String ON_CLOSEWINDOWS = "cn.aldevia.xwebkit.ON_CLOSEWINDOWS";
    public static final String ON_SHOWPICKER = "cn.aldevia.xwebkit.ON_SHOWPICKER";
    public static final String ON_SENDXDEVICEDATA = "cn.aldevia.xwebkit.ON_SENDXDEVICEDATA";//send data
    public static final String ON_SHOWPICKER_RESULT = "cn.aldevia.xwebkit.ON_SHOWPICKER_RESULT";
    public static final String ON_NOTIFICATION = "cn.aldevia.xwebkit.ON_NOTIFICATION";
    /**
     * For this type, the payload is expected to be one of the BLE_STATUS_* values below.
     */
    public static final String ON_BLE_STATUS_CHANGED = "cn.aldevia.xwebkit.ON_BLE_STATUS_CHANGED";

    /**
     * Payload values reporting adapter state: "unsupported" when BLE is unavailable, "poweredOff"
     * or "poweredOn" otherwise.
     */
    public static final String BLE_STATUS_UNSUPPORTED = "unsupported";
    public static final String BLE_STATUS_POWERED_OFF = "poweredOff";
    public static final String BLE_STATUS_POWERED_ON = "poweredOn";

    public StringEvent(Object sender, String type, String args) {
        super(sender, type, args);
    }

    /**
     * Static factory equivalent to the constructor, letting callers write
     * StringEvent.newInstance(this, ON_NOTIFICATION, text).
     */
    public static StringEvent newInstance(Object sender, String type, String args) {
        return new StringEvent(sender, type, args);
    }
}
