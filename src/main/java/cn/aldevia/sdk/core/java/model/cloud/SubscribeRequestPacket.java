/*
 * Builds packet type 0x0F, a subscribe request with a message id, length-prefixed mac and pid, and
 * a ticket. When a pairing key is set, a pairing id and a length-prefixed key follow. The setters
 * keep each length field in step with its array, and packet adds the pairing block only when
 * pairingKeyLen is positive. parse reads the ticket as 4 bytes and the pairing lengths through
 * ByteUtil.getShortIfBufferExist rather than a plain getShort.
 */
package cn.aldevia.sdk.core.java.model.cloud;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import java.nio.ByteBuffer;

public class SubscribeRequestPacket extends TLVHeaderNewPacket{

    public short msgId;
    public short macLen;
    public byte[] mac;
    public short pidLen;
    //若PID为空字符串则pid_len字段为0；
    public byte[] pid;

    public byte[] ticket;

    /**
     * pairingId is written only when the pairing key is non-empty, so set it together with
     * setPairingKey.
     */
    public short pairingId;
    public short pairingKeyLen;
    public byte[] pairingKey;

    @Override
    protected short initPacketType() {
        return 0x0F;
    }

    @Override
    public int getPayloadLength() {
        // 4 covers msgId and macLen, 2 covers pidLen, and pairing adds 4 for pairingId and
        // pairingKeyLen. For example, a 6-byte mac, an 8-byte pid, a 4-byte ticket and a 16-byte
        // key give 24 + 20 = 44.
        int count = 4 + macLen + 2 + pidLen + ByteUtil.getBytesLength(ticket);
        if(pairingKeyLen > 0){
            count += pairingKeyLen + 4;
        }
        return count;
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putShort(msgId).putShort(macLen);
        ByteUtil.putBytes(buffer,mac);
        buffer.putShort(pidLen);
        ByteUtil.putBytes(buffer,pid);
        ByteUtil.putBytes(buffer,ticket);
        if(pairingKeyLen > 0){
            buffer.putShort(pairingId).putShort(pairingKeyLen);
            ByteUtil.putBytes(buffer, pairingKey);
        }
    }

    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        msgId = buffer.getShort();
        macLen = buffer.getShort();
        mac = ByteUtil.getBytes(buffer,macLen);
        pidLen = buffer.getShort();
        pid = ByteUtil.getBytes(buffer,pidLen);
        ticket = ByteUtil.getBytes(buffer,4);
        pairingId = ByteUtil.getShortIfBufferExist(buffer);
        pairingKeyLen = ByteUtil.getShortIfBufferExist(buffer);
        pairingKey = ByteUtil.getBytes(buffer, pairingKeyLen);
    }

    /**
     * pid and pidLen must agree, because packet writes pidLen and then the whole array, so set
     * both through this setter.
     */
    public SubscribeRequestPacket setPid(byte[] pid) {
        this.pid = pid;
        this.pidLen = ByteUtil.getBytesLengthForShort(pid);
        return this;
    }

    public SubscribeRequestPacket setMac(byte[] mac) {
        this.mac = mac;
        this.macLen = ByteUtil.getBytesLengthForShort(mac);
        return this;
    }

    public SubscribeRequestPacket setMsgId(short msgId) {
        this.msgId = msgId;
        return this;
    }

    public SubscribeRequestPacket setTicket(byte[] ticket) {
        this.ticket = ticket;
        return this;
    }

    public SubscribeRequestPacket setPairingId(short pairingId) {
        this.pairingId = pairingId;
        return this;
    }

    public SubscribeRequestPacket setPairingKey(byte[] pairingKey) {
        this.pairingKey = pairingKey;
        this.pairingKeyLen = ByteUtil.getBytesLengthForShort(pairingKey);
        return this;
    }
}
