/*
 * Gives subclasses observe, which makes an Observable subscribe and unsubscribe on the io
 * scheduler and deliver its items on the Android main thread.
 */
package com.lorvatia.sdllpaymer.net;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 请求在 io 线程执行，结果回到主线程
 */
public class BaseLoader {

    protected <T> Observable<T> observe(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
