/*
 * An Event that also carries a typed payload, fixed at construction and read back through getArgs.
 */
package cn.aldevia.tools.events;

/**
 * 携带数据的事件
 */
public class DataEvent<T> extends Event {

    private final T args;

    public DataEvent(Object sender, String type, T args) {
        super(sender, type);
        this.args = args;
    }

    public T getArgs() {
        return args;
    }
}
