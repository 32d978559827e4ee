/*
 * Pairs two room identifiers in a serializable bean with no logic.
 */
package cn.rallador.app.c.dto;

import java.io.Serializable;

/**
 * A customer's room in the bill system.
 */
public class CustDto implements Serializable {
    /**
     * Kept apart from roomId; the two ids are set and read independently.
     */
    private String custRoomId;
    private String roomId;

    public String getCustRoomId() {
        return custRoomId;
    }

    public void setCustRoomId(String custRoomId) {
        this.custRoomId = custRoomId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
