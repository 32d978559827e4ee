/*
 * Carries the text result of a QR scan that an H5 page asked for, in a public mutable field.
 */
package cn.aldevia.tools.events;

/**
 * H5 发起的扫码结果
 */
public class H5ScanQrCodeResultEvent {

    public String result;

    public H5ScanQrCodeResultEvent(String result) {
        this.result = result;
    }
}
