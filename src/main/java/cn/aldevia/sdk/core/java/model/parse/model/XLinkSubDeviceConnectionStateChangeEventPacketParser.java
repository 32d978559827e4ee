/*
 * Converts a sub-device connection state change event to and from bytes laid out as one MAC length
 * byte, that many MAC bytes, then one connection state byte. parse fills an event from bytes, and
 * toBytes writes an event into a buffer sized by parseLen. parseLen sums the field widths using
 * macLen, so macLen must match the MAC array for both directions to agree.
 */
package cn.aldevia.sdk.core.java.model.parse.model;

import cn.aldevia.sdk.core.model.XLinkSubDeviceConnectionStateChangeEvent;

import java.nio.ByteBuffer;

public class XLinkSubDeviceConnectionStateChangeEventPacketParser {

    public static final XLinkSubDeviceConnectionStateChangeEvent parse(byte[] src) throws Exception {
       XLinkSubDeviceConnectionStateChangeEvent srcObject = new XLinkSubDeviceConnectionStateChangeEvent();
       parse(src, srcObject);
       return srcObject;
    }

    /**
     * Reads from index 0 and returns the number of bytes consumed. Bytes after the layout are
     * ignored, and input that is too short throws BufferUnderflowException. The length byte is
     * signed, so a value above 127 gives a negative array size and throws. A zero length leaves
     * src.mac as it was.
     */
    public static int parse(byte[] bytes, XLinkSubDeviceConnectionStateChangeEvent src) throws Exception {

        int wrapStartPos = 0;
        ByteBuffer byteBuffer = ByteBuffer.wrap(bytes, wrapStartPos, bytes.length - wrapStartPos);

        // mac字节长度
        src.macLen = byteBuffer.get();
        // mac
        byte[] macArray = new byte[src.macLen];
        if (macArray.length > 0) {
            byteBuffer.get(macArray);
            src.mac = macArray;
        }
        // 子设备连接状态
        src.connectionState = byteBuffer.get();

        return byteBuffer.position();

    }

    public static byte[] toBytes(XLinkSubDeviceConnectionStateChangeEvent src) throws Exception {

        if (src == null) return null;
        int bufferLen = parseLen(src);
        ByteBuffer byteBuffer = ByteBuffer.allocate(bufferLen);

        // mac字节长度
        byteBuffer.put(src.macLen);

        // mac
        if (src.mac != null && src.mac.length != 0) {
            byteBuffer.put(src.mac);
        } else {
            // With no MAC, macLen zero bytes are written so the state byte still lands at index 1
            // + macLen. A MAC longer than macLen overflows the buffer sized by parseLen.
            byteBuffer.put(new byte[src.macLen]);
        }
        // 子设备连接状态
        byteBuffer.put(src.connectionState);


        return byteBuffer.array();
    }

    /**
     * Example: macLen 6 gives 1 + 6 + 1 = 8 bytes; a null event gives 0.
     */
    public static int parseLen(XLinkSubDeviceConnectionStateChangeEvent src) {

        if (src == null) return 0;

        int bufferLen = 0;

        // mac字节长度
        bufferLen += 1;
        // mac
        bufferLen += src.macLen;
        // 子设备连接状态
        bufferLen += 1;

        return bufferLen;
    }

}
