/*
 * Encodes and decodes a device search request as packet type 18: a timestamp and a message id,
 * then a GatewaySearchFlagFrame and a QueryParamsFrame. Length and packet pass the two frames flag
 * first, then query, and parse reads them back in that order, so all three must stay aligned. The
 * setters return the packet for chaining.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

public class SearchDeviceOptionRequestPacket extends TLVHeaderNewPacket {

  public int timestamp;
  public short msgId;
  public GatewaySearchFlagFrame flagFrame;
  public QueryParamsFrame queryFrame;

  @Override
  protected short initPacketType() {
    return 18;
  }

  @Override
  public int getPayloadLength() {
    //timestamp + msgId + 2 * TLVFrameHeaderNewPacket
    return 4 + 2 + ModelActionManager.getPacketListLength(flagFrame, queryFrame);
  }

  @Override
  public void packet(@NotNull ByteBuffer b) {
    super.packet(b);
    b.putInt(timestamp).putShort(msgId);
    ModelActionManager.packetModel2Buffer(b, flagFrame, queryFrame);
  }

  @Override
  public void parse(@NotNull ByteBuffer b) {
    super.parse(b);
    timestamp = b.getInt();
    msgId = b.getShort();
    flagFrame = ModelActionManager.parseBuffer(GatewaySearchFlagFrame.class, b);
    // The query frame is read after the flag frame, matching the order packet writes them.
    queryFrame = ModelActionManager.parseBuffer(QueryParamsFrame.class, b);
  }

  public SearchDeviceOptionRequestPacket setTimestamp(int val) {
    this.timestamp = val;
    return this;
  }

  public SearchDeviceOptionRequestPacket setMsgId(short val) {
    this.msgId = val;
    return this;
  }

  public SearchDeviceOptionRequestPacket setFlagFrame(GatewaySearchFlagFrame val) {
    this.flagFrame = val;
    return this;
  }

  public SearchDeviceOptionRequestPacket setQueryFrame(QueryParamsFrame val) {
    this.queryFrame = val;
    return this;
  }

}
