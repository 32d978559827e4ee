/*
 * Date trigger condition carrying one four-byte int, which comes after the inherited header in
 * both packet and parse, so the two must keep the same order.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

public class TriggerDateCondition extends TriggerConditionHeader<TriggerDateCondition> {

    /**
     * 触发日期
     */
    public int when;

    /**
     * 获取数据的长度
     *
     * @return
     */
    @Override
    public int getPayloadLength() {
        // One int field gives a payload of 4 bytes, which must equal what packet appends after the
        // header.
        return 4;
    }

    @Override
    public void packet(@NotNull ByteBuffer byteBuffer) {
        super.packet(byteBuffer);
        byteBuffer.putInt(this.when);
    }

    @Override
    public void parse(@NotNull ByteBuffer byteBuffer) {
        super.parse(byteBuffer);
        this.when = byteBuffer.getInt();
    }

    /**
     * 设置when
     *
     * @param when
     * @return
     */
    public TriggerDateCondition setWhen(int when) {
        this.when = when;
        return this;
    }
}
