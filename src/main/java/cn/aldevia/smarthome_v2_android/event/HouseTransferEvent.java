package cn.aldevia.smarthome_v2_android.event;

/** A scanned house-transfer QR code: the owner offers the house to the current user. */
public class HouseTransferEvent {
    public String homeId;
    public String houseName;
    public String houseOwner;
    public String transferId;

    public HouseTransferEvent(String homeId, String houseName, String houseOwner, String transferId) {
        this.homeId = homeId;
        this.houseName = houseName;
        this.houseOwner = houseOwner;
        this.transferId = transferId;
    }
}
