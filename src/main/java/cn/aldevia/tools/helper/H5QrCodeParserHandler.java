/*
 * Forwards each scanned QR code as an H5ScanQrCodeResultEvent on greenrobot's default EventBus,
 * not cn.aldevia.tools.events.EventBus.
 */
package cn.aldevia.tools.helper;

import cn.aldevia.tools.events.H5ScanQrCodeResultEvent;
import cn.aldevia.tools.helper.qrscan.QrCodeParserHandler;

import org.greenrobot.eventbus.EventBus;

public class H5QrCodeParserHandler extends QrCodeParserHandler {
    @Override
    public boolean parserQrCode(String qrCode) {
        EventBus.getDefault().post(new H5ScanQrCodeResultEvent(qrCode));
        // Every code is reported as handled.
        return true;
    }
}
