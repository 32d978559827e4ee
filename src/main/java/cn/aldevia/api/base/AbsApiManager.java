/*
 * Builds and caches Retrofit service proxies for the interfaces a subclass lists, keyed by
 * canonical class name. initRetrofit must run before getApiInterface, which otherwise throws; an
 * interface that was not listed gives null.
 */
package cn.aldevia.api.base;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

public abstract class AbsApiManager {

    private Map<String, Object> apiInterfaces = new HashMap<>();

    private Retrofit defaultRetrofit;

    protected AbsApiManager() {
    }

    protected abstract Class[] getApiInterfacesClazz();

    protected synchronized void initRetrofit(Retrofit retrofit){
        // Only the first Retrofit is kept, so a later call rebuilds the proxies from that first
        // instance and ignores its argument.
        if(defaultRetrofit == null){
            defaultRetrofit = retrofit;
        }
        Class[] clazzes = getApiInterfacesClazz();
        for(int i = 0; i < clazzes.length; i++){
            apiInterfaces.put(clazzes[i].getCanonicalName(), defaultRetrofit.create(clazzes[i]));
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getApiInterface(Class<T> tClass){
        assertDefaultRetrofit();
        return (T) apiInterfaces.get(tClass.getCanonicalName());
    }

    private void assertDefaultRetrofit(){
        if(defaultRetrofit == null){
            throw new IllegalStateException("you have to call initRetrofit() method first!");
        }
    }

}
