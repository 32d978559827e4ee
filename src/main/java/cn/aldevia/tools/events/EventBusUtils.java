/*
 * Holds one process-wide EventBus, created when the class loads and handed out by getInstance.
 */
package cn.aldevia.tools.events;

/**
 * 全局唯一的字符串类型事件总线
 */
public class EventBusUtils {

    private static final EventBus INSTANCE = new EventBus();

    public static EventBus getInstance() {
        return INSTANCE;
    }
}
