/*
 * Extends the trigger condition header with a compare method, the watched device and raw data
 * point bytes. packet and parse use the same order: header, compare byte, identifier, payload.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

/**
 * Linkage condition: compare method (1 byte), the watched device's identifier, then the packed
 * data points (left, right) up to the end of the frame.
 */
public class TriggerLinkageCondition extends TriggerConditionHeader<TriggerLinkageCondition> {
    public byte compareMethod;
    public DeviceIdentifier deviceIdFrame;
    public byte[] payload;

    @Override
    public int getPayloadLength() {
        // One byte for the compare method, plus the identifier's full packet length and the
        // payload bytes, each 0 when null.
        return 1 + (deviceIdFrame == null ? 0 : deviceIdFrame.getPacketLength()) + (payload == null ? 0 : payload.length);
    }

    @Override
    public void packet(@NotNull ByteBuffer byteBuffer) {
        super.packet(byteBuffer);
        byteBuffer.put(compareMethod);
        if (deviceIdFrame != null) {
            deviceIdFrame.packet(byteBuffer);
        }
        if (payload != null) {
            byteBuffer.put(payload);
        }
    }

    @Override
    public void parse(@NotNull ByteBuffer byteBuffer) {
        // The header is read first so that the buffer is at the compare byte.
        super.parse(byteBuffer);
        compareMethod = byteBuffer.get();
        deviceIdFrame = new DeviceIdentifier();
        deviceIdFrame.parse(byteBuffer);
        // The payload takes every remaining byte, so the buffer must end where this condition
        // ends.
        payload = new byte[byteBuffer.remaining()];
        byteBuffer.get(payload);
    }

    public TriggerLinkageCondition setCompareMethod(int compareMethod) {
        // Only the low byte of the int is kept.
        this.compareMethod = (byte) compareMethod;
        return this;
    }

    public TriggerLinkageCondition setDeviceIdFrame(DeviceIdentifier deviceIdFrame) {
        this.deviceIdFrame = deviceIdFrame;
        return this;
    }

    public TriggerLinkageCondition setPayload(byte[] payload) {
        this.payload = payload;
        return this;
    }
}
