/*
 * Being an XLinkDeviceTMLListener itself, the delegate can be registered as a single listener
 * while fanning each notification out.
 */
package cn.aldevia.sdk.v5.listener;

import java.util.Iterator;

import cn.aldevia.sdk.core.model.XLinkTMLNotify;
import cn.aldevia.sdk.v5.model.XDevice;

/** Sends thing-model attribute notifications to every registered listener. */
public class Delegate4XLinkDeviceTMLListener extends AbsDelegate4XLinkListener<XLinkDeviceTMLListener> implements XLinkDeviceTMLListener {

    @Override
    public void onDeviceAttributePublishNotify(XDevice device, XLinkTMLNotify notify) {
        Iterator<XLinkDeviceTMLListener> iterator = getIterator();
        while (iterator.hasNext()) {
            // The same device and notify objects go to each listener in registration order; a
            // listener that throws stops the later ones.
            iterator.next().onDeviceAttributePublishNotify(device, notify);
        }
    }
}
