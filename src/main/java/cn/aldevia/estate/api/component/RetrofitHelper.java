/*
 * Holds one process-wide Retrofit that services are created from; setDefaultRetrofit must run
 * first, or create dereferences null.
 */
package cn.aldevia.estate.api.component;

import retrofit2.Retrofit;

public class RetrofitHelper {
    private static Retrofit sDefaultRetrofit;

    public static void setDefaultRetrofit(Retrofit defaultRetrofit) {
        sDefaultRetrofit = defaultRetrofit;
    }

    public static Retrofit buildRetrofit() {
        return sDefaultRetrofit;
    }

    public static <T> T create(Class<T> serviceClass) {
        return buildRetrofit().create(serviceClass);
    }
}
