/*
 * An envelope whose data is a boxed Boolean.
 */
package cn.rallador.app.c.netresp;

import java.io.Serializable;

/**
 * Whether the user's room has doors.
 */
public class BleDoorPeopleRoomResp extends BaseResp implements Serializable {
    /**
     * Boxed, so a missing value stays null, and unboxing it without a check throws.
     */
    private Boolean data;

    public Boolean getData() {
        return data;
    }

    public void setData(Boolean data) {
        this.data = data;
    }
}
