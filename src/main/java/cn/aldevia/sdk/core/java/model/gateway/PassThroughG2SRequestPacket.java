/*
 * Carries an opaque byte payload as packet type 102. The payload is preceded by a timestamp, a
 * message id, a payload type byte and a 2-byte payload length. setPayload keeps payloadLength in
 * step with the array. getPayloadLength uses that field rather than the array, so the payload
 * should be set through setPayload before packet is called. parse checks the declared length
 * against the bytes left before it copies them.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import org.jetbrains.annotations.NotNull;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public class PassThroughG2SRequestPacket extends TLVHeaderNewPacket {

  public int timestamp;
  public short msgId;
  public byte payloadType;
  public short payloadLength;
  public byte[] payload;

  @Override
  protected short initPacketType() {
    return 102;
  }

  @Override
  public int getPayloadLength() {
    // The length field is read as unsigned: 9 fixed bytes (4+2+1+2) plus up to 65535. For example,
    // a stored short of -1 counts as 65535, giving 65544.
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
    // A declared length larger than what remains in the buffer makes a truncated packet fail here
    // with BufferUnderflowException.
    if (len > b.remaining()) {
      throw new BufferUnderflowException();
    }
    payload = ByteUtil.getBytes(b, len);
  }

  public PassThroughG2SRequestPacket setPayloadType(byte val) {
    payloadType = val;
    return this;
  }

  public PassThroughG2SRequestPacket setPayload(byte[] val) {
    payload = val;
    payloadLength = ByteUtil.getBytesLengthForShort(val);
    return this;
  }

  public PassThroughG2SRequestPacket setTimestamp(int val) {
    this.timestamp = val;
    return this;
  }

  public PassThroughG2SRequestPacket setMsgId(short val) {
    this.msgId = val;
    return this;
  }
}
