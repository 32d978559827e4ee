/*
 * Delayed-trigger condition that pairs a delay with the last trigger time. Both ints follow the
 * inherited header, delay first, in packet and parse alike, and the setters chain on the concrete
 * type.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

public class TriggerDelayTriggerCondition extends TriggerConditionHeader<TriggerDelayTriggerCondition> {

    /**
     * 延迟时间
     */
    public int delay;

    /**
     * 最后一次执行联动的时间
     */
    public int lastTriggerTime;

    /**
     * 获取数据的长度
     *
     * @return
     */
    @Override
    public int getPayloadLength() {
        // delay (4) plus lastTriggerTime (4) equals 8 bytes.
        return 8;
    }

    @Override
    public void packet(@NotNull ByteBuffer byteBuffer) {
        super.packet(byteBuffer);
        byteBuffer
                .putInt(this.delay)
                .putInt(this.lastTriggerTime);
    }

    @Override
    public void parse(@NotNull ByteBuffer byteBuffer) {
        super.parse(byteBuffer);
        // The first int is always taken as delay and the second as lastTriggerTime, matching the
        // order in which packet writes them.
        this.delay = byteBuffer.getInt();
        this.lastTriggerTime = byteBuffer.getInt();
    }

    /**
     * 设置延迟时间
     *
     * @param delay
     * @return
     */
    public TriggerDelayTriggerCondition setDelay(int delay) {
        this.delay = delay;
        return this;
    }

    /**
     * 设置最后一次执行联动的时间
     *
     * @param lastTriggerTime
     * @return
     */
    public TriggerDelayTriggerCondition setLastTriggerTime(int lastTriggerTime) {
        this.lastTriggerTime = lastTriggerTime;
        return this;
    }
}
