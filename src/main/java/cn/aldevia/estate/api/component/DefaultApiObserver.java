/*
 * Base observer for API streams that funnels results into two callbacks: onSuccess for data, or
 * onFail with an Error built by ApiErrorHandler, then onFinal with the outcome. A failure is
 * unwrapped from CompositeException, optionally printed, parsed, then passed through the module
 * processor keyed by moduleTag. The static debug flag is shared by every instance.
 */
package cn.aldevia.estate.api.component;

import cn.aldevia.api.base.ApiErrorHandler;
import cn.aldevia.api.model.common.Error;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;

import java.net.SocketException;

import retrofit2.HttpException;

public abstract class DefaultApiObserver<T> implements Observer<T>, SingleObserver<T> {
    private String moduleTag = null;
    private String apiResource = "";
    private boolean parseHttpCode = true;
    private boolean filterNullBody = false;

    private static boolean debug = false;

    public DefaultApiObserver(String moduleTag, boolean parseHttpCode, boolean filterNullBody) {
        this.moduleTag = moduleTag;
        this.parseHttpCode = parseHttpCode;
        this.filterNullBody = filterNullBody;
    }

    public static void setDebug(boolean val) {
        debug = val;
    }

    /**
     * Defaults to no module tag, with null results filtered into errors.
     */
    public DefaultApiObserver() {
        this(true);
    }

    public DefaultApiObserver(String moduleTag) {
        this(moduleTag, true, true);
    }

    public DefaultApiObserver(boolean filterNullBody) {
        this(null, true, filterNullBody);
    }

    public void setApiResource(String apiResource) {
        this.apiResource = apiResource;
    }

    public String getApiResource() {
        return apiResource;
    }

    public void onFinal(boolean success) {
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onNext(T t) {
        // With filtering on, a null value goes to onError, so subclasses see it through onFail and
        // onFinal(false).
        if (filterNullBody) {
            if (t != null) {
                onSuccess(t);
            } else {
                onError(new NullPointerException("result is null"));
            }
        } else {
            onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (throwable instanceof CompositeException) {
            CompositeException cex = (CompositeException) throwable;
            // Only the first inner exception is parsed; an empty list falls back to the composite
            // itself.
            throwable = cex.getExceptions() != null && cex.getExceptions().size() > 0 ? cex.getExceptions().get(0) : cex;
        }
        if (debug) {
            // Socket, HTTP and Error failures are kept out of debug stack traces.
            if (!(throwable instanceof SocketException) &&
                    !(throwable instanceof HttpException) &&
                    !(throwable instanceof Error)) {
                throwable.printStackTrace();
            }
        }

        Error err = ApiErrorHandler.parseError(throwable);

        err = ApiErrorHandler.parseErrorWithModuleProcessor(moduleTag, err);

        if (err.getErrorCode() == -7001995) {
            throwable.printStackTrace();
        }

        // onFail runs before onFinal(false), so cleanup in onFinal sees the failure already
        // handled.
        onFail(err, throwable);
        onFinal(false);
    }

    @Override
    public void onComplete() {
        onFinal(true);
    }

    @Override
    public abstract void onSuccess(T data);

    public abstract void onFail(Error err, Throwable e);
}
