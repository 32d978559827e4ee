/*
 * Task listener for device scans with no final result (Void). It adds a callback for each device
 * found. handleScanResult posts onScanResult to the handler's looper, so subclasses receive
 * devices on the same thread as the other task callbacks.
 */
package cn.aldevia.sdk.v5.listener;

import cn.aldevia.sdk.common.handler.XLooperable;
import cn.aldevia.sdk.v5.model.XDevice;

public abstract class XLinkScanDeviceListener extends XLinkTaskListener<Void> {

    public XLinkScanDeviceListener() {
        super();
    }

    public XLinkScanDeviceListener(XLooperable forLooperable) {
        super(forLooperable);
    }

    public void handleScanResult(final XDevice xDevice) {
        // With no handler the device is silently dropped; each found device is posted as its own
        // runnable, in call order.
        if (getHandler() != null) {
            getHandler().postXRunnable(new Runnable() {
                @Override
                public void run() {
                    onScanResult(xDevice);
                }
            });
        }
    }

    public abstract void onScanResult(XDevice xDevice);

}
