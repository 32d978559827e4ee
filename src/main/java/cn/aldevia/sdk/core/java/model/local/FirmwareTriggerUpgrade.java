/*
 * Holds a single firmware type byte as a bare payload with no header. Its packet length therefore
 * equals its 1-byte payload length, and packet and parse each touch exactly one byte;
 * setFirmwareType returns the object for chaining.
 */
package cn.aldevia.sdk.core.java.model.local;

import cn.aldevia.sdk.core.java.model.PacketAction;
import cn.aldevia.sdk.core.java.model.ParseAction;

import java.nio.ByteBuffer;

public class FirmwareTriggerUpgrade implements PacketAction,ParseAction {

    public byte firmwareType;

    @Override
    public int getPayloadLength() {
        return 1;
    }

    @Override
    public int getPacketLength() {
        return getPayloadLength();
    }

    @Override
    public void packet(ByteBuffer buffer) {
        buffer.put(firmwareType);
    }

    @Override
    public void parse(ByteBuffer buffer) {
        firmwareType = buffer.get();
    }

    public FirmwareTriggerUpgrade setFirmwareType(byte firmwareType) {
        this.firmwareType = firmwareType;
        return this;
    }

}
