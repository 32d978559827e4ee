/*
 * Encodes and decodes a pairing request as packet type 20. After the superclass header come a
 * 4-byte timestamp, a 2-byte message id and one device identifier frame. The payload length adds
 * the frame's own length to the 6 fixed bytes, and parse reads the fields in the order packet
 * writes them. The setters return the packet for chaining.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

public class PairDeviceRequestPacket extends TLVHeaderNewPacket {

  public int timestamp;
  public short msgId;
  public DeviceIdentifier deviceIdFrame;

  @Override
  protected short initPacketType() {
    return 20;
  }

  @Override
  public int getPayloadLength() {
    //timestamp + msgId
    return 4 + 2 + ModelActionManager.getPacketListLength(deviceIdFrame);
  }

  @Override
  public void packet(@NotNull ByteBuffer b) {
    super.packet(b);
    b.putInt(timestamp).putShort(msgId);
    ModelActionManager.packetModel2Buffer(b, deviceIdFrame);
  }

  @Override
  public void parse(@NotNull ByteBuffer b) {
    super.parse(b);
    timestamp = b.getInt();
    msgId = b.getShort();
    deviceIdFrame = ModelActionManager.parseBuffer(DeviceIdentifier.class, b);
  }

  public PairDeviceRequestPacket setDeviceIdFrame(DeviceIdentifier val) {
    this.deviceIdFrame = val;
    return this;
  }

  public PairDeviceRequestPacket setTimestamp(int val) {
    this.timestamp = val;
    return this;
  }

  public PairDeviceRequestPacket setMsgId(short val) {
    this.msgId = val;
    return this;
  }

}
