/*
 * Pairs the object that raised an event with a string type used for dispatch; both are set once at
 * construction.
 */
package cn.aldevia.tools.events;

/**
 * 按类型分发的事件
 */
public class Event {

    private final Object sender;
    private final String type;

    public Event(Object sender, String type) {
        this.sender = sender;
        this.type = type;
    }

    public Object getSender() {
        return sender;
    }

    public String getType() {
        return type;
    }
}
