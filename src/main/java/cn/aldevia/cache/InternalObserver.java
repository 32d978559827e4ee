/*
 * Forwards each LiveData change unchanged to the wrapped observer; subclasses may override
 * onChanged to act around that call.
 */
package cn.aldevia.cache;

import androidx.lifecycle.Observer;

public abstract class InternalObserver<T> implements Observer<T> {

    protected Observer<T> sourceObserver;

    public InternalObserver(Observer<T> sourceObsever) {
        this.sourceObserver = sourceObsever;
    }

    @Override
    public void onChanged(T t) {
        sourceObserver.onChanged(t);
    }
}
