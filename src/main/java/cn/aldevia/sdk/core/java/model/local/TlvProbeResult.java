/*
 * Builds and reads the probe reply (type 103). Only a ret of 0 counts as success, and only then do
 * the flag byte and the datapoint bytes follow the 7-byte timestamp, message id and result.
 * packet, parse and getPayloadLength each test isSuccess, so the optional fields appear or vanish
 * together. When parsing, the datapoint length is not sent and is taken from what is left of the
 * packet length.
 */
package cn.aldevia.sdk.core.java.model.local;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import java.nio.ByteBuffer;

public class TlvProbeResult extends TLVHeaderNewPacket {

    //时间戳	4	时间戳,设备访问的Unix 时间戳,单位：秒
    public int timestamp;
    //消息Id	2	消息Id,随机生成的消息Id
    public short msgId;
    //结果码	1	bits[7..0] retCode
    // 00：读取成功
    // 01：访问被拒绝
    // 02-0xFE：自定义错误码
    // 0xFF:参数错误
    public byte ret;
    //Flag	1	bits[7..1]: reserved
    //
    //bit[0]: dp数据打包格式
    //0: 按照dp index大端32位无符号整型|dp长度大端16位整型|dp value列表
    //1: 按照dp index大端32位字段访问码大端16位|dp长度大端16位整型|dp value列表
    public byte flag;
    //数据	N	dps列表。
    //无复杂字段的dp长度为1；
    //复杂类型dp的长度为索引数量+1.
    public byte[] datapoints;

    @Override
    protected short initPacketType() {
        return 103;
    }

    @Override
    public int getPayloadLength() {
        // timestamp + msgId + ret
        int length = 4 + 2 + 1;
        // A failed reply is just the 7 fixed bytes; success adds the flag byte and the datapoints.
        if (isSuccess()) {
            // flag
            length += 1;
            length += ByteUtil.getBytesLength(datapoints);
        }
        return length;
    }

    @Override
    public void packet(ByteBuffer byteBuffer) {
        super.packet(byteBuffer);
        byteBuffer.putInt(timestamp)
                .putShort(msgId)
                .put(ret);
        if (isSuccess()) {
            byteBuffer.put(flag);
            ByteUtil.putBytes(byteBuffer, datapoints);
        }
    }

    @Override
    public void parse(ByteBuffer byteBuffer) {
        super.parse(byteBuffer);
        timestamp = byteBuffer.getInt();
        msgId = byteBuffer.getShort();
        ret = byteBuffer.get();
        if (isSuccess()) {
            flag = byteBuffer.get();
            // getPayloadLength runs here before datapoints is assigned, so on a new object it
            // counts the 8 fixed bytes; with packetLen 20 that leaves 20 - 8 = 12 datapoint bytes.
            datapoints = ByteUtil.getBytes(byteBuffer, packetLen - getPayloadLength());
        }
    }

    /**
     * Success is a ret of 0, unlike TlvSendSubKeyResult and TlvSubCodeState where 1 means success.
     */
    public boolean isSuccess() {
        return ret == 0x00;
    }
}
