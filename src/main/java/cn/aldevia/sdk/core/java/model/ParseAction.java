package cn.aldevia.sdk.core.java.model;

import java.nio.ByteBuffer;

/** A model that reads itself from a buffer. */
public interface ParseAction {
    void parse(ByteBuffer buffer);
}
