/*
 * Encodes and decodes the acknowledgment for a pass-through as packet type 103. Its payload is a
 * fixed 7 bytes: timestamp, message id and result byte. A new instance starts as a success stamped
 * with the current time, so callers need to set only the fields that differ. The setters return
 * the packet for chaining.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

public class PassThroughS2GResponsePacket extends TLVHeaderNewPacket {

  public int timestamp;
  public short msgId;
  public byte ret;

  @Override
  protected short initPacketType() {
    return 103;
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

  public PassThroughS2GResponsePacket() {
    setResult(true);
    // The timestamp is the low 32 bits of System.currentTimeMillis(), so it wraps and can be
    // negative; it is in milliseconds, not seconds.
    setTimestamp((int) System.currentTimeMillis());
  }

  public boolean isSuccess() {
    return ret == 0;
  }

  public PassThroughS2GResponsePacket setTimestamp(int val) {
    this.timestamp = val;
    return this;
  }

  public PassThroughS2GResponsePacket setMsgId(short val) {
    this.msgId = val;
    return this;
  }

  public PassThroughS2GResponsePacket setResult(boolean success) {
    // true maps to 0, which isSuccess treats as success, and false maps to 1.
    this.ret = (byte) (success ? 0 : 1);
    return this;
  }
}
