/*
 * Frame of type 0x02 holding an offset and a limit, two shorts written and read in that order
 * after the frame header, for a fixed four-byte payload.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.core.java.model.TLVFrameHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

/**
 * Frame Type 0x02
 */
public class GatewayLimitOffsetFrame extends TLVFrameHeaderNewPacket {

    public short offset;
    public short limit;

    @Override
    public int getPayloadLength() {
        return 2 + 2;
    }

    @Override
    protected byte initFrameType() {
        return 2;
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putShort(this.offset).putShort(this.limit);
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);
        this.offset = buffer.getShort();
        this.limit = buffer.getShort();
    }

    /**
     * Returns this so that offset and limit can be set in one chain before packet is called.
     */
    public GatewayLimitOffsetFrame setOffset(short offset) {
        this.offset = offset;
        return this;
    }

    public GatewayLimitOffsetFrame setLimit(short limit) {
        this.limit = limit;
        return this;
    }
}
