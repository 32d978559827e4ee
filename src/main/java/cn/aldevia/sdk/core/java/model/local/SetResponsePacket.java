/*
 * Models the fixed seven-byte reply to a set request: timestamp, message id and a result code
 * drawn from the RET_CODE constants.
 */
package cn.aldevia.sdk.core.java.model.local;

import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import java.nio.ByteBuffer;

/**
 * Data model for set response packet, it's a local connect packet
 */
public class SetResponsePacket extends TLVHeaderNewPacket {

    public static final int RET_CODE_SUCCESS = 0x00;
    public static final int RET_CODE_FAIL = 0x01;
    public static final int RET_CODE_UNAUTH = 0x02;

    public int timestamp;
    public short msgId;
    public byte ret;

    @Override
    protected short initPacketType() {
        return 13;
    }

    @Override
    public int getPayloadLength() {
        // 4 timestamp + 2 msgId + 1 ret.
        return 7;
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putInt(timestamp)
                .putShort(msgId)
                .put(ret);
    }

    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        timestamp = buffer.getInt();
        msgId = buffer.getShort();
        ret = buffer.get();

    }

    public boolean isSuccess() {
        // ret is masked to its unsigned value and only 0 counts as success, so RET_CODE_FAIL and
        // RET_CODE_UNAUTH both give false.
        return (ret & 0xFF) == RET_CODE_SUCCESS;
    }

}
