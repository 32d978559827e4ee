/*
 * Frame with key 0x05 carrying two bytes, gateway mode then secondary-gateway flag, whose expected
 * values are the MODE_ and SLAVER_MODE_ constants. packet and parse move them in that order after
 * the frame header.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.core.java.model.TLVFrameHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

/**
 * frame key = 0x05 网关标志; 网关工作模式, 次级网关标志
 */
public class ExtendedGatewayInfoFrame extends TLVFrameHeaderNewPacket {
    //网关工作模式 主网关
    public static final byte MODE_MAJOR_GATEWAY = 0x00;
    //网关工作模式 次级网关
    public static final byte MODE_MINOR_GATEWAY = 0x01;
    //网关工作模式 本地MQTT-SN
    public static final byte MODE_LOCAL_MQTT_SN = 0x02;

    //次级网关标志 不允许接入次级网关
    public static final byte SLAVER_MODE_NOT_ALLOW_ACCESS_MINOR_GATEWAY = 0x00;
    //次级网关标志 允许接入次级网关
    public static final byte SLAVER_MODE_ALLOW_ACCESS_MINOR_GATEWAY = 0x01;

    /**
     * parse stores this byte as received, so values outside the constants are kept as they are.
     */
    public byte gatewayMode;
    public byte gatewaySlaverMark;


    @Override
    protected byte initFrameType() {
        return 5;
    }

    @Override
    public int getPayloadLength() {
        // Fixed at two bytes, one per field, whatever the values.
        return 2;
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        super.packet(buffer);
        buffer.put(this.gatewayMode).put(this.gatewaySlaverMark);
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);
        this.gatewayMode = buffer.get();
        this.gatewaySlaverMark = buffer.get();
    }
}
