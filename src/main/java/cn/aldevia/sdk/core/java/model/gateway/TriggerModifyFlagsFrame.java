/*
 * Encodes a frame of type 1 whose one-byte body tells whether trigger content is replaced; it is
 * sent as the trailing flags frame of a single-trigger update request.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.core.java.model.TLVFrameHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

public class TriggerModifyFlagsFrame extends TLVFrameHeaderNewPacket {

    public static final byte FLAG_REPLACE_TRIGGER_CONTENT = 1;

    public byte replaceFlag;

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
        buffer.put(replaceFlag);
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);
        replaceFlag = buffer.get();
    }

    public TriggerModifyFlagsFrame setReplaceFlag() {
        replaceFlag = FLAG_REPLACE_TRIGGER_CONTENT;
        return this;
    }

    /**
     * A new frame already holds 0 here, since a Java byte field starts at zero, so this setter
     * only matters after setReplaceFlag.
     */
    public TriggerModifyFlagsFrame setNotReplaceFlag() {
        replaceFlag = 0;
        return this;
    }
}
