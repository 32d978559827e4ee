package cn.aldevia.smarthome_v2_android.event;

/** Cloud notice (JSON) that the house was transferred; toName is the receiver. */
public class TransferHouseEvent {
    private String toName;

    public String getToName() {
        return toName;
    }
}
