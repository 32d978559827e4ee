/*
 * Forwards changes from registered LiveData sources to per-source observers, but only while this
 * object itself has active observers. mSources maps each source to a Source wrapper. onActive
 * plugs every wrapper into its source through observeForever, and onInactive unplugs them.
 * addSource plugs a new wrapper at once when observers are already active, so sources added at any
 * time behave alike.
 */
package cn.aldevia.cache.sys;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * {@link XMutableLiveData} that follows other LiveData sources while it has active observers.
 */
public class XMediatorLiveData<T> extends XMutableLiveData<T> {

    private final Map<LiveData<?>, Source<?>> mSources = new HashMap<>();

    public <S> void addSource(@NonNull LiveData<S> source, @NonNull Observer<? super S> onChanged) {
        Source<S> e = new Source<>(source, onChanged);
        Source<?> existing = mSources.get(source);
        // A source may be registered only once. Adding it again with the same observer does
        // nothing; adding it with a different observer throws.
        if (existing != null && existing.mObserver != onChanged) {
            throw new IllegalArgumentException("This source was already added with the different observer");
        }
        if (existing != null) {
            return;
        }
        mSources.put(source, e);
        if (hasActiveObservers()) {
            e.plug();
        }
    }

    public <S> void removeSource(@NonNull LiveData<S> toRemote) {
        Source<?> source = mSources.remove(toRemote);
        if (source != null) {
            source.unplug();
        }
    }

    @Override
    protected void onActive() {
        for (Source<?> source : mSources.values()) {
            source.plug();
        }
    }

    @Override
    protected void onInactive() {
        for (Source<?> source : mSources.values()) {
            source.unplug();
        }
    }

    private static class Source<V> implements Observer<V> {
        final LiveData<V> mLiveData;
        final Observer<? super V> mObserver;
        /**
         * The last source version passed on. Starting at START_VERSION means the first value seen
         * with any other version is delivered.
         */
        int mVersion = LiveData.START_VERSION;

        Source(LiveData<V> liveData, final Observer<? super V> observer) {
            mLiveData = liveData;
            mObserver = observer;
        }

        void plug() {
            mLiveData.observeForever(this);
        }

        void unplug() {
            mLiveData.removeObserver(this);
        }

        @Override
        public void onChanged(V v) {
            // Values whose version was already forwarded are skipped. Plugging again after an
            // inactive spell therefore does not repeat a value mObserver has already received.
            if (mVersion != mLiveData.getVersion()) {
                mVersion = mLiveData.getVersion();
                mObserver.onChanged(v);
            }
        }
    }
}
