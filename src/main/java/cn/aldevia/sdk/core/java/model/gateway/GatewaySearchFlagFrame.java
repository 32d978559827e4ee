/*
 * Wraps a single flag byte as frame type 1 under the TLVFrameHeaderNewPacket header, so the
 * payload is always one byte. packet writes the header through super and then the flag, and parse
 * reads them back in that order.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.core.java.model.TLVFrameHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

public class GatewaySearchFlagFrame extends TLVFrameHeaderNewPacket {

    public byte flag;

    @Override
    protected byte initFrameType() {
        return 1;
    }

    @Override
    public int getPayloadLength() {
        return 1;
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        super.packet(buffer);
        buffer.put(flag);
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);
        flag = buffer.get();
    }

    public GatewaySearchFlagFrame setFlag(byte flag) {
        this.flag = flag;
        return this;
    }
}
