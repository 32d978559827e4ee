/*
 * Application delegate that holds component providers and page display classes, both filled by the
 * config adapter when the module app is initialised. Providers are stored as instances keyed by
 * their interface class; page displays are stored as implementation classes and instantiated by
 * reflection on each createPageDisplay call. The maps stay null until initModuleApp runs, so every
 * lookup needs it first.
 */
package cn.aldevia.component;

import cn.aldevia.base.BaseApp;
import cn.aldevia.base.BaseAppConfig;
import cn.aldevia.base.BaseAppDelegate;
import cn.aldevia.component.base.IComponentProvider;
import cn.aldevia.component.contract.ComponentAdapterContract;
import cn.aldevia.component.display.IPageDisplay;

import java.util.HashMap;
import java.util.Map;

public class ComponentDelegate extends BaseAppDelegate {

    private Map<Class<? extends IComponentProvider>, IComponentProvider> providers;
    private Map<Class<? extends IPageDisplay>, Class<? extends IPageDisplay>> displays;

    public static ComponentDelegate getInstance() {
        return (ComponentDelegate) getInstance(ComponentDelegate.class);
    }

    public ComponentDelegate(BaseAppConfig appConfig) {
        // The adapter class passed here matches the cast applied to the config adapter in
        // initModuleApp.
        super(appConfig, ComponentAdapterContract.class);
    }

    @Override
    public void initModuleApp(BaseApp baseApp) {
        super.initModuleApp(baseApp);
        ComponentAdapterContract adapter = (ComponentAdapterContract) getAppConfig().getConfigAdapter();
        providers = new HashMap<>();
        displays = new HashMap<>();
        adapter.createComponentProvider(providers);
        adapter.createPageProvider(displays);
    }

    public <P extends IComponentProvider> P getComponentProvider(Class<? extends IComponentProvider> clazz) {
        // The cast is unchecked; a provider of another type only fails where the caller uses the
        // result.
        return (P) providers.get(clazz);
    }

    public <D extends IPageDisplay> Class<D> getPageDisplayClassType(Class<? extends IPageDisplay> clazz) {
        return (Class<D>) (Class) displays.get(clazz);
    }

    public <T extends IPageDisplay> T createPageDisplay(Class<? extends IPageDisplay> targetPageClazz) {
        Class<IPageDisplay> displayClazz = getPageDisplayClassType(targetPageClazz);
        if (displayClazz == null) {
            throw new NullPointerException("have you registered [" + targetPageClazz.getName() + "] to PageDisplayManager?");
        }
        try {
            // Each call builds a fresh instance through the no-argument constructor; reflection
            // failures come back wrapped in a RuntimeException.
            return (T) displayClazz.newInstance();
        } catch (IllegalAccessException | InstantiationException | ClassCastException e) {
            throw new RuntimeException(e);
        }
    }
}
