/*
 * Turns Retrofit calls that return a raw string body into RxJava Observables, parsing the body
 * with the shared Gson from Restful into either a Class or a reflective Type. Every converter
 * starts from wrapRxRawCall, adds a map step for parsing where needed, and then composes
 * RxSchedulers.applySchedulers, so threading is set the same way for all of them.
 */
package cn.aldevia.estate.api.component;

import android.util.Log;

import cn.aldevia.api.base.Restful;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;

import retrofit2.Call;

public class ApiUtil {

    public static String toJsonRequest(Object request) {
        return Restful.getInstance().toJsonRequest(request);
    }

    public static Observable<String> toRawRxObserver(Call<String> call) {
        return wrapRxRawCall(call)
                .compose(RxSchedulers.<String>applySchedulers());
    }

    public static <T> Observable<T> toGenericRxObserver(Call<String> call, final Type type) {
        return wrapRxRawCall(call)
                .map(new Function<String, T>() {
                    @Override
                    public T apply(String raw) throws Exception {
                        return Restful.getInstance().getDefaultGson().fromJson(raw, type);
                    }
                })
                .compose(RxSchedulers.<T>applySchedulers());
    }


    public static <T> Observable<T> toRxObserver(final Call<String> call, final Class<T> clazz) {
        // A String target skips Gson and returns the raw body; the unchecked cast holds because
        // clazz being String.class means T is String.
        if (clazz == String.class)
            return (Observable<T>) toRawRxObserver(call);

        // The URL is read here, before subscribing, so a later parse failure can log which request
        // produced the bad body.
        final String url = call.request().url().toString();

        return wrapRxRawCall(call)
                .map(new Function<String, T>() {
                    @Override
                    public T apply(String t) throws Exception {
                        try {
                            return Restful.getInstance().getDefaultGson().fromJson(t, clazz);
                        } catch (Exception e) {
                            Log.e("fromJson", "request url=" + url);
                            Log.e("fromJson", t);
                            // Wrapping in RuntimeException hands the Gson failure to onError as
                            // its cause, after the URL and raw body are logged.
                            throw new RuntimeException(e);
                        }
                    }
                })
                .compose(RxSchedulers.<T>applySchedulers());
    }

    /**
     * Works the same as toGenericRxObserver; taking a Type rather than a Class lets Gson keep
     * generic type arguments.
     */
    public static <T> Observable<T> toListRxObserver(Call<String> call, final Type classOfT) {
        return wrapRxRawCall(call)
                .map(new Function<String, T>() {
                    @Override
                    public T apply(String t) throws Exception {
                        return Restful.getInstance().getDefaultGson().fromJson(t, classOfT);
                    }
                })
                .compose(RxSchedulers.<T>applySchedulers());
    }

    public static <T> Observable<T> wrapRxRawCall(final Call<T> call) {
        return new CallObservable<T>(call);
    }

    public static int toInt(String accessCode) {
        // Throws NumberFormatException for null or non-numeric input; the Integer is unboxed to
        // int.
        return Integer.valueOf(accessCode);
    }
}
