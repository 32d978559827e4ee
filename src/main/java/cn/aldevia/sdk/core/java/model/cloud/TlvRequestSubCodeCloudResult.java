/*
 * Builds and reads the cloud reply (type 39) that carries a sub-device code. The body is msgId and
 * a result code; only when code is 1 do a 2-byte length, the code bytes and a 4-byte expiry
 * follow. isSuccess drives the length, packet and parse, so a failed reply is just 3 bytes.
 */
package cn.aldevia.sdk.core.java.model.cloud;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import java.nio.ByteBuffer;

/**
 * 云端返回的 PinCode
 */

public class TlvRequestSubCodeCloudResult extends TLVHeaderNewPacket {

    public short msgId;

    //成功:1(失败不携带subCode)
    public byte code;

    //subCode长度
    public short subCodeLen;

    //子设备码
    public byte[] subCode;

    //过期时间戳
    public int expiredTime;

    @Override
    protected short initPacketType() {
        return 39;
    }

    @Override
    public int getPayloadLength() {
        // The success case adds 2 for subCodeLen and 4 for expiry to the 3 base bytes; for
        // example, an 8-byte code gives 3 + 8 + 2 + 4 = 17.
        return isSuccess() ? 3 + subCodeLen + 2 + 4 //成功的处理
                : 3;
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putShort(msgId)
                .put(code);
        if (isSuccess()) {
            buffer.putShort(subCodeLen);
            ByteUtil.putBytes(buffer, subCode);
            buffer.putInt(expiredTime);
        }
    }

    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        msgId = buffer.getShort();
        code = buffer.get();
        // code is read before this test, so a failed reply stops after 3 bytes.
        if (isSuccess()) {
            subCodeLen = buffer.getShort();
            subCode = ByteUtil.getBytes(buffer, subCodeLen);
            expiredTime = buffer.getInt();
        }
    }

    //<editor-fold desc="Getter & Setter">

    public boolean isSuccess() {
        return code == 1;
    }

    //</editor-fold>
}
