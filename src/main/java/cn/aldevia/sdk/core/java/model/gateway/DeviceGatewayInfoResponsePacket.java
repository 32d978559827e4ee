/*
 * Carries the type 0x02 device and gateway info answer: message id, bound flag, protocol version,
 * a length-prefixed MAC and PID, then up to six optional key-tagged frames. packet writes each
 * frame field through ModelActionManager in key order 0x01 to 0x06, and getPayloadLength counts
 * the same six. parse reads the fixed part, then takes key bytes through
 * ByteUtil.getByteWithResetIfBufferExist and stores each known frame in its field. It stops at a
 * zero key or after six frames.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVFrameNewPacket;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

/**
 * 协议类型: 0x02
 */
public class DeviceGatewayInfoResponsePacket extends TLVHeaderNewPacket {

    public short msgId;
    //设备是否与网关绑定
    public byte bound;
    public byte protocolVersion;
    public byte macLen;
    public byte[] mac;
    public byte pidLen;
    public byte[] pid;
    //frame key = 0x01 密钥协商方式
    public TLVFrameNewPacket keyExchangeMethod;
    //frame key = 0x02 密钥协商最大P参数长度
    public TLVFrameNewPacket keyExchangeMaxPParamLength;
    //frame key = 0x03 加密方式
    public TLVFrameNewPacket encryptionMethod;
    //frame key = 0x04 扩展设备信息
    public ExtendedDeviceInfoFrame extendedInfo;
    //frame key = 0x05 网关信息
    public TLVFrameNewPacket gatewayInfo;
    //frame key = 0x06 网关支持特性
    public TLVFrameNewPacket supportFlags;

    @Override
    protected short initPacketType() {
        return 2;
    }

    @Override
    public int getPayloadLength() {
        // Example: a 6-byte MAC and a 4-byte PID give 2+1+1+1+6+1+4 = 16, plus whatever
        // ModelActionManager reports for the six frame fields.
        return 2 + 1 + 1 + 1 + this.macLen + 1 + this.pidLen + ModelActionManager.getPacketListLength(keyExchangeMethod, keyExchangeMaxPParamLength, encryptionMethod, extendedInfo, gatewayInfo, supportFlags);
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        super.packet(buffer);
        // The one-byte lengths are written as stored and are not recomputed from mac and pid, so
        // they must be set to match the arrays.
        buffer.putShort(this.msgId).put(this.bound).put(this.protocolVersion).put(this.macLen);
        ByteUtil.putBytes(buffer, mac);
        buffer.put(this.pidLen);
        ByteUtil.putBytes(buffer, pid);
        ModelActionManager.packetModel2Buffer(buffer, this.keyExchangeMethod);
        ModelActionManager.packetModel2Buffer(buffer, this.keyExchangeMaxPParamLength);
        ModelActionManager.packetModel2Buffer(buffer, this.encryptionMethod);
        ModelActionManager.packetModel2Buffer(buffer, this.extendedInfo);
        ModelActionManager.packetModel2Buffer(buffer, this.gatewayInfo);
        ModelActionManager.packetModel2Buffer(buffer, this.supportFlags);
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);
        this.msgId = buffer.getShort();
        this.bound = buffer.get();
        this.protocolVersion = buffer.get();
        this.macLen = buffer.get();
        this.mac = ByteUtil.getBytes(buffer, macLen);
        this.pidLen = buffer.get();
        this.pid = ByteUtil.getBytes(buffer, pidLen);
        // A first key of 0x00 ends the frame list at once, and every frame field keeps the value
        // it had before parse.
        byte key = ByteUtil.getByteWithResetIfBufferExist(buffer);
        int frameCount = 0;
        // Caps the loop at six frames, one per known key, so no more than six frames are consumed
        // even if more keys follow.
        final int maxFrameCount = 6;
        while (key != 0x00 && frameCount < maxFrameCount) {
            // An unknown key is read as a generic frame and dropped, and still counts toward the cap. A repeated key
            // overwrites the earlier frame. Key 0x05 is read as a generic frame, not as
            // ExtendedGatewayInfoFrame.
            switch (key) {
                case 0x01:
                    this.keyExchangeMethod = ModelActionManager.parseBuffer(TLVFrameNewPacket.class, buffer);
                    break;
                case 0x02:
                    this.keyExchangeMaxPParamLength = ModelActionManager.parseBuffer(TLVFrameNewPacket.class, buffer);
                    break;
                case 0x03:
                    this.encryptionMethod = ModelActionManager.parseBuffer(TLVFrameNewPacket.class, buffer);
                    break;
                case 0x04:
                    // Only key 0x04 is parsed into a typed frame; the other known keys stay
                    // generic TLV frames.
                    this.extendedInfo = ModelActionManager.parseBuffer(ExtendedDeviceInfoFrame.class, buffer);
                    break;
                case 0x05:
                    this.gatewayInfo = ModelActionManager.parseBuffer(TLVFrameNewPacket.class, buffer);
                    break;
                case 0x06:
                    this.supportFlags = ModelActionManager.parseBuffer(TLVFrameNewPacket.class, buffer);
                    break;
                default:
                    ModelActionManager.parseBuffer(TLVFrameNewPacket.class, buffer);
                    break;
            }
            frameCount++;
            // Fetches the key that follows the frame just parsed, for the next loop test.
            key = ByteUtil.getByteWithResetIfBufferExist(buffer);
        }
    }
}
