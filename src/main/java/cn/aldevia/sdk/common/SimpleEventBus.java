/*
 * Keeps one process-wide registry that maps event names to listener lists. postEvent calls every
 * listener of that name on the posting thread, in subscription order. The copy-on-write lists let
 * posting and unsubscribing run without the lock while listeners are being added.
 */
package cn.aldevia.sdk.common;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * In-process named events (e.g. "cloud_session_closed", "local_session_closed").
 */
public class SimpleEventBus {
    private static final SimpleEventBus INSTANCE = new SimpleEventBus();
    private final Map<String, List<EventListener>> mListeners = new ConcurrentHashMap<>();

    public interface EventListener {
        void onEvent(String event, Object msg);
    }

    public static SimpleEventBus getInstance() {
        return INSTANCE;
    }

    /**
     * synchronized so two first subscriptions to the same name cannot each create a list and lose
     * one of them. A listener that is already present is not added a second time.
     */
    public synchronized void subscribeEvent(String event, EventListener listener) {
        List<EventListener> list = mListeners.get(event);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            mListeners.put(event, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void unsubscribeEvent(String event, EventListener listener) {
        List<EventListener> list = mListeners.get(event);
        if (list != null) {
            list.remove(listener);
        }
    }

    public void postEvent(String event, Object msg) {
        List<EventListener> list = mListeners.get(event);
        if (list != null) {
            for (EventListener l : list) {
                l.onEvent(event, msg);
            }
        }
    }
}
