/*
 * Models packet type 15, the reply to a get request. Timestamp, message id and result always come
 * first. A flag byte follows only when the result is 0; its bit 7 adds a length-prefixed device
 * name and its bit 6 adds a trailing data point payload.
 */
package cn.aldevia.sdk.core.java.model.local;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import java.nio.ByteBuffer;

public class GetResponsePacket extends TLVHeaderNewPacket {

    //4    时间戳
    public int timestamp;
    //2    消息id
    public short msgId;
    //1    处理结果           0：成功；其他失败错误码
    public byte ret;
    //1    标志字段（可选）    bit7 表示是否携带设备名称，1为携带，0为不携带；bit6 1：有数据点   0:无数据点
    public byte flag;
    /**
     * 2    设备名称长度
     * DnLen    DevName     设备名称
     * 可选字段，携带时置flag的bit7为1，不携带置0.
     */
    public short nameLen;

    private boolean hasName() {
        return (flag & 0x80) != 0;
    }

    public byte[] name;

    public boolean hasDataPoint() {
        return (flag & 0x40) != 0;
    }

    public byte[] payload;
    @Override
    protected short initPacketType() {
        return 15;
    }

    @Override
    public int getPayloadLength() {
        // A failed result gives 4+2+1 = 7. Success adds the flag byte and the optional parts; for
        // example a 5-byte name with no data points gives 8+2+5 = 15.
        return isSuccess() ? (4 + 2 + 1 + 1 + (hasName() ? 2 + nameLen : 0) + (hasDataPoint() ? ByteUtil.getBytesLength(payload) : 0)) : 7;
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putInt(timestamp).putShort(msgId).put(ret);
        if (isSuccess()){
            buffer.put(flag);
            if (hasName()) {
                buffer.putShort(nameLen);
                ByteUtil.putBytes(buffer, name);
            }
            if (hasDataPoint()){
                ByteUtil.putBytes(buffer, payload);
            }
        }
    }

    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        timestamp = buffer.getInt();
        msgId = buffer.getShort();
        ret = buffer.get();
        if (isSuccess()){
            flag = buffer.get();
            if (hasName()) {
                nameLen = buffer.getShort();
                name = ByteUtil.getBytes(buffer, nameLen);
            }
            if (hasDataPoint()){
                // The payload has no length prefix. Its size is packetLen minus
                // getPayloadLength(), evaluated while payload still holds its earlier value.
                payload = ByteUtil.getBytes(buffer, packetLen - getPayloadLength());
            }
        }
    }


    public boolean isSuccess(){
        return ret == 0;
    }

}
