/*
 * Keeps one process-wide HomeApiManager that registers six API interface types with AbsApiManager
 * and, when it is built, wraps five of them in a single CombineHomeApiImpl. Callers get that
 * combined object from getHomeActionApi. The home-link and device interfaces are also handed out
 * one by one.
 */
package cn.aldevia.estate.api.modules.home;

import cn.aldevia.api.apis.IDeviceApi;
import cn.aldevia.api.apis.IHomeApi;
import cn.aldevia.api.base.AbsApiManager;
import cn.aldevia.estate.api.bridge.home.CombineHomeApiImpl;
import cn.aldevia.estate.api.component.RetrofitHelper;
import cn.aldevia.estate.api.interfaces.home.ICombineHomeApi;
import cn.aldevia.estate.api.interfaces.home.ISHHomeApi;
import cn.aldevia.estate.api.interfaces.home.ISHHomeLinkApi;
import cn.aldevia.estate.api.interfaces.home.ISHProductApi;
import cn.aldevia.estate.api.interfaces.home.ISHSceneApi;

public class HomeApiManager extends AbsApiManager {
    private CombineHomeApiImpl combineHomeApi;

    /**
     * The manager, and with it the combined API, is built once, the first time getInstance reads
     * Holder.sInstance.
     */
    private static class Holder {
        private static final HomeApiManager sInstance = new HomeApiManager();
    }

    public static HomeApiManager getInstance() {
        return Holder.sInstance;
    }

    private HomeApiManager() {
        super();
        initRetrofit(RetrofitHelper.buildRetrofit());
        // These lookups run after initRetrofit has been given the Retrofit instance, and the
        // combined object is built from the five references taken here, so getHomeActionApi always
        // returns that same instance.
        ISHHomeApi ishHomeApi = getApiInterface(ISHHomeApi.class);
        IHomeApi iHomeApi = getApiInterface(IHomeApi.class);
        ISHProductApi ishProductApi = getApiInterface(ISHProductApi.class);
        ISHHomeLinkApi ishHomeLinkApi = getApiInterface(ISHHomeLinkApi.class);
        ISHSceneApi ishSceneApi = getApiInterface(ISHSceneApi.class);
        combineHomeApi = new CombineHomeApiImpl(iHomeApi, ishHomeApi, ishProductApi, ishHomeLinkApi, ishSceneApi);
    }

    @Override
    protected Class[] getApiInterfacesClazz() {
        // IDeviceApi is listed here but not passed to CombineHomeApiImpl; in this class it is
        // reached only through getHomeDeviceApi.
        return new Class[]{
                IDeviceApi.class, ISHHomeApi.class, IHomeApi.class,
                ISHProductApi.class, ISHHomeLinkApi.class, ISHSceneApi.class};
    }

    public ISHHomeLinkApi getHomeLinkApi() {
        return getApiInterface(ISHHomeLinkApi.class);
    }

    public IDeviceApi getHomeDeviceApi() {
        return getApiInterface(IDeviceApi.class);
    }

    public ICombineHomeApi getHomeActionApi(){
        return combineHomeApi;
    }
}
