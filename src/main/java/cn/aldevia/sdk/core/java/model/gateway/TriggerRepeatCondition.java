/*
 * Trigger condition that carries a one-byte repeat type and a four-byte repeat value after the
 * header handled by TriggerConditionHeader, with setters that return this for chaining.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

public class TriggerRepeatCondition extends TriggerConditionHeader<TriggerRepeatCondition> {

    public byte        repeatType;
    public int         repeatValue;

    @Override
    public int getPayloadLength() {
        // One byte for repeatType plus four for repeatValue; the bytes written by super.packet are
        // not part of this count.
        return 1 + 4;
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        super.packet(buffer);
        buffer.put(repeatType);
        buffer.putInt(repeatValue);
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);
        repeatType = buffer.get();
        repeatValue = buffer.getInt();
    }

    public TriggerRepeatCondition setRepeatType(byte repeatType) {
        this.repeatType = repeatType;
        return this;
    }

    public TriggerRepeatCondition setRepeatValue(int repeatValue) {
        this.repeatValue = repeatValue;
        return this;
    }

}
