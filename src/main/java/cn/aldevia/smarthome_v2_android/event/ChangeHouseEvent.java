package cn.aldevia.smarthome_v2_android.event;

/** The current house (or, when isHouseList, the house list) changed. */
public class ChangeHouseEvent {
    public boolean isHouseList;

    public ChangeHouseEvent(boolean isHouseList) {
        this.isHouseList = isHouseList;
    }
}
