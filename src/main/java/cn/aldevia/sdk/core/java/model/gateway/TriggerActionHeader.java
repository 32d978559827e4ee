/*
 * Base for trigger action frames: it fixes the frame type at 0 and lets subclasses set the packet
 * type byte through chained setters that return the subclass type.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.TLVFrameHeaderNewPacket;

/**
 * 向网关添加触发器的action数据结构
 */

public abstract class TriggerActionHeader<T extends TriggerActionHeader> extends TLVFrameHeaderNewPacket {

    @Override
    protected byte initFrameType() {
        return 0;
    }


    public T setActionType(int type) {
        this.packetType = ByteUtil.intSubLastByte(type);
        return (T) this;
    }

    public T setActionType(byte type) {
        this.packetType = type;
        return (T) this;
    }
}
