/*
 * Builds and reads the cloud query result (type 33): msgId, a flag, an optional 8-byte timestamp,
 * then the DP data bytes. XLinkDataPoint.hasCloudTimestampFlag on the flag decides whether the
 * timestamp is present, in the length, in packet and in parse alike. The data length is not
 * carried in the body; parse works it out from the header's packetLen.
 */
package cn.aldevia.sdk.core.java.model.cloud;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import cn.aldevia.sdk.core.model.XLinkDataPoint;

import java.nio.ByteBuffer;

/**
 * 云查询结果
 */
public class TlvProbeCloudResult extends TLVHeaderNewPacket {

    public short msgId;

    /**
     * 是否有时间戳的标识
     */
    public byte flag;

    //最新的更改时间戳
    public long timestamp;

    //当前DP数据
    public byte[] datapoints;

    @Override
    protected short initPacketType() {
        return 33;
    }

    @Override
    public int getPayloadLength() {
        // 11 is 2 for msgId, 1 for flag and 8 for the timestamp, and 3 is used without one; for
        // example, a timestamp and 10 data bytes give 21.
        int length = XLinkDataPoint.hasCloudTimestampFlag(flag) ? 11 : 3;
        return length + ByteUtil.getBytesLength(datapoints);
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putShort(msgId)
                .put(flag);
        // The timestamp is written only when the flag says so, which matches the length computed
        // above.
        if (XLinkDataPoint.hasCloudTimestampFlag(flag)) {
            buffer.putLong(timestamp);
        }
        ByteUtil.putBytes(buffer, datapoints);
    }

    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        msgId = buffer.getShort();
        flag = buffer.get();
        if (XLinkDataPoint.hasCloudTimestampFlag(flag)) {
            timestamp = buffer.getLong();
        }
        // The size of the DP data comes from packetLen in the header, since no length field
        // precedes it.
        int length = packetLen - getPayloadLength();
        datapoints = ByteUtil.getBytes(buffer, length);
    }
}
