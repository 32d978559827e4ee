/*
 * Turns a Retrofit Call into a cold Observable. Each subscription clones the call and runs it
 * synchronously on the subscribing thread. It then either emits the body once and completes, or
 * signals an HttpException for a non-successful response. Disposing cancels the cloned call, and
 * each signal is checked against that disposed flag before it is sent.
 */
package cn.aldevia.estate.api.component;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Runs a Retrofit call when subscribed and emits its body; a non-2xx answer is an HttpException
 * (ApiErrorHandler reads the error body from it).
 */
public class CallObservable<T> extends Observable<T> {
    private final Call<T> originalCall;

    public CallObservable(Call<T> originalCall) {
        this.originalCall = originalCall;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        // Cloning lets one CallObservable be subscribed many times, because a Retrofit Call can be
        // executed only once.
        Call<T> call = originalCall.clone();
        CallDisposable disposable = new CallDisposable(call);
        observer.onSubscribe(disposable);
        // If the observer disposed during onSubscribe, the request is never sent.
        if (disposable.isDisposed()) {
            return;
        }
        // This flag is set before a terminal signal. An exception thrown from onComplete or
        // onError then goes to RxJavaPlugins instead of producing a second terminal signal.
        boolean terminated = false;
        try {
            Response<T> response = call.execute();
            if (!disposable.isDisposed()) {
                if (response.isSuccessful()) {
                    observer.onNext(response.body());
                } else {
                    terminated = true;
                    observer.onError(new HttpException(response));
                    return;
                }
            }
            if (!disposable.isDisposed()) {
                terminated = true;
                observer.onComplete();
            }
        } catch (Throwable t) {
            // Fatal errors such as VirtualMachineError are rethrown instead of being delivered.
            Exceptions.throwIfFatal(t);
            if (terminated) {
                RxJavaPlugins.onError(t);
            } else if (!disposable.isDisposed()) {
                try {
                    observer.onError(t);
                } catch (Throwable inner) {
                    Exceptions.throwIfFatal(inner);
                    // If onError itself throws, both errors reach the global handler together.
                    RxJavaPlugins.onError(new CompositeException(t, inner));
                }
            }
        }
    }

    private static final class CallDisposable implements Disposable {
        private final Call<?> call;
        private volatile boolean disposed;

        CallDisposable(Call<?> call) {
            this.call = call;
        }

        @Override
        public void dispose() {
            disposed = true;
            // Cancelling makes a blocked execute fail. Because disposed is already true, the catch
            // block then drops that error.
            call.cancel();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
