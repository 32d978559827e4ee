/*
 * Stands for a trigger condition whose body is not decoded: it writes and reads only what
 * TriggerConditionHeader handles and reports a zero-byte payload.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

/**
 * 未知的触发单元，不需要赋值后调用打包输出
 */
public class TriggerUnknownCondition extends TriggerConditionHeader<TriggerUnknownCondition> {

    @Override
    public int getPayloadLength() {
        return 0;
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        super.packet(buffer);
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);
    }
}
