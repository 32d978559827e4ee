/*
 * A nested frame that holds a pid and a data point payload, each with its own length prefix. The
 * layout is payloadLen (2 bytes), pidLen (1 byte), the pid, dataPointLen (2 bytes), then the data
 * point bytes. Its packet length equals its payload length, since it has no outer header. The
 * setters keep the length fields in step with the arrays, and packet recomputes payloadLen from
 * them.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.PacketAction;
import cn.aldevia.sdk.core.java.model.ParseAction;

import org.jetbrains.annotations.NotNull;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public class PidDataPointFrame implements ParseAction, PacketAction {

  public short payloadLen;
  public byte pidLen;
  public byte[] pid;
  public short dataPointLen;
  public byte[] dataPointPayload;

  @Override
  public int getPayloadLength() {
    // Counts every byte written: the pid, plus 3 for payloadLen and pidLen, plus 2 for
    // dataPointLen, plus the data. For example, a 4-byte pid and a 10-byte payload give 4+3+2+10 =
    // 19.
    return (pidLen & 0xFF) + 3 + 2 + (dataPointLen & 0xFFFF);
  }

  @Override
  public int getPacketLength() {
    return getPayloadLength();
  }

  @Override
  public void packet(@NotNull ByteBuffer b) {
    // payloadLen leaves out its own 2 bytes, so the example above writes 17.
    payloadLen = (short) (getPayloadLength() - 2);
    b.putShort(payloadLen).put(pidLen);
    ByteUtil.putBytes(b, pid);
    b.putShort(dataPointLen);
    ByteUtil.putBytes(b, dataPointPayload);
  }

  @Override
  public void parse(@NotNull ByteBuffer b) {
    payloadLen = b.getShort();
    pidLen = b.get();
    // Both inner lengths are masked to unsigned values before they are checked against the
    // remaining bytes.
    int pidLength = pidLen & 0xFF;
    if (pidLength > b.remaining()) {
      throw new BufferUnderflowException();
    }
    pid = ByteUtil.getBytes(b, pidLength);
    dataPointLen = b.getShort();
    int dataPointLength = dataPointLen & 0xFFFF;
    if (dataPointLength > b.remaining()) {
      throw new BufferUnderflowException();
    }
    dataPointPayload = ByteUtil.getBytes(b, dataPointLength);
  }

  public PidDataPointFrame setPid(byte[] val) {
    pid = val;
    // pidLen is read back as unsigned, so pid lengths up to 255 round-trip.
    pidLen = (byte) ByteUtil.getBytesLength(pid);
    return this;
  }

  public PidDataPointFrame setDataPointPayload(byte[] val) {
    dataPointPayload = val;
    dataPointLen = ByteUtil.getBytesLengthForShort(dataPointPayload);
    return this;
  }
}
