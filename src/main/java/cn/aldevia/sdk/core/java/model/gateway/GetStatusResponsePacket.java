/*
 * Encodes and decodes the reply of packet type 31: header, 4-byte timestamp, 2-byte msgId and
 * 1-byte ret. Only when ret is 0 do a 1-byte mode, 1-byte connectionState and 2-byte pairedClient
 * follow. getPayloadLength, packet and parse share the isSuccess test, so a failed reply is 7
 * bytes and a successful one 11.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

public class GetStatusResponsePacket extends TLVHeaderNewPacket {
    public int timestamp;
    public short msgId;
    public byte ret;
    public byte mode;
    public byte connectionState;
    public short pairedClient;

    /**
     * Values to compare against connectionState. They are ints while the field is a byte, so the
     * byte widens on comparison.
     */
    public static final int CONNECTION_STATE_DISCONNECTED = 0x00;
    public static final int CONNECTION_STATE_CONNECTING = 0x01;
    public static final int CONNECTION_STATE_CONNECTED = 0x02;

    @Override
    protected short initPacketType() {
        return 31;
    }

    @Override
    public int getPayloadLength() {
        int payLength = 0;
        //timestamp int
        payLength += 4;
        //msgId short
        payLength += 2;
        //ret
        payLength += 1;
        if (isSuccess()) {
            //mode
            payLength += 1;
            //connectionState
            payLength += 1;
            //pairedClient
            payLength += 2;
        }
        return payLength;
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putInt(timestamp)
                .putShort(msgId)
                .put(ret);
        if (isSuccess()) {
            buffer.put(mode)
                    .put(connectionState)
                    .putShort(pairedClient);
        }
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);
        timestamp = buffer.getInt();
        msgId = buffer.getShort();
        ret = buffer.get();
        // On failure, mode, connectionState and pairedClient are not read and keep whatever they
        // held before.
        if(isSuccess()) {
            mode = buffer.get();
            connectionState = buffer.get();
            pairedClient = buffer.getShort();
        }
    }

    public boolean isSuccess() {
        return ret == 0;
    }

}
