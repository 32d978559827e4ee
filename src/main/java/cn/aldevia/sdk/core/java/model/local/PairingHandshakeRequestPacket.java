/*
 * Builds and reads the local-connect pairing handshake request: message id, timestamp, a
 * length-prefixed Diffie-Hellman prime, a one-byte generator, the app's length-prefixed public key
 * and a pairingOption byte. Bit 0 of pairingOption adds a ticket with a one-byte length and bit 1
 * adds a PIN code with a two-byte length; getPayloadLength, packet and parse all test those bits
 * in that order. The fluent setters store each array together with its length field and, for
 * ticket and PIN, the matching option bit, so writing the public fields directly can leave lengths
 * or bits out of step with the bytes.
 */
package cn.aldevia.sdk.core.java.model.local;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import java.nio.ByteBuffer;

/**
 * Data model for pairing handshake request packet, it's a local connect packet
 */
public class PairingHandshakeRequestPacket extends TLVHeaderNewPacket {

    public short msgId;
    public int timestamp;
    public short dhParamPLen;
    public byte[] dhParamP;
    public byte dhParamG;
    public short appPairingHandshakePubKeyLen;
    public byte[] appPairingHandshakePubKey;
    public byte pairingOption;
    public byte ticketLen;
    public byte[] ticket;
    public short pinCodeLen;
    public byte[] pinCode;

    @Override
    protected short initPacketType() {
        return 3;
    }

    @Override
    public int getPayloadLength() {
        // 9 is msgId 2 + timestamp 4 + dhParamPLen 2 + pairingOption 1, and 1 + 2 covers dhParamG
        // and the key length; a 256-byte prime and 256-byte key with a 16-byte ticket give 9 + 256
        // + 3 + 256 + 1 + 16 = 541.
        int len = 9 + dhParamPLen
                + 1 + 2 + appPairingHandshakePubKeyLen;
        if (hasTicket()) {
            // The size here comes from the ticket array while packet writes ticketLen, so the two
            // must agree; setTicket sets both together.
            len += 1 + ByteUtil.getBytesLength(ticket);
        }
        if (hasPinCode()) {
            len += 2 + ByteUtil.getBytesLength(pinCode);
        }
        return len;
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putShort(msgId)
                .putInt(timestamp);
        buffer.putShort(dhParamPLen);
        ByteUtil.putBytes(buffer, dhParamP);
        buffer.put(dhParamG)
                .putShort(appPairingHandshakePubKeyLen);
        ByteUtil.putBytes(buffer, appPairingHandshakePubKey);
        buffer.put(pairingOption);
        if (hasTicket()) {
            buffer.put(ticketLen);
            ByteUtil.putBytes(buffer, ticket);
        }
        if (hasPinCode()) {
            // The PIN length takes two bytes on the wire, unlike the ticket's single byte.
            buffer.putShort(pinCodeLen);
            ByteUtil.putBytes(buffer, pinCode);
        }
    }

    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        msgId = buffer.getShort();
        timestamp = buffer.getInt();
        dhParamPLen = buffer.getShort();
        dhParamP = ByteUtil.getBytes(buffer, dhParamPLen);
        dhParamG = buffer.get();
        appPairingHandshakePubKeyLen = buffer.getShort();
        appPairingHandshakePubKey = ByteUtil.getBytes(buffer, appPairingHandshakePubKeyLen);
        // pairingOption must be read before the optional sections, because hasTicket and
        // hasPinCode test its bits.
        pairingOption = buffer.get();
        if (hasTicket()) {
            ticketLen = buffer.get();
            ticket = ByteUtil.getBytes(buffer, ticketLen);
        }
        if (hasPinCode()) {
            pinCodeLen = buffer.getShort();
            pinCode = ByteUtil.getBytes(buffer, pinCodeLen);
        }
    }

    private boolean hasTicket() {
        return (pairingOption & 0x01) != 0;
    }

    private boolean hasPinCode() {
        return (pairingOption & 0x02) != 0;
    }

    public PairingHandshakeRequestPacket setMsgId(short msgId) {
        this.msgId = msgId;
        return this;
    }

    public PairingHandshakeRequestPacket setTicket(byte[] ticket) {
        this.ticket = ticket;
        // The length is narrowed to one byte, and a zero length clears bit 0 so the ticket section
        // is left out of sizing and writing.
        ticketLen = (byte) ByteUtil.getBytesLength(ticket);
        pairingOption = ByteUtil.setBit(pairingOption, 0, ticketLen != 0);

        return this;
    }

    public PairingHandshakeRequestPacket setPinCode(byte[] pinCode) {
        this.pinCode = pinCode;
        pinCodeLen = ByteUtil.getBytesLengthForShort(pinCode);
        // As with the ticket, a zero length clears bit 1 and drops the PIN section.
        pairingOption = ByteUtil.setBit(pairingOption, 1, pinCodeLen != 0);
        return this;
    }

    public PairingHandshakeRequestPacket setTimestamp(int timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public PairingHandshakeRequestPacket setDHParamP(byte[] dhParamP) {
        this.dhParamP = dhParamP;
        this.dhParamPLen = ByteUtil.getBytesLengthForShort(dhParamP);
        return this;
    }

    public PairingHandshakeRequestPacket setDHParamG(byte dhParamG) {
        this.dhParamG = dhParamG;
        return this;
    }

    public PairingHandshakeRequestPacket setAppPairingHandshakePubKey(byte[] appPairingHandshakePubKey) {
        this.appPairingHandshakePubKey = appPairingHandshakePubKey;
        this.appPairingHandshakePubKeyLen = ByteUtil.getBytesLengthForShort(appPairingHandshakePubKey);
        return this;
    }

}
