package cn.aldevia.smarthome_v2_android.event;

/** The admin right of a home passed from one member (from*) to another (user*). */
public class TransferAdminEvent {
    public String homeId;
    public String homeName;
    public String fromId;
    public String fromName;
    public String userId;
    public String userName;
    public boolean alreadyRefreshHome;
}
