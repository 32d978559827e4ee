/*
 * Adds value-based calls on top of AbsStandardCacheHelper: each key is taken from the value by
 * getKeyFromValue, then passed to the keyed put, update and remove methods. The list versions
 * write every item first and then call markRefreshDataSuccess and notifyMapResult once, after the
 * loop.
 */
package cn.aldevia.cache;

import java.util.List;

public abstract class CacheHelper<K, T> extends AbsStandardCacheHelper<K, T> {

    public CacheHelper() {
        super();
    }

    public CacheHelper(boolean isNotifyDataChange) {
        super(isNotifyDataChange);
    }

    public void put(T value) {
        putWithTag(value, null);
    }

    public void putWithTag(T value, String tag) {
        K key = getKeyFromValue(value);
        putWithTag(key, value, tag);
    }

    public void put(List<T> data) {
        putWithTag(data, null);
    }

    public void putWithTag(List<T> data, String tag) {
        for (T value : data) {
            K key = getKeyFromValue(value);
            internalPutData(key, value, false, tag);
        }
        markRefreshDataSuccess();
        notifyMapResult();
    }

    public void replace(List<T> data) {
        // Clearing first drops keys absent from data; the change is announced by put's
        // notifyMapResult afterwards, even when data is empty.
        mMap.clear();
        put(data);
    }

    public void replaceWithTag(List<T> data, String tag) {
        mMap.clear();
        putWithTag(data, tag);
    }

    public void remove(T value) {
        K key = getKeyFromValue(value);
        removeByKey(key);
    }

    public boolean update(T value) {
        return updateWithTag(value, null);
    }

    public boolean updateWithTag(T value, String tag) {
        K key = getKeyFromValue(value);
        return updateWithTag(key, value, tag);
    }

    public void update(List<T> data) {
        updateWithTag(data, null);
    }

    public void updateWithTag(List<T> data, String tag) {
        for (T value : data) {
            K key = getKeyFromValue(value);
            internalUpdateData(key, value, false, tag);
        }
        markRefreshDataSuccess();
        notifyMapResult();
    }

    /**
     * 主要通过value中的字段获取对应的key
     */
    public abstract K getKeyFromValue(T value);
}
