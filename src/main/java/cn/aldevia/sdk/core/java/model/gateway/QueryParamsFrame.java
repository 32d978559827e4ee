/*
 * A frame with type byte -1 that carries query parameters as a 2-byte length followed by that many
 * bytes, after the header the superclass handles. setQueryParams keeps queryLen matching the
 * array. parse checks the declared length against the remaining bytes before it copies them.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.TLVFrameHeaderNewPacket;

import org.jetbrains.annotations.NotNull;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public class QueryParamsFrame extends TLVFrameHeaderNewPacket {

  public short queryLen;
  public byte[] queryParams;

  @Override
  protected byte initFrameType() {
    return -1;
  }

  @Override
  public int getPayloadLength() {
    // Counts the array plus the 2-byte queryLen prefix, taken from the array itself rather than
    // from queryLen.
    return ByteUtil.getBytesLength(queryParams) + 2;
  }

  @Override
  public void packet(@NotNull ByteBuffer b) {
    super.packet(b);
    b.putShort(queryLen);
    ByteUtil.putBytes(b, queryParams);
  }

  @Override
  public void parse(@NotNull ByteBuffer b) {
    super.parse(b);
    queryLen = b.getShort();
    int len = queryLen & 0xFFFF;
    // A declared length beyond the remaining bytes throws BufferUnderflowException before any
    // copy.
    if (len > b.remaining()) {
      throw new BufferUnderflowException();
    }
    queryParams = ByteUtil.getBytes(b, len);
  }

  public QueryParamsFrame setQueryParams(byte[] val) {
    queryParams = val;
    queryLen = ByteUtil.getBytesLengthForShort(queryParams);
    return this;
  }
}
