/*
 * Encodes and decodes the handshake reply as packet type 23. It carries a timestamp, a message id
 * and a one-byte result. An 8-byte session id and a 16-byte session key follow only when the
 * result is 0. getPayloadLength, packet and parse all branch on isSuccess, so ret must be set
 * before the length is computed or the packet is written.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

public class HandshakeDeviceResponse extends TLVHeaderNewPacket {

  public int timestamp;
  public short msgId;
  public byte ret;
  public byte[] sessionId = null;
  public byte[] sessionKey = null;

  @Override
  protected short initPacketType() {
    return 23;
  }

  @Override
  public int getPayloadLength() {
    //msgId + timestamp + ret
    int len = 4 + 2 + 1;
    //if handshake success
    if (isSuccess()) {
      // sessionId + sessionKey
      len += 8 + 16;
    }
    return len;
  }

  @Override
  public void packet(@NotNull ByteBuffer b) {
    super.packet(b);
    b.putInt(timestamp).putShort(msgId).put(ret);

    if(isSuccess()) {
      ByteUtil.putBytes(b, sessionId);
      ByteUtil.putBytes(b, sessionKey);
    }
  }

  @Override
  public void parse(@NotNull ByteBuffer b) {
    super.parse(b);
    timestamp = b.getInt();
    msgId = b.getShort();
    ret = b.get();
    // When the result is not 0, the session fields are not read and keep their earlier values,
    // which is null for a new object.
    if(isSuccess()) {
      sessionId = ByteUtil.getBytes(b, 8);
      sessionKey = ByteUtil.getBytes(b, 16);
    }
  }

  public boolean isSuccess() {
    return ret == 0;
  }
}
