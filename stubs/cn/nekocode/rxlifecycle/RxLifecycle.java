// Stand-in for nekocode RxLifecycle (cn.nekocode.rxlifecycle, JitPack-only): ends an Observable when the
// bound activity reaches a lifecycle event (built on androidx Lifecycle).
package cn.nekocode.rxlifecycle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

public class RxLifecycle {
    private final PublishSubject<LifecycleEvent> events = PublishSubject.create();

    private RxLifecycle(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                switch (event) {
                    case ON_START: events.onNext(LifecycleEvent.START); break;
                    case ON_RESUME: events.onNext(LifecycleEvent.RESUME); break;
                    case ON_PAUSE: events.onNext(LifecycleEvent.PAUSE); break;
                    case ON_STOP: events.onNext(LifecycleEvent.STOP); break;
                    case ON_DESTROY: events.onNext(LifecycleEvent.DESTROY); break;
                    default:
                }
            }
        });
    }

    public static RxLifecycle bind(AppCompatActivity activity) {
        return new RxLifecycle(activity);
    }

    public <T> ObservableTransformer<T, T> disposeObservableWhen(final LifecycleEvent event) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.takeUntil(events.filter(e -> e == event));
            }
        };
    }
}
