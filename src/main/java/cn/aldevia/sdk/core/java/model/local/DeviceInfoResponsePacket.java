/*
 * Models packet type 2, the device info reply: fixed fields, then length-prefixed mac and pid byte
 * arrays, then a run of optional tagged frames for key exchange, encryption and supported
 * features. Serialising writes the four frames in a fixed order through ModelActionManager.
 * Parsing reads tags until it meets tag 0 or has handled six frames, and routes each frame to its
 * field by tag.
 */
package cn.aldevia.sdk.core.java.model.local;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVFrameNewPacket;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import java.nio.ByteBuffer;

public class DeviceInfoResponsePacket extends TLVHeaderNewPacket {

    // 2. 消息id
    public short msgId;
    // 1. 是否绑定
    public byte bound;
    // 1. 协议版本号
    public byte protocolVersion;
    // 1. mac长度
    public byte macLen;
    // macLen. mac地址
    public byte[] mac;
    // 1. pid长度
    public byte pidLen;
    // pidLen. pid
    public byte[] pid;
    // 密钥协商方法
    public TLVFrameNewPacket keyExchangeMethod;
    // 密钥协商最大P参数长度
    public TLVFrameNewPacket keyExchangeMaxPParamLength;
    // 加密算法
    public TLVFrameNewPacket encryptionMethod;
    // 支持特性
    public TLVFrameNewPacket supportFlags;

    @Override
    protected short initPacketType() {
        return 2;
    }

    @Override
    public int getPayloadLength() {
        // Fixed bytes plus the two array lengths plus the frame lengths; for example macLen 6 and
        // pidLen 8 give 2+1+1+1+6+1+8 = 20 before the frames are added.
        return 2 + 1 + 1 + 1 + macLen + 1 + pidLen + ModelActionManager.getPacketListLength(keyExchangeMethod, keyExchangeMaxPParamLength, encryptionMethod, supportFlags);
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putShort(msgId)
                .put(bound)
                .put(protocolVersion)
                .put(macLen);
        // mac must hold exactly macLen bytes, because the length byte written above comes from the
        // field and not from the array.
        ByteUtil.putBytes(buffer, mac);
        buffer.put(pidLen);
        ByteUtil.putBytes(buffer, pid);
        ModelActionManager.packetModel2Buffer(buffer, keyExchangeMethod);
        ModelActionManager.packetModel2Buffer(buffer, keyExchangeMaxPParamLength);
        ModelActionManager.packetModel2Buffer(buffer, encryptionMethod);
        ModelActionManager.packetModel2Buffer(buffer, supportFlags);
    }

    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        msgId = buffer.getShort();
        bound = buffer.get();
        protocolVersion = buffer.get();
        macLen = buffer.get();
        mac = ByteUtil.getBytes(buffer, macLen);
        pidLen = buffer.get();
        pid = ByteUtil.getBytes(buffer, pidLen);
        // Tags 1, 2, 3 and 6 fill their fields. Any other tag is still handed to parseBuffer and
        // its result is dropped. A repeated tag overwrites the earlier frame, and the loop stops
        // at tag 0 or after six frames.
        byte type = ByteUtil.getByteWithResetIfBufferExist(buffer);
        int count = 0;
        while (count < 6 && type != 0x00) {
            switch (type){
                case 1:
                    keyExchangeMethod = ModelActionManager.parseBuffer(TLVFrameNewPacket.class, buffer);
                    break;
                case 2:
                    keyExchangeMaxPParamLength = ModelActionManager.parseBuffer(TLVFrameNewPacket.class, buffer);
                    break;
                case 3:
                    encryptionMethod = ModelActionManager.parseBuffer(TLVFrameNewPacket.class, buffer);
                    break;
                case 6:
                    supportFlags = ModelActionManager.parseBuffer(TLVFrameNewPacket.class, buffer);
                    break;
                default:
                    ModelActionManager.parseBuffer(TLVFrameNewPacket.class, buffer);
                    break;
            }
            type = ByteUtil.getByteWithResetIfBufferExist(buffer);
            count++;
        }
    }
}
