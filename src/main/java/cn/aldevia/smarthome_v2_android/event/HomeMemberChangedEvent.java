package cn.aldevia.smarthome_v2_android.event;

/** Cloud notice (JSON) that a member was added to / removed from a home, or that a home was deleted. */
public class HomeMemberChangedEvent {
    public String type;
    public String home_id;
    public String home_name;
    public int user_id;
    public int from_id;
    public String from_name;
}
