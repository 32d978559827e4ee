/*
 * Forwards each cloud callback to every listener from getIterator(), in iteration order, with the
 * same argument. A listener that throws ends delivery for that event, and the listeners after it
 * are not called.
 */
package cn.aldevia.sdk.v5.listener;

import cn.aldevia.sdk.v5.manager.CloudConnectionState;
import cn.aldevia.sdk.v5.model.EventNotify;

import java.util.Iterator;

public class Delegate4XLinkCloudListener extends AbsDelegate4XLinkListener<XLinkCloudListener> implements XLinkCloudListener {

    @Override
    public void onCloudStateChanged(CloudConnectionState state) {
        Iterator<XLinkCloudListener> iterator = getIterator();
        while (iterator.hasNext()) {
            iterator.next().onCloudStateChanged(state);
        }
    }

    @Override
    public void onEventNotify(EventNotify eventNotify) {
        Iterator<XLinkCloudListener> iterator = getIterator();
        while (iterator.hasNext()) {
            iterator.next().onEventNotify(eventNotify);
        }
    }

}
