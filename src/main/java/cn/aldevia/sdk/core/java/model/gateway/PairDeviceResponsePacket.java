/*
 * Encodes and decodes the pairing reply as packet type 21. It carries a timestamp, a message id
 * and a result byte, then a 4-byte device id only when the result is 0. Length, packet and parse
 * each test isSuccess, so ret decides whether the payload is 7 or 11 bytes.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

public class PairDeviceResponsePacket extends TLVHeaderNewPacket {

  public int timestamp;
  public short msgId;
  public byte ret;
  public int deviceId;

  @Override
  protected short initPacketType() {
    return 21;
  }

  @Override
  public int getPayloadLength() {
    //timestamp + msgId + ret
    //if ret success, deviceId
    int len = 4 + 2 + 1;
    if (isSuccess()) {
      len += 4;
    }
    return len;
  }

  @Override
  public void packet(@NotNull ByteBuffer b) {
    super.packet(b);
    b.putInt(timestamp).putShort(msgId).put(ret);
    if (isSuccess()) {
      b.putInt(deviceId);
    }
  }

  @Override
  public void parse(@NotNull ByteBuffer b) {
    super.parse(b);
    timestamp = b.getInt();
    msgId = b.getShort();
    ret = b.get();
    // When the result is not 0, deviceId is not read and keeps its earlier value.
    if (isSuccess()) {
      deviceId = b.getInt();
    }
  }

  public boolean isSuccess() {
    return ret == 0;
  }
}
