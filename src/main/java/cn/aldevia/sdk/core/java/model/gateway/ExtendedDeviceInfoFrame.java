/*
 * Frame with key 0x04 carrying a device id, a one-byte device type and a length-prefixed client
 * id; DeviceGatewayInfoResponsePacket reads this typed frame for key 0x04.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.TLVFrameHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

/**
 * frame key = 0x04 扩展设备信息
 */
public class ExtendedDeviceInfoFrame extends TLVFrameHeaderNewPacket {

    //设备类型 - 单品
    public static final int DEVICE_TYPE_SINGLE_UNIT = 0x00;
    //设备类型 - 网关
    public static final int DEVICE_TYPE_GATEWAY = 0x01;
    //设备类型 - 子设备
    public static final int DEVICE_TYPE_SUB_DEVICE = 0x02;

    public int deviceId;
    /**
     * Meant to hold one of the DEVICE_TYPE constants; parse stores whatever byte arrives.
     */
    public byte deviceType;
    public byte clientIdLen;
    public byte[] clientId;


    @Override
    protected byte initFrameType() {
        return 4;
    }

    @Override
    public int getPayloadLength() {
        // clientIdLen has no setter, so it must be kept equal to the clientId length by hand; for
        // example, an 8-byte client id gives 4+1+1+8 = 14.
        return 4 + 1 + 1 + clientIdLen;
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putInt(deviceId).put(deviceType).put(clientIdLen);
        ByteUtil.putBytes(buffer, clientId);
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);
        this.deviceId = buffer.getInt();
        this.deviceType = buffer.get();
        this.clientIdLen = buffer.get();
        this.clientId = ByteUtil.getBytes(buffer, clientIdLen);
    }

}
