/*
 * Holds one value and hands it to registered observers on the main thread. setValue bumps a
 * version and walks all observers; each wrapper remembers the last version it saw, so it gets a
 * value at most once per change, and only while active. Lifecycle-bound observers are active from
 * STARTED on and are removed on DESTROYED; forever observers are always active. postValue may be
 * called on any thread and reaches setValue through the main handler. The active-observer count
 * drives the onActive and onInactive hooks.
 */
package cn.aldevia.cache.sys;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The project's own copy of LiveData: like androidx's, but {@link #considerNotify} is overridable
 * and reports whether it dispatched, so {@link XLiveData} can wrap each dispatch.
 */
public abstract class LiveData<T> {

    /**
     * Both the data version and every new observer's last version start here, so nothing is
     * delivered until setValue runs once.
     */
    static final int START_VERSION = -1;
    /**
     * Marks "no value" as distinct from null, for both the current and the pending value.
     */
    private static final Object NOT_SET = new Object();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private final Object mDataLock = new Object();
    private final Map<Observer<? super T>, ObserverWrapper> mObservers = new LinkedHashMap<>();
    private int mActiveCount = 0;
    private volatile Object mData = NOT_SET;
    /**
     * Holds the latest postValue value until the main thread takes it; NOT_SET means no task is
     * queued.
     */
    private volatile Object mPendingData = NOT_SET;
    private int mVersion = START_VERSION;
    /**
     * True while a dispatch is running. A nested setValue only sets mDispatchInvalidated, and the
     * running loop then restarts so every observer sees the newest value.
     */
    private boolean mDispatchingValue;
    private boolean mDispatchInvalidated;

    private final Runnable mPostValueRunnable = new Runnable() {
        @SuppressWarnings("unchecked")
        @Override
        public void run() {
            Object newValue;
            synchronized (mDataLock) {
                newValue = mPendingData;
                mPendingData = NOT_SET;
            }
            setValue((T) newValue);
        }
    };

    /**
     * @return true when the value was handed to the observer
     */
    @SuppressWarnings("unchecked")
    protected boolean considerNotify(ObserverWrapper observer) {
        // An inactive wrapper is skipped without touching its version, so it still gets the value
        // once it is activated.
        if (!observer.mActive) {
            return false;
        }
        // The owner may have stopped before its lifecycle event arrived; the wrapper is
        // deactivated now instead of receiving the value.
        if (!observer.shouldBeActive()) {
            observer.activeStateChanged(false);
            return false;
        }
        // Example: if version 3 was already seen and mVersion is 3, the value is not delivered
        // again.
        if (observer.mLastVersion >= mVersion) {
            return false;
        }
        observer.mLastVersion = mVersion;
        observer.mObserver.onChanged((T) mData);
        return true;
    }

    void dispatchingValue(@Nullable ObserverWrapper initiator) {
        if (mDispatchingValue) {
            mDispatchInvalidated = true;
            return;
        }
        mDispatchingValue = true;
        do {
            mDispatchInvalidated = false;
            if (initiator != null) {
                considerNotify(initiator);
                initiator = null;
            } else {
                // Iterates a copy, so observers may add or remove observers from onChanged.
                for (ObserverWrapper wrapper : new ArrayList<>(mObservers.values())) {
                    considerNotify(wrapper);
                    // A nested setValue during onChanged stops this pass; the do loop then starts
                    // again from the first observer.
                    if (mDispatchInvalidated) {
                        break;
                    }
                }
            }
        } while (mDispatchInvalidated);
        mDispatchingValue = false;
    }

    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        assertMainThread("observe");
        // A destroyed owner would never start, so the observer is not registered.
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        LifecycleBoundObserver wrapper = new LifecycleBoundObserver(owner, observer);
        ObserverWrapper existing = mObservers.get(observer);
        if (existing != null && !existing.isAttachedTo(owner)) {
            throw new IllegalArgumentException("Cannot add the same observer with different lifecycles");
        }
        // Same observer with the same owner is already registered, so there is nothing to do.
        if (existing != null) {
            return;
        }
        mObservers.put(observer, wrapper);
        // Adding to the lifecycle replays events up to the current state, which calls
        // onStateChanged and, once STARTED, delivers the current value.
        owner.getLifecycle().addObserver(wrapper);
    }

    public void observeForever(@NonNull Observer<? super T> observer) {
        assertMainThread("observeForever");
        ObserverWrapper existing = mObservers.get(observer);
        // An observer already bound to a lifecycle cannot also be made permanent.
        if (existing instanceof LiveData.LifecycleBoundObserver) {
            throw new IllegalArgumentException("Cannot add the same observer with different lifecycles");
        }
        if (existing != null) {
            return;
        }
        AlwaysActiveObserver wrapper = new AlwaysActiveObserver(observer);
        mObservers.put(observer, wrapper);
        // Activates at once, so a value set earlier is delivered immediately.
        wrapper.activeStateChanged(true);
    }

    public void removeObserver(@NonNull Observer<? super T> observer) {
        assertMainThread("removeObserver");
        ObserverWrapper removed = mObservers.remove(observer);
        if (removed == null) {
            return;
        }
        removed.detachObserver();
        // Deactivating after detaching may bring the count to 0 and call onInactive.
        removed.activeStateChanged(false);
    }

    public void removeObservers(@NonNull LifecycleOwner owner) {
        assertMainThread("removeObservers");
        for (Map.Entry<Observer<? super T>, ObserverWrapper> entry : new ArrayList<>(mObservers.entrySet())) {
            if (entry.getValue().isAttachedTo(owner)) {
                removeObserver(entry.getKey());
            }
        }
    }

    protected void postValue(T value) {
        boolean postTask;
        synchronized (mDataLock) {
            // Example: postValue(1) then postValue(2) before the main thread runs posts one task,
            // and only 2 reaches setValue.
            postTask = mPendingData == NOT_SET;
            mPendingData = value;
        }
        if (postTask) {
            MAIN_HANDLER.post(mPostValueRunnable);
        }
    }

    protected void setValue(T value) {
        assertMainThread("setValue");
        mVersion++;
        mData = value;
        dispatchingValue(null);
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public T getValue() {
        Object data = mData;
        // Returns null both before any set and after null was set.
        return data != NOT_SET ? (T) data : null;
    }

    int getVersion() {
        return mVersion;
    }

    protected void onActive() {
    }

    protected void onInactive() {
    }

    public boolean hasObservers() {
        return mObservers.size() > 0;
    }

    public boolean hasActiveObservers() {
        return mActiveCount > 0;
    }

    class LifecycleBoundObserver extends ObserverWrapper implements LifecycleEventObserver {
        @NonNull
        final LifecycleOwner mOwner;

        LifecycleBoundObserver(@NonNull LifecycleOwner owner, Observer<? super T> observer) {
            super(observer);
            mOwner = owner;
        }

        @Override
        boolean shouldBeActive() {
            return mOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (mOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                // Automatic removal stops mObservers from holding on to destroyed owners.
                removeObserver(mObserver);
                return;
            }
            activeStateChanged(shouldBeActive());
        }

        @Override
        boolean isAttachedTo(LifecycleOwner owner) {
            return mOwner == owner;
        }

        @Override
        void detachObserver() {
            mOwner.getLifecycle().removeObserver(this);
        }
    }

    protected abstract class ObserverWrapper {
        final Observer<? super T> mObserver;
        boolean mActive;
        int mLastVersion = START_VERSION;

        ObserverWrapper(Observer<? super T> observer) {
            mObserver = observer;
        }

        abstract boolean shouldBeActive();

        boolean isAttachedTo(LifecycleOwner owner) {
            return false;
        }

        void detachObserver() {
        }

        void activeStateChanged(boolean newActive) {
            if (newActive == mActive) {
                return;
            }
            mActive = newActive;
            boolean wasInactive = LiveData.this.mActiveCount == 0;
            // Example: going from 0 to 1 calls onActive; the last observer leaving, from 1 to 0,
            // calls onInactive.
            LiveData.this.mActiveCount += mActive ? 1 : -1;
            if (wasInactive && mActive) {
                onActive();
            }
            if (LiveData.this.mActiveCount == 0 && !mActive) {
                onInactive();
            }
            if (mActive) {
                // A newly active wrapper catches up on any value it has not seen.
                dispatchingValue(this);
            }
        }
    }

    private class AlwaysActiveObserver extends ObserverWrapper {

        AlwaysActiveObserver(Observer<? super T> observer) {
            super(observer);
        }

        @Override
        boolean shouldBeActive() {
            return true;
        }
    }

    private static void assertMainThread(String methodName) {
        // Called by setValue and the observer registration and removal methods; postValue is the
        // way in from other threads.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot invoke " + methodName + " on a background thread");
        }
    }
}
