/*
 * Deprecated singleton registry mapping a page display interface to its implementation class.
 * Registration returns the manager so calls can be chained, and createPageDisplay looks the
 * implementation up and builds a new instance by reflection.
 */
package cn.aldevia.component.display;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class PageDisplayManager {

    /**
     * Raw types let any class pair in; the generic lookup below casts without a check.
     */
    private Map<Class, Class> pageDisplayHolder = new HashMap<>();

    private static final class Holder {
        private static final PageDisplayManager INSTANCE = new PageDisplayManager();
    }

    public static PageDisplayManager getInstance() {
        return Holder.INSTANCE;
    }

    private PageDisplayManager() {

    }

    @Deprecated
    public PageDisplayManager registerPageDisplayHolder(Class<? extends IPageDisplay> interfaceClazz, Class<? extends IPageDisplay> implementClazz) {
        pageDisplayHolder.put(interfaceClazz, implementClazz);
        return this;
    }

    @Deprecated
    public <T extends IPageDisplay> T createPageDisplay(Class<? extends IPageDisplay> targetPageClazz) {
        Class<IPageDisplay> displayClazz = getInstance().getImplementPageDisplay(targetPageClazz);
        if (displayClazz == null) {
            // Thrown when the interface was never registered.
            throw new NullPointerException("have you registered [" + targetPageClazz.getName() + "] to PageDisplayManager?");
        }
        try {
            return (T) displayClazz.newInstance();
        } catch (IllegalAccessException | InstantiationException | ClassCastException e) {
            // The stack trace is printed before the failure is rethrown wrapped in a
            // RuntimeException.
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    @Deprecated
    public <T extends IPageDisplay> Class<T> getImplementPageDisplay(Class<? extends IPageDisplay> interfaceClazz) {
        return pageDisplayHolder.get(interfaceClazz);
    }
}
