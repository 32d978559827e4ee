package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

/**
 * The gateway's pass-through reply, packet type 105, with a 7-byte payload: timestamp 4, msgId 2,
 * ret 1. A ret of 0 means success.
 */
public class PassThroughG2SResponsePacket extends TLVHeaderNewPacket {

  public int timestamp;
  public short msgId;
  public byte ret;

  @Override
  protected short initPacketType() {
    return 105;
  }

  @Override
  public int getPayloadLength() {
    return 7;
  }

  @Override
  public void packet(@NotNull ByteBuffer b) {
    super.packet(b);
    b.putInt(timestamp).putShort(msgId).put(ret);
  }

  @Override
  public void parse(@NotNull ByteBuffer b) {
    super.parse(b);
    timestamp = b.getInt();
    msgId = b.getShort();
    ret = b.get();
  }

  public boolean isSuccess() {
    return ret == 0;
  }
}
