/*
 * Extends LiveData so an optional listener is told when each observer's notification begins and
 * when a value was actually delivered to it. Both callbacks receive the observer's lifecycle owner
 * when it is lifecycle-bound, or null for other observers.
 */
package cn.aldevia.cache.sys;

import androidx.lifecycle.LifecycleOwner;

/**
 * 为LiveData 增加监听包装
 */
public class XLiveData<T> extends LiveData<T> {

    /**
     * One listener at most; setting null turns both callbacks off.
     */
    private OnDispatchValueListener dispatchValueListener;

    @Override
    protected boolean considerNotify(LiveData<T>.ObserverWrapper observer) {
        if (this.dispatchValueListener != null) {
            if (observer instanceof LiveData.LifecycleBoundObserver) {
                LiveData.LifecycleBoundObserver life = (LiveData.LifecycleBoundObserver) observer;
                // Begin fires on every notification attempt, even when the base class then
                // delivers nothing.
                this.dispatchValueListener.onDispatchValueBegin(life.mOwner);
            } else {
                this.dispatchValueListener.onDispatchValueBegin(null);
            }
        }

        // The base class result decides whether the finished callback runs.
        boolean hasChanged = super.considerNotify(observer);

        // 只有实际分发了数据才回调结束
        if (this.dispatchValueListener != null && hasChanged) {
            if (observer instanceof LiveData.LifecycleBoundObserver) {
                LiveData.LifecycleBoundObserver life = (LiveData.LifecycleBoundObserver) observer;
                this.dispatchValueListener.onDispatchValueFinished(life.mOwner);
            } else {
                this.dispatchValueListener.onDispatchValueFinished(null);
            }
        }
        return hasChanged;
    }

    public void setDispatchValueListener(OnDispatchValueListener dispatchValueListener) {
        this.dispatchValueListener = dispatchValueListener;
    }

    public interface OnDispatchValueListener {

        void onDispatchValueBegin(LifecycleOwner owner);

        void onDispatchValueFinished(LifecycleOwner owner);

    }
}
