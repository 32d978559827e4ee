package cn.aldevia.sdk.core.java.model;

import java.nio.ByteBuffer;

/** A model that writes itself into a buffer. */
public interface PacketAction {
    int getPacketLength();

    int getPayloadLength();

    void packet(ByteBuffer buffer);
}
