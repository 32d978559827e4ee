/*
 * Encodes and decodes a handshake request as packet type 22. After the header that the superclass
 * writes or reads, the payload holds a 4-byte timestamp, a 2-byte message id, a device identifier
 * frame and a list of topic range frames. getPayloadLength counts the same four parts, and parse
 * reads them back in the order packet writes them. The setters return the packet, so calls can be
 * chained before packet is called.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import cn.aldevia.sdk.core.java.model.local.TopicRangeFrame;

import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;
import java.util.List;

public class HandshakeDeviceRequest extends TLVHeaderNewPacket {

  public short msgId;
  public int timestamp;
  public DeviceIdentifier deviceIdFrame;
  public List<TopicRangeFrame> topicRangeFrames;

  @Override
  protected short initPacketType() {
    return 22;
  }

  @Override
  public int getPayloadLength() {
    //timestamp + messageId + deviceIdentifier + topicRangeList
    return 4 + 2 + ModelActionManager.getPacketListLength(deviceIdFrame)
        + ModelActionManager.getPacketListLength(topicRangeFrames);
  }

  @Override
  public void packet(@NotNull ByteBuffer b) {
    super.packet(b);
    // The timestamp goes before msgId here and in parse, even though the note in getPayloadLength
    // lists them together; swapping the order on one side only would break the round trip.
    b.putInt(timestamp).putShort(msgId);
    ModelActionManager.packetModel2Buffer(b, deviceIdFrame);
    ModelActionManager.packetModel2Buffer(b, topicRangeFrames);
  }

  @Override
  public void parse(@NotNull ByteBuffer b) {
    super.parse(b);
    timestamp = b.getInt();
    msgId = b.getShort();
    deviceIdFrame = ModelActionManager.parseBuffer(DeviceIdentifier.class, b);
    // The topic range list is read after the device identifier, which is the order packet writes
    // them.
    topicRangeFrames = ModelActionManager.parseBuffer2List(TopicRangeFrame.class, b);
  }

  public HandshakeDeviceRequest setTopicRangeFrames(List<TopicRangeFrame> val) {
    this.topicRangeFrames = val;
    return this;
  }

  public HandshakeDeviceRequest setDeviceIdFrame(@NotNull DeviceIdentifier val) {
    this.deviceIdFrame = val;
    return this;
  }

  public HandshakeDeviceRequest setTimestamp(int val) {
    this.timestamp = val;
    return this;
  }

  public HandshakeDeviceRequest setMsgId(short val) {
    this.msgId = val;
    return this;
  }

}
