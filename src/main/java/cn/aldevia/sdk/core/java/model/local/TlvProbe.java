/*
 * Builds and reads the probe packet (type 102), which asks for either the datapoint template or
 * datapoint values. The body is timestamp, message id, flag, a count byte and that many index
 * bytes. setDpTemplate chooses the mode by bit 7 of flag, and setDpIndexs fills count and the
 * index array together. parse uses count to decide how many index bytes to read.
 */
package cn.aldevia.sdk.core.java.model.local;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import java.nio.ByteBuffer;

public class TlvProbe extends TLVHeaderNewPacket {

    //时间戳	4	设备访问的Unix时间戳，单位：秒，精确到秒
    public int timestamp;
    //消息id	2	随机生成的消息id
    public short msgId;
    //Flag	1	bit[7]由setDpTemplate设置:
    //0：读取模板
    //1：读取datapoints值
    public byte flag;
    //参数个数	1	查询数据的个数（查询数据为模板时无效）
    public byte count;
    //索引	N	模板索引（查询数据时无效）
    public byte[] indexs;



    @Override
    protected short initPacketType() {
        return 102;
    }

    /**
     * Eight fixed bytes (4 + 2 + 1 + 1) plus one byte per index; setDpIndexs(3, 7) gives 10.
     */
    @Override
    public int getPayloadLength() {
        // timestamp + msgId + flag + count
        int length = 4 + 2 + 1 + 1;
        length += ByteUtil.getBytesLength(indexs);
        return length;
    }

    @Override
    public void packet(ByteBuffer byteBuffer) {
        super.packet(byteBuffer);
        byteBuffer.putInt(timestamp)
                .putShort(msgId)
                .put(flag)
                .put(count);
        ByteUtil.putBytes(byteBuffer, indexs);
    }

    @Override
    public void parse(ByteBuffer byteBuffer) {
        super.parse(byteBuffer);
        timestamp = byteBuffer.getInt();
        msgId = byteBuffer.getShort();
        flag = byteBuffer.get();
        count = byteBuffer.get();
        // count, read just before, gives the number of index bytes to take.
        indexs = ByteUtil.getBytes(byteBuffer, count);
    }

    public TlvProbe setTimeStamp(int timeStamp) {
        this.timestamp = timeStamp;
        return this;
    }

    public TlvProbe setMsgId(short msgId) {
        this.msgId = msgId;
        return this;
    }

    public TlvProbe setDpTemplate(boolean isTemplate) {
        // The bit is inverted: asking for the template clears bit 7 and asking for values sets it,
        // as the flag comment describes.
        this.flag = ByteUtil.setBit(flag, 7, !isTemplate);
        return this;
    }

    public TlvProbe setDpIndexs(int ... nums) {
        // A null or empty argument gives count 0, and the index array is then left as it was;
        // setDpIndexs(3, 7) gives count 2 and indexes {3, 7}.
        count = ByteUtil.intSubLastByte(nums == null ? 0 : nums.length);
        if (count > 0) {
            indexs = new byte[nums.length];
            for (int i = 0; i < indexs.length; i++) {
                // Each index is cut to a single byte with ByteUtil.intSubLastByte.
                indexs[i] = ByteUtil.intSubLastByte(nums[i]);
            }
        }
        return this;
    }
}
