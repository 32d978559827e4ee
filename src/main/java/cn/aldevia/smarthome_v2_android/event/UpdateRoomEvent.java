/*
 * Describes a room change as a mutable payload: a room name with a list of device strings, plus a
 * new and an old room id. The two-argument constructor fills only the name and the devices; the
 * ids start null and are set only through their setters.
 */
package cn.aldevia.smarthome_v2_android.event;

import java.util.List;

public class UpdateRoomEvent {

    private String mRoomName;
    private List<String> mDevices;

    private String mNewRoomId;
    private String mOldRoomId;

    /**
     * Leaves every field null, for callers that fill in the payload through the setters.
     */
    public UpdateRoomEvent() {
    }

    public UpdateRoomEvent(String roomName, List<String> devices) {
        mRoomName = roomName;
        mDevices = devices;
    }

    public String getRoomName() {
        return mRoomName;
    }

    public void setRoomName(String roomName) {
        mRoomName = roomName;
    }

    public List<String> getDevices() {
        return mDevices;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show through
     * getDevices.
     */
    public void setDevices(List<String> devices) {
        mDevices = devices;
    }

    public String getNewRoomId() {
        return mNewRoomId;
    }

    public void setNewRoomId(String mNewRoomId) {
        this.mNewRoomId = mNewRoomId;
    }

    public String getOldRoomId() {
        return mOldRoomId;
    }

    public void setOldRoomId(String mOldRoomId) {
        this.mOldRoomId = mOldRoomId;
    }
}
