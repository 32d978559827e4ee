/*
 * Delay trigger condition with a single int delay. Packet appends it after the inherited header,
 * and parse reads it back from the same position.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

public class TriggerDelayCondition extends TriggerConditionHeader<TriggerDelayCondition> {

    /**
     * 延迟时间
     */
    public int delay;

    /**
     * 获取数据的长度
     *
     * @return
     */
    @Override
    public int getPayloadLength() {
        // Must equal the bytes packet appends after the header: one int, so 4.
        return 4;
    }

    @Override
    public void packet(@NotNull ByteBuffer byteBuffer) {
        super.packet(byteBuffer);
        byteBuffer.putInt(this.delay);
    }

    @Override
    public void parse(@NotNull ByteBuffer byteBuffer) {
        super.parse(byteBuffer);
        this.delay = byteBuffer.getInt();
    }

    /**
     * 设置延迟时间
     *
     * @param delay
     * @return
     */
    public TriggerDelayCondition setDelay(int delay) {
        this.delay = delay;
        return this;
    }
}
