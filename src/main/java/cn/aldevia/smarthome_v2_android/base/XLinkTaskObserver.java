/*
 * Turns an RxJava Observer into success and error callbacks. Each value goes to onSuccess. An
 * error is first converted to an API Error, and both the Error and the raw throwable are passed
 * on. onFinal runs after either an error or completion.
 */
package cn.aldevia.smarthome_v2_android.base;

import cn.aldevia.api.model.common.Error;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class XLinkTaskObserver<T> implements Observer<T> {

    public abstract void onSuccess(T result);

    public abstract void onError(Error error, Throwable e);

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // The conversion runs before onError(Error, Throwable), so subclasses receive both forms.
        Error error = SmartHomeCommonUtil.wrapTaskException2Error(e);
        onError(error, e);
        onFinal();
    }

    @Override
    public void onComplete() {
        onFinal();
    }

    public void onFinal() {

    }
}
