/*
 * Models packet type 0x10, the reply to a subscribe request: a message id, a result byte (1 means
 * success), a device id and a ticket. A pairing id and a length-prefixed pairing key close the
 * body. packet always writes the pairing block, while parse reads its lengths through
 * ByteUtil.getShortIfBufferExist.
 */
package cn.aldevia.sdk.core.java.model.cloud;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import java.nio.ByteBuffer;

public class SubscribeResponsePacket extends TLVHeaderNewPacket {

    public short msgId;
    public byte ret;
    public int deviceId;
    public byte[] ticket;
    public short pairingId;
    public short pairingKeyLen;
    public byte[] pairingKey;

    @Override
    protected short initPacketType() {
        return 0x10;
    }

    @Override
    public int getPayloadLength() {
        // 7 covers msgId, ret and deviceId, and the two 2s are pairingId and pairingKeyLen. For
        // example, a 4-byte ticket and a 16-byte key give 31.
        return 7 + ByteUtil.getBytesLength(ticket) + 2 + 2 + pairingKeyLen;
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putShort(msgId)
                .put(ret)
                .putInt(deviceId);
        ByteUtil.putBytes(buffer, ticket);
        buffer.putShort(pairingId).putShort(pairingKeyLen);
        ByteUtil.putBytes(buffer,pairingKey);
    }

    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        msgId = buffer.getShort();
        ret = buffer.get();
        deviceId = buffer.getInt();
        ticket = ByteUtil.getBytes(buffer,4);
        pairingId = ByteUtil.getShortIfBufferExist(buffer);
        pairingKeyLen = ByteUtil.getShortIfBufferExist(buffer);
        this.pairingKey = ByteUtil.getBytes(buffer,pairingKeyLen);
    }

    public boolean isSuccess() {
        return ret == 0x01;
    }
}
