package cn.aldevia.smarthome_v2_android.event;

/** Reload a message list: type 1 alarms, type 2 notifications; from names the message, may be null. */
public class RefreshMessageEvent {
    public int type;
    public String from;

    public RefreshMessageEvent(int type, String from) {
        this.type = type;
        this.from = from;
    }
}
