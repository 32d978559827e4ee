/*
 * Carries an opaque byte payload as packet type 104, with the same layout as the other
 * pass-through request: timestamp, message id, payload type, 2-byte payload length, then the
 * bytes. The length field, not the array, drives getPayloadLength, and setPayload is the setter
 * that updates both together. parse rejects a declared length that exceeds the remaining buffer
 * before it copies anything.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import org.jetbrains.annotations.NotNull;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public class PassThroughS2GRequestPacket extends TLVHeaderNewPacket {

  public int timestamp;
  public short msgId;
  public byte payloadType;
  public short payloadLength;
  public byte[] payload;

  @Override
  protected short initPacketType() {
    return 104;
  }

  @Override
  public int getPayloadLength() {
    // Masking with 0xFFFF treats the length as unsigned: 9 header bytes plus the data. For
    // example, a payload of 300 bytes gives 309.
    return (payloadLength & 0xFFFF) + 9;
  }

  @Override
  public void packet(@NotNull ByteBuffer b) {
    super.packet(b);
    b.putInt(timestamp).putShort(msgId).put(payloadType).putShort(payloadLength);
    ByteUtil.putBytes(b, payload);
  }

  @Override
  public void parse(@NotNull ByteBuffer b) {
    super.parse(b);
    timestamp = b.getInt();
    msgId = b.getShort();
    payloadType = b.get();
    payloadLength = b.getShort();
    int len = payloadLength & 0xFFFF;
    // This checks that the claimed payload fits in what is left of the buffer, so a short packet
    // throws BufferUnderflowException at this point.
    if (len > b.remaining()) {
      throw new BufferUnderflowException();
    }
    payload = ByteUtil.getBytes(b, len);
  }

  public PassThroughS2GRequestPacket setPayloadType(byte val) {
    payloadType = val;
    return this;
  }

  public PassThroughS2GRequestPacket setPayload(byte[] val) {
    payload = val;
    payloadLength = ByteUtil.getBytesLengthForShort(val);
    return this;
  }

  public PassThroughS2GRequestPacket setTimestamp(int val) {
    this.timestamp = val;
    return this;
  }

  public PassThroughS2GRequestPacket setMsgId(short val) {
    this.msgId = val;
    return this;
  }
}
