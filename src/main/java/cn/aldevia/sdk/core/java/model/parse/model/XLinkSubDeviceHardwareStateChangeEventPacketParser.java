/*
 * Converts a sub-device hardware state change event to and from bytes laid out as a MAC length
 * byte and the MAC, a PID length byte and the PID, then one device state byte. parse fills an
 * event from bytes, and toBytes writes an event into a buffer sized by parseLen. Both walk the
 * fields in the same order, so reordering one side breaks the other.
 */
package cn.aldevia.sdk.core.java.model.parse.model;

import cn.aldevia.sdk.core.model.XLinkSubDeviceHardwareStateChangeEvent;

import java.nio.ByteBuffer;

public class XLinkSubDeviceHardwareStateChangeEventPacketParser {

    public static final XLinkSubDeviceHardwareStateChangeEvent parse(byte[] src) throws Exception {
       XLinkSubDeviceHardwareStateChangeEvent srcObject = new XLinkSubDeviceHardwareStateChangeEvent();
       parse(src, srcObject);
       return srcObject;
    }

    /**
     * Returns the number of bytes consumed from index 0; short input throws
     * BufferUnderflowException. Each length byte is signed, so a value over 127 gives a negative
     * array size and throws. A zero length leaves that array field untouched on src.
     */
    public static int parse(byte[] bytes, XLinkSubDeviceHardwareStateChangeEvent src) throws Exception {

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
        // 设备状态
        src.deviceState = byteBuffer.get();

        return byteBuffer.position();

    }

    public static byte[] toBytes(XLinkSubDeviceHardwareStateChangeEvent src) throws Exception {

        if (src == null) return null;
        int bufferLen = parseLen(src);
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
            // A null or empty pid is written as pidLen zero bytes, which keeps deviceState at
            // offset 2 + macLen + pidLen. An array longer than its length field overflows the
            // buffer.
            byteBuffer.put(new byte[src.pidLen]);
        }
        // 设备状态
        byteBuffer.put(src.deviceState);


        return byteBuffer.array();
    }

    /**
     * Example: macLen 6 and pidLen 4 give 1 + 6 + 1 + 4 + 1 = 13 bytes.
     */
    public static int parseLen(XLinkSubDeviceHardwareStateChangeEvent src) {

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
        // 设备状态
        bufferLen += 1;

        return bufferLen;
    }

}
