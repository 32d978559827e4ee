/*
 * As a listener itself, the delegate hands one logout reason to every registered listener in
 * order.
 */
package cn.aldevia.sdk.v5.listener;

import java.util.Iterator;

/** Sends the logout to every registered user listener. */
public class Delegate4XLinkUserListener extends AbsDelegate4XLinkListener<XLinkUserListener> implements XLinkUserListener {

    @Override
    public void onUserLogout(LogoutReason reason) {
        Iterator<XLinkUserListener> iterator = getIterator();
        while (iterator.hasNext()) {
            // A listener that throws stops the ones after it.
            iterator.next().onUserLogout(reason);
        }
    }
}
