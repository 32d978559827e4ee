/*
 * Builds and reads the sub-code state packet (type 7): a message id and a result code, with a
 * 2-byte length and the sub-code bytes present only when the code is 1. packet, parse and
 * getPayloadLength each branch on isSuccess, so the optional fields appear or vanish together.
 * getPayloadLength counts the array while packet writes the subCodeLen field, so a caller filling
 * these fields must keep them equal.
 */
package cn.aldevia.sdk.core.java.model.local;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import java.nio.ByteBuffer;

public class TlvSubCodeState extends TLVHeaderNewPacket {
    //消息id	2	与发送模块一致
    public short msgId;
    //结果码	1	00：错误
    //01：成功
    public byte code;
    //路由器密码长度	2	仅当结果码为成功的时候存在	N
    public short subCodeLen;
    //路由器密码	N	仅当结果码为成功的时候存在	N
    public byte[] subCode;

    @Override
    protected short initPacketType() {
        return 7;
    }

    @Override
    public int getPayloadLength() {
        // msgId + code
        int length = 2 + 1;
        if (isSuccess()) {
            // On success adds the 2-byte length and the sub-code bytes; a 10-byte code gives 3 + 2
            // + 10 = 15.
            length += 2 + ByteUtil.getBytesLength(subCode);
        }
        return length;
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putShort(msgId).put(code);
        if (isSuccess()) {
            buffer.putShort(subCodeLen);
            ByteUtil.putBytes(buffer, subCode);
        }
    }

    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        msgId = buffer.getShort();
        code = buffer.get();
        if (isSuccess()) {
            subCodeLen = buffer.getShort();
            // The length read just before gives how many sub-code bytes to take.
            subCode = ByteUtil.getBytes(buffer, subCodeLen);
        }
    }

    public boolean isSuccess() {
        return code == 0x01;
    }
}
