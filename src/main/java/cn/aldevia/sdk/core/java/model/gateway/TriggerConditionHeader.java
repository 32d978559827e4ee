/*
 * Shared base for trigger conditions: it fixes the inherited frame type at 0 and stores the
 * condition type in the inherited packetType field. The self-referencing type parameter lets the
 * setters return the concrete subclass for chaining.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.TLVFrameHeaderNewPacket;

public abstract class TriggerConditionHeader<T extends TriggerConditionHeader>
            extends TLVFrameHeaderNewPacket {

    /**
     * 初始化Frame的类型
     *
     * @return
     */
    @Override
    protected byte initFrameType() {
        return 0;
    }

    /**
     * 设置条件类型
     *
     * @param val
     * @return
     */
    public T setConditionType(int val) {
        this.packetType = ByteUtil.intSubLastByte(val);
        return (T) this;
    }

    /**
     * 设置条件类型
     *
     * @param val
     * @return
     */
    public T setConditionType(byte val) {
        this.packetType = val;
        return (T) this;
    }

}
