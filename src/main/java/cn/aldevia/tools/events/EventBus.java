/*
 * Type-keyed listener registry: listeners subscribe per event type string, and dispatchEvent calls
 * every listener registered for the event's getType() in registration order.
 */
package cn.aldevia.tools.events;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EventBus {
    
    /**
     * Each event type maps to its own ArrayList of listeners, created the first time a listener is
     * added for that type.
     */
    protected final Map<String, List<EventListener>> listeners = new ConcurrentHashMap<>();
    
    public EventBus() {
    }
    
    public void addEventListener(String eventType, EventListener listener) {
        List<EventListener> listeners;
        if(this.listeners.containsKey(eventType)) {
            listeners = this.listeners.get(eventType);
        } else {
            listeners = new ArrayList<>();
            this.listeners.put(eventType, listeners);
        }
        // Adding the same listener twice for one type is a no-op, so it is called once per
        // dispatch.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
    
    /**
     * Detaches the listener from every type it may be registered under; types whose lists become
     * empty stay in the map.
     */
    public void removeEventListener(EventListener listener) {
        for (String eventType : this.listeners.keySet()) {
            removeEventListener(eventType, listener);
        }
    }
    
    public void removeEventListener(String eventType, EventListener listener) {
        if (this.listeners.containsKey(eventType)) {
            List<EventListener> listeners = this.listeners.get(eventType);
            listeners.remove(listener);
        }
    }
    
    public void removeEventListeners() {
        // Removing keys while iterating is allowed because ConcurrentHashMap's key-set iterator
        // does not throw ConcurrentModificationException.
        for (String eventType : this.listeners.keySet()) {
            List<EventListener> listeners = this.listeners.get(eventType);
            listeners.clear();
            this.listeners.remove(eventType);
        }
    }
    
    public void dispatchEvent(Event event) {
        String eventType = event.getType();
        if (this.listeners.containsKey(eventType)) {
            List<EventListener> listeners = this.listeners.get(eventType);
            if (listeners == null || listeners.isEmpty()) {
                return;
            }
            
            // Iterates over a copy so a listener that adds or removes listeners during performed()
            // does not disturb this loop.
            for (EventListener listener : new ArrayList<>(listeners)) {
                listener.performed(event);
            }
        }
    }
    
}
