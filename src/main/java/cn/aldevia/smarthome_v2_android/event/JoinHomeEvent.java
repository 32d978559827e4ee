package cn.aldevia.smarthome_v2_android.event;

/** A scanned QR code asks the current user to join the home of this house. */
public class JoinHomeEvent {
    public String houseId;

    public JoinHomeEvent(String houseId) {
        this.houseId = houseId;
    }
}
