/*
 * Single shared AbsManager instance that holds LocalSession objects under device tag strings. Its
 * private constructor makes it the only instance.
 */
package cn.aldevia.sdk.core.java.inner;

import cn.aldevia.sdk.common.data.AbsManager;


/** Open local sessions, keyed by device tag. */
public class LocalSessionManager extends AbsManager<String, LocalSession> {
    private static final LocalSessionManager INSTANCE = new LocalSessionManager();

    public static LocalSessionManager getInstance() {
        return INSTANCE;
    }

    private LocalSessionManager() {
    }
}
