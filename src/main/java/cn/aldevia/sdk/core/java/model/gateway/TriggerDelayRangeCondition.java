/*
 * Delay-range condition that serializes from and then to as two ints after the inherited header
 * and parses them back in that order, with chained setters that return this concrete type.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

public class TriggerDelayRangeCondition extends TriggerConditionHeader<TriggerDelayRangeCondition> {

    /**
     * 开始时间
     */
    public int from;

    /**
     * 截至时间
     */
    public int to;

    /**
     * 获取数据的长度
     *
     * @return
     */
    @Override
    public int getPayloadLength() {
        // 4 bytes for from plus 4 for to gives 8.
        return 8;
    }

    @Override
    public void packet(@NotNull ByteBuffer byteBuffer) {
        super.packet(byteBuffer);
        byteBuffer
                .putInt(this.from)
                .putInt(this.to);
    }

    @Override
    public void parse(@NotNull ByteBuffer byteBuffer) {
        super.parse(byteBuffer);
        // The order mirrors packet, so swapping these two lines would swap the bounds on every
        // round trip.
        this.from = byteBuffer.getInt();
        this.to = byteBuffer.getInt();
    }

    /**
     * 设置截至时间
     *
     * @param to
     * @return
     */
    public TriggerDelayRangeCondition setTo(int to) {
        this.to = to;
        return this;
    }

    /**
     * 设置起始时间
     *
     * @param from
     * @return
     */
    public TriggerDelayRangeCondition setFrom(int from) {
        this.from = from;
        return this;
    }
}
