package cn.aldevia.cache.sys;

/**
 * {@link XLiveData} whose value callers may set.
 */
public class XMutableLiveData<T> extends XLiveData<T> {

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
