/*
 * Converts a sub-device operation result event to and from bytes. The layout is a MAC length byte
 * and the MAC, a PID length byte and the PID, an operation type byte, a result code byte, then a
 * description length byte and the description. parse reads the fields in that order and returns
 * the bytes used, and toBytes writes them in the same order into a buffer sized by parseLen.
 * parseLen relies on the three length fields, not on the arrays themselves.
 */
package cn.aldevia.sdk.core.java.model.parse.model;

import cn.aldevia.sdk.core.model.XLinkSubDeviceOperationResultEvent;

import java.nio.ByteBuffer;

public class XLinkSubDeviceOperationResultEventPacketParser {

    public static final XLinkSubDeviceOperationResultEvent parse(byte[] src) throws Exception {
       XLinkSubDeviceOperationResultEvent srcObject = new XLinkSubDeviceOperationResultEvent();
       parse(src, srcObject);
       return srcObject;
    }

    /**
     * Trailing bytes are ignored, and short input throws BufferUnderflowException. Lengths are
     * signed bytes, so any above 127 throws when its array is created. A zero length leaves mac,
     * pid or desc as they were on src.
     */
    public static int parse(byte[] bytes, XLinkSubDeviceOperationResultEvent src) throws Exception {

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
        // pid字节长度
        src.pidLen = byteBuffer.get();
        // pid
        byte[] pidArray = new byte[src.pidLen];
        if (pidArray.length > 0) {
            byteBuffer.get(pidArray);
            src.pid = pidArray;
        }
        // 子设备操作类型
        src.operationType = byteBuffer.get();
        // 结果码
        src.code = byteBuffer.get();
        // 描述字节长度
        src.descLen = byteBuffer.get();
        // 描述
        byte[] descArray = new byte[src.descLen];
        if (descArray.length > 0) {
            byteBuffer.get(descArray);
            src.desc = descArray;
        }

        // The description ends the layout, so its length sets the returned position. For example,
        // macLen 6, pidLen 4 and descLen 2 return 17.
        return byteBuffer.position();

    }

    public static byte[] toBytes(XLinkSubDeviceOperationResultEvent src) throws Exception {

        if (src == null) return null;
        int bufferLen = parseLen(src);
        // Each array field must hold exactly as many bytes as its length field: a longer array
        // overflows this buffer, and a null or empty one is replaced by that many zero bytes.
        ByteBuffer byteBuffer = ByteBuffer.allocate(bufferLen);

        // mac字节长度
        byteBuffer.put(src.macLen);

        // mac
        if (src.mac != null && src.mac.length != 0) {
            byteBuffer.put(src.mac);
        } else {
            byteBuffer.put(new byte[src.macLen]);
        }
        // pid字节长度
        byteBuffer.put(src.pidLen);

        // pid
        if (src.pid != null && src.pid.length != 0) {
            byteBuffer.put(src.pid);
        } else {
            byteBuffer.put(new byte[src.pidLen]);
        }
        // 子设备操作类型
        byteBuffer.put(src.operationType);
        // 结果码
        byteBuffer.put(src.code);
        // 描述字节长度
        byteBuffer.put(src.descLen);

        // 描述
        if (src.desc != null && src.desc.length != 0) {
            byteBuffer.put(src.desc);
        } else {
            byteBuffer.put(new byte[src.descLen]);
        }


        return byteBuffer.array();
    }

    /**
     * Example: macLen 6, pidLen 4 and descLen 2 give 1 + 6 + 1 + 4 + 1 + 1 + 1 + 2 = 17 bytes.
     */
    public static int parseLen(XLinkSubDeviceOperationResultEvent src) {

        if (src == null) return 0;

        int bufferLen = 0;

        // mac字节长度
        bufferLen += 1;
        // mac
        bufferLen += src.macLen;
        // pid字节长度
        bufferLen += 1;
        // pid
        bufferLen += src.pidLen;
        // 子设备操作类型
        bufferLen += 1;
        // 结果码
        bufferLen += 1;
        // 描述字节长度
        bufferLen += 1;
        // 描述
        bufferLen += src.descLen;

        return bufferLen;
    }

}
