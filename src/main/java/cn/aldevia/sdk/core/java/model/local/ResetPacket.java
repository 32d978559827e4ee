package cn.aldevia.sdk.core.java.model.local;

import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

/**
 * Data model for reset packet, it's a local connect packet
 */
public class ResetPacket extends TLVHeaderNewPacket {

    @Override
    protected short initPacketType() {
        return 10;
    }

    @Override
    public int getPayloadLength() {
        return 0;
    }

}
