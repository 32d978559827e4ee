/*
 * Forwards state changes and device changes to every listener from getIterator(), in iteration
 * order, with the same arguments. A listener that throws ends delivery of that event, and later
 * listeners miss it.
 */
package cn.aldevia.sdk.v5.listener;

import cn.aldevia.sdk.v5.model.XDevice;

import java.util.Iterator;

public class Delegate4XLinkDeviceStateListener extends AbsDelegate4XLinkListener<XLinkDeviceStateListener> implements XLinkDeviceStateListener {

    @Override
    public void onDeviceStateChanged(XDevice xDevice, XDevice.State state) {
        Iterator<XLinkDeviceStateListener> iterator = getIterator();
        while (iterator.hasNext()) {
            iterator.next().onDeviceStateChanged(xDevice, state);
        }
    }

    @Override
    public void onDeviceChanged(XDevice xDevice, XDevice.Event event) {
        Iterator<XLinkDeviceStateListener> iterator = getIterator();
        while (iterator.hasNext()) {
            iterator.next().onDeviceChanged(xDevice, event);
        }
    }

}
