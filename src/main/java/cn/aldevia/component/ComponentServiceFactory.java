/*
 * Deprecated static registry mapping an interface class to its provider instance; the singleton
 * only gives access to the shared map.
 */
package cn.aldevia.component;

import cn.aldevia.component.base.IComponentProvider;

import java.util.HashMap;

@Deprecated
public class ComponentServiceFactory {
    private static final HashMap<Class, IComponentProvider> mComponentServiceMap = new HashMap<>();

    private ComponentServiceFactory() {
    }

    private static class Holder {
        private static ComponentServiceFactory sInstance = new ComponentServiceFactory();
    }

    public static ComponentServiceFactory getInstance() {
        return Holder.sInstance;
    }

    @Deprecated
    @SuppressWarnings("unchecked")
    public <T extends IComponentProvider> T getComponentService(Class<T> tClass) {
        // Returns null for a class that was never registered.
        return (T) mComponentServiceMap.get(tClass);
    }

    @Deprecated
    public <T extends IComponentProvider> void setComponentService(Class<T> tClass, T componentService) {
        // Registering the same class again replaces the earlier provider.
        mComponentServiceMap.put(tClass, componentService);
    }
}
