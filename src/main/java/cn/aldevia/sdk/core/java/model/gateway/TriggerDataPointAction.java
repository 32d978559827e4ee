/*
 * Extends the trigger action header with a target device and raw data point bytes. packet writes
 * the header, then the identifier, then the payload; parse reads them back in that order.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

/**
 * Action that sets data points on one device: the device's identifier, then the packed data
 * points up to the end of the frame.
 */
public class TriggerDataPointAction extends TriggerActionHeader<TriggerDataPointAction> {

    public DeviceIdentifier deviceIdFrame;
    public byte[] payload;

    @Override
    public int getPayloadLength() {
        // A null identifier or payload adds nothing to the length.
        return (deviceIdFrame == null ? 0 : deviceIdFrame.getPacketLength()) + (payload == null ? 0 : payload.length);
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        super.packet(buffer);
        if (deviceIdFrame != null) {
            deviceIdFrame.packet(buffer);
        }
        if (payload != null) {
            buffer.put(payload);
        }
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);
        // The payload takes every remaining byte, so the buffer must be limited to this action
        // before parsing.
        deviceIdFrame = new DeviceIdentifier();
        deviceIdFrame.parse(buffer);
        payload = new byte[buffer.remaining()];
        buffer.get(payload);
    }

    public TriggerDataPointAction setDeviceIdFrame(DeviceIdentifier deviceIdFrame) {
        this.deviceIdFrame = deviceIdFrame;
        return this;
    }

    public TriggerDataPointAction setPayload(byte[] payload) {
        this.payload = payload;
        return this;
    }
}
