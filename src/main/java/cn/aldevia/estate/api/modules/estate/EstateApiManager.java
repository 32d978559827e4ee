/*
 * Keeps one process-wide EstateApiManager that is given a Retrofit instance from RetrofitHelper
 * when it is built and declares four API interface types to AbsApiManager. Each public getter asks
 * the base class for one of those types through getApiInterface.
 */
package cn.aldevia.estate.api.modules.estate;

import cn.aldevia.api.base.AbsApiManager;
import cn.aldevia.estate.api.IEstateApi;
import cn.aldevia.estate.api.component.RetrofitHelper;
import cn.aldevia.estate.api.interfaces.estate.IGeographyApi;
import cn.aldevia.estate.api.interfaces.estate.IHouseApi;
import cn.aldevia.estate.api.interfaces.estate.ISmartAccessApi;

public class EstateApiManager extends AbsApiManager {

    /**
     * The JVM initializes Holder, and so builds the manager, once and only when getInstance first
     * reads Holder.instance.
     */
    private static class Holder {
        private static EstateApiManager instance = new EstateApiManager();
    }

    public static EstateApiManager getInstance() {
        return Holder.instance;
    }

    private EstateApiManager() {
        super();
        initRetrofit(RetrofitHelper.buildRetrofit());
    }

    @Override
    protected Class[] getApiInterfacesClazz() {
        // Every class that a getter below passes to getApiInterface is listed here.
        return new Class[]{
                IEstateApi.class,
                ISmartAccessApi.class,
                IHouseApi.class,
                IGeographyApi.class
        };
    }

    public IEstateApi getApplicationApi() {
        return getApiInterface(IEstateApi.class);
    }

    public ISmartAccessApi getSmartAccessApi() {
        return getApiInterface(ISmartAccessApi.class);
    }

    public IHouseApi getHouseApi() {
        return getApiInterface(IHouseApi.class);
    }

    public IGeographyApi getGeographyApi() {
        return getApiInterface(IGeographyApi.class);
    }
}
