/*
 * Builds and reads the cloud probe packet (type 32), which asks the cloud for data by a list of DP
 * indexes or template IDs. The setters fill the fields and the flag bits, and then packet writes
 * them after the header as msgId, flag, count and the index bytes. parse reads them back in the
 * same order. The count byte must match the number of index bytes, because parse uses it to size
 * the read.
 */
package cn.aldevia.sdk.core.java.model.cloud;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import java.nio.ByteBuffer;

/**
 * 云探测数据
 */
public class TlvProbeCloud extends TLVHeaderNewPacket {

    /**
     * Message id sent after the header; set through setMsgId.
     */
    public short msgId;

    /**
     * bit7 DP索引号或模板Id的标识, 模板Id时为0
     * bit6 发送本地时区时间
     */
    public byte flag;

    //DP类型的索引号或者模板ID的个数
    public byte count;
    /**
     * One byte per index or template ID; its length should equal count.
     */
    public byte[] indexs;

    @Override
    protected short initPacketType() {
        return 32;
    }

    @Override
    public int getPayloadLength() {
        // The constant 4 is 2 bytes for msgId, 1 for flag and 1 for count; for example, three
        // indexes give 3 + 4 = 7.
        return ByteUtil.getBytesLength(indexs) + 4;
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putShort(msgId)
                .put(flag)
                .put(count);
        // Index bytes go last, so a reader needs count before it reaches them.
        ByteUtil.putBytes(buffer, indexs);
    }

    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        msgId = buffer.getShort();
        flag = buffer.get();
        count = buffer.get();
        // count is read first because it sets how many index bytes follow.
        indexs = ByteUtil.getBytes(buffer, count);
    }

    //<editor-fold desc="Getter & Setter">

    /** 设置是否发送本地时区时间 */
    public TlvProbeCloud setUnitTimeZone(boolean unitTimeZone) {
        // Only bit 6 changes, so bit 7 set by setDpTemplate is kept.
        flag = ByteUtil.setBit(flag, 6, unitTimeZone);
        return this;
    }

    /**
     * 设置平台对应的消息id
     */
    public TlvProbeCloud setMsgId(short msgId) {
        this.msgId = msgId;
        return this;
    }

    /** 设置发送的是否为模板Id */
    public TlvProbeCloud setDpTemplate(boolean template) {
        // The bit is inverted: setDpTemplate(true) clears bit 7 (template IDs) and false sets it
        // (DP indexes).
        flag = ByteUtil.setBit(flag, 7, !template);
        return this;
    }

    /** 添加需要查询的索引号或者key, 个数可能不一定 */
    public TlvProbeCloud setDpIndexs(int... dpIndexs) {
        // A null argument is treated as no indexes.
        int dpIndexsLength = dpIndexs != null ? dpIndexs.length : 0;
        // count and indexs are set together here so that the payload length, packet and parse
        // agree.
        count = ByteUtil.intSubLastByte(dpIndexsLength);
        if (count > 0) {
            indexs = new byte[dpIndexsLength];
            for (int i = 0; i < dpIndexsLength; i++) {
                // Each int index is narrowed to one byte through ByteUtil.intSubLastByte before it
                // is stored.
                indexs[i] = ByteUtil.intSubLastByte(dpIndexs[i]);
            }
        } else {
            // When count is not positive, indexs becomes an empty array rather than null.
            indexs = new byte[0];
        }
        return this;
    }

    //</editor-fold>
}
