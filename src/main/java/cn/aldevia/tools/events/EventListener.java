/*
 * Callback that an event bus calls through performed with a dispatched Event.
 */
package cn.aldevia.tools.events;

public interface EventListener {
    void performed(Event event);
}
