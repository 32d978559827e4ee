/*
 * Builds the packet (type 5) that sends the sub code to a device. The wire body is only the
 * message id and an AES-encrypted payload. The plain payload is laid out from the verified-text,
 * flag, sub-code and optional expire-time fields, and the key is the MD5 digest of pinCode.
 * setMsgId, setSubCode, optional setExpiredTime and setPinCode must all run before the first
 * getPayloadLength call, which encrypts once and keeps the result. parse only stores the encrypted
 * bytes and does not decrypt them.
 */
package cn.aldevia.sdk.core.java.model.local;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.encrypt.AesCipher;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

/**
 * 发送配网路由密码
 */

public class TlvSendSubCode extends TLVHeaderNewPacket {
    //Msg Id	2	随机生成的消息id
    public short msgId;
    //Payload	N	见下方描述
    public byte[] payload;//用于存储真正的payload数据（经过加密）

    //验证字节长度	1	Verified text的长度	N	N
    public byte verifiedTextLen;
    //Verified text	N	验证文本
    public byte[] verifiedText;
    //Flag	1	Bits[7:1]: reserved
    //bit[0]: 0: not include expire time
    //1: include expire time	N	N
    public byte flag;
    //SubCode长度	1	N	N
    public byte subCodeLen;
    //SubCode	N	N	N
    public byte[] subCode;
    //Expire time	0 or 2（有flag决定）	max（32，16）	N
    public short expiredTime;

    //		默认不使用过期时间；如果使用过期时间，那么修改flag的标志位为1.
    // 使用aes加密

    public byte[] pinCode;//用于加密payload数据

    /**
     * Type 5 here pairs with TlvSendSubKeyResult (type 6) and TlvSubCodeState (type 7).
     */
    @Override
    protected short initPacketType() {
        return 5;
    }

    /**
     * Building the payload here is what fills payload; packet writes the field as it stands and
     * does not build it.
     */
    @Override
    public int getPayloadLength() {
        buildPayload();
        // msgId + payload
        return 2 + ByteUtil.getBytesLength(payload);
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putShort(msgId);
        ByteUtil.putBytes(buffer, payload);
    }

    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        msgId = buffer.getShort();
        // Takes every remaining byte as the payload, since the encrypted part has no length field.
        payload = ByteUtil.getBytes(buffer);
    }

    public TlvSendSubCode setMsgId(short msgId) {
        this.msgId = msgId;
        // Setting the message id also replaces the verified text with the id's bytes; a later
        // setVerifiedText call overrides this.
        setVerifiedText(ByteUtil.shortToByte(msgId));
        return this;
    }

    public TlvSendSubCode setVerifiedText(byte[] verifiedText) {
        this.verifiedText = verifiedText;
        // The length is cast to one byte, so the text is meant to be at most 255 bytes.
        this.verifiedTextLen = (byte) ByteUtil.getBytesLength(verifiedText);
        return this;
    }

    public TlvSendSubCode setSubCode(byte[] subCode) {
        this.subCode = subCode;
        this.subCodeLen = (byte) ByteUtil.getBytesLength(subCode);
        return this;
    }

    public TlvSendSubCode setExpiredTime(short expiredTime) {
        // Setting an expire time sets bit 0 of flag, which buildPayload uses to add the 2 extra
        // bytes; nothing here clears the bit again.
        flag = ByteUtil.setBit(flag, 0, true);
        this.expiredTime = expiredTime;
        return this;
    }

    public TlvSendSubCode setPinCode(byte[] pinCode) {
        this.pinCode = pinCode;
        return this;
    }

    /**
     * Runs only while payload is null, so the first call fixes the ciphertext. A 2-byte verified
     * text and an 8-byte sub code with an expire time give 1 + 2 + 1 + 1 + 8 + 2 = 15 plain bytes
     * before encryption.
     */
    private void buildPayload() {
        try {
            if (payload == null) {
                //VerifyTextLen + VerifyText + Flag + SubCodeLen + SubCode
                int len = 1 + verifiedTextLen + 1 + 1 + subCodeLen;
                //加上过期时间
                len = hasExpiredTime() ? (len + 2) : len;
                ByteBuffer buffer = ByteBuffer.allocate(len);
                buffer
                        .put(verifiedTextLen)
                        .put(verifiedText)
                        .put(flag)
                        .put(subCodeLen)
                        .put(subCode);
                // The same bit 0 test as hasExpiredTime, so the buffer size and the written bytes
                // agree.
                if ((flag & 0x01) > 0) {
                    buffer.putShort(expiredTime);
                }
                // The AES key is the MD5 digest of pinCode, so the pin code must be set before the
                // payload is built.
                payload = AesCipher.encrypt(buffer.array(), ByteUtil.digestMD5(pinCode));
            }
        } catch (GeneralSecurityException e) {
            // Checked cipher failures are rethrown unchecked, so getPayloadLength can fail at
            // runtime.
            throw new RuntimeException(e);
        }
    }

    public boolean hasExpiredTime() {
        return (flag & 0x01) > 0;
    }
}
