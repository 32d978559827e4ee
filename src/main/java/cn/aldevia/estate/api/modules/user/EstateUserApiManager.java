/*
 * Lazily created singleton that builds one Retrofit instance through RetrofitHelper, passes it to
 * the AbsApiManager base, and offers typed getters for the user, third-party and space-user API
 * interfaces listed in getApiInterfacesClazz.
 */
package cn.aldevia.estate.api.modules.user;

import cn.aldevia.api.apis.IUserApi;
import cn.aldevia.api.base.AbsApiManager;
import cn.aldevia.estate.api.component.RetrofitHelper;
import cn.aldevia.estate.api.interfaces.user.ISpaceUserApi;
import cn.aldevia.estate.api.interfaces.user.IThirdPartyApi;

public class EstateUserApiManager extends AbsApiManager {

    /**
     * The JVM initializes Holder, and so runs the private constructor and builds Retrofit, only
     * when getInstance first reads sInstance.
     */
    private static class Holder {
        private static final EstateUserApiManager sInstance = new EstateUserApiManager();
    }

    public static EstateUserApiManager getInstance() {
        return Holder.sInstance;
    }

    private EstateUserApiManager() {
        super();
        initRetrofit(RetrofitHelper.buildRetrofit());
    }

    @Override
    protected Class[] getApiInterfacesClazz() {
        return new Class[]{IUserApi.class, IThirdPartyApi.class, ISpaceUserApi.class};
    }

    public IUserApi getUserApi() {
        return getApiInterface(IUserApi.class);
    }

    public IThirdPartyApi getThirdPartyApi() {
        return getApiInterface(IThirdPartyApi.class);
    }

    public ISpaceUserApi getSpaceUserApi() {
        return getApiInterface(ISpaceUserApi.class);
    }
}
