/*
 * A process-wide singleton that builds its Retrofit instance once and hands out the plugin and
 * other API interfaces through AbsApiManager's getApiInterface.
 */
package cn.aldevia.estate.api.modules.base;

import cn.aldevia.api.base.AbsApiManager;
import cn.aldevia.estate.api.component.RetrofitHelper;
import cn.aldevia.estate.api.interfaces.base.IOtherApi;
import cn.aldevia.estate.api.interfaces.base.IPluginApi;

public class BaseApiManager extends AbsApiManager {

    /**
     * Holder idiom: the JVM creates sInstance on the first getInstance call, exactly once and
     * thread-safely through class initialization.
     */
    private static class Holder {
        private static final BaseApiManager sInstance = new BaseApiManager();
    }

    public static BaseApiManager getInstance() {
        return Holder.sInstance;
    }

    private BaseApiManager() {
        super();
        // Runs during Holder's class initialization, so an exception here surfaces from
        // getInstance as ExceptionInInitializerError.
        initRetrofit(RetrofitHelper.buildRetrofit());
    }

    @Override
    protected Class[] getApiInterfacesClazz() {
        // Lists the two interface types this manager supplies; keep this list in step with the
        // getters below.
        return new Class[]{IPluginApi.class, IOtherApi.class};
    }

    /**
     * Asks the base class for the IPluginApi instance tied to the Retrofit set up in the
     * constructor.
     */
    public IPluginApi getPluginApi() {
        return getApiInterface(IPluginApi.class);
    }

    public IOtherApi getOtherApi() {
        return getApiInterface(IOtherApi.class);
    }
}
