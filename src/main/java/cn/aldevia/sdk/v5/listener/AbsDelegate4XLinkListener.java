/*
 * Base for fan-out delegates: each subclass implements a listener interface itself and forwards
 * every callback to the list through getIterator.
 */
package cn.aldevia.sdk.v5.listener;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Holds the registered listeners; the iterator walks a snapshot. */
public abstract class AbsDelegate4XLinkListener<L> {
    private final List<L> mListeners = new CopyOnWriteArrayList<>();

    public void registerListener(L listener) {
        // Null and duplicate registrations are ignored.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(L listener) {
        // Removing a listener that is not registered leaves the list unchanged.
        mListeners.remove(listener);
    }

    protected Iterator<L> getIterator() {
        return mListeners.iterator();
    }
}
