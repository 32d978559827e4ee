/*
 * Models packet type 0x08, the reply to a set request: a 2-byte message id and a result byte. The
 * body is always 3 bytes after the inherited header.
 */
package cn.aldevia.sdk.core.java.model.cloud;

import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import java.nio.ByteBuffer;

public class SetResponsePacket extends TLVHeaderNewPacket {

    public static final int RET_CODE_SUCCESS = 0;
    public static final int RET_CODE_FAIL = 1;
    public static final int RET_CODE_UNAUTH = 2;

    public short msgId;
    public byte ret;

    @Override
    protected short initPacketType() {
        return 0x08;
    }

    @Override
    public int getPayloadLength() {
        return 3;
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putShort(msgId)
                .put(ret);
    }

    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        msgId = buffer.getShort();
        ret = buffer.get();
    }

    /**
     * The byte is masked to 0..255 and only 0 counts as success, so RET_CODE_FAIL, RET_CODE_UNAUTH
     * and every other code are failures.
     */
    public boolean isSuccess() {
        // 云端返回异常码(大于2)，统一这个接口认为是失败
        return (ret & 0xFF) == RET_CODE_SUCCESS;
    }
}
