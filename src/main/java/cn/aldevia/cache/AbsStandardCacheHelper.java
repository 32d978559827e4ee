/*
 * Keeps a key-value cache in which each value sits in its own observable holder inside mMap, and
 * publishes changes to lifecycle-bound observers. Writes go through internalPutData or
 * internalUpdateData into internalSetValue, which logs a change record (key plus optional tag) for
 * each registered owner and sets the holder's value; notifyMapResult then posts a snapshot of mMap
 * to mMapResult. When list observation is enabled, a forever observer on mMapResult rebuilds a
 * filtered, sorted value list into mListResult. A per-owner LifecycleObserver remembers all-value
 * and per-key observers so that holders created later get them attached, exposes the change
 * records during map dispatch, and is dropped when the owner is destroyed. Clone variants wrap
 * observers so they receive copies made by the CacheCloneable, and throw IllegalStateException
 * when none is supplied.
 */
package cn.aldevia.cache;

import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.utils.LogUtil;
import cn.aldevia.cache.sys.XLiveData;
import cn.aldevia.cache.sys.XMediatorLiveData;
import cn.aldevia.cache.sys.XMutableLiveData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 只要需求是一个含有key，value的数据集合，我们缓存类型就可以使用这个模型来简化操作<p>
 * 支持原值与克隆值的获取从而理论上支持一份存储，多端使用
 *
 * <p>
 *     note:
 *     单一资源类型内，生命周期的互相影响建议遵循以下几点，以免无效影响
 *     1.单一资源类型内，不同生命周期de影响不需要互相通知对方
 * </p>
 *
 * <p>
 *     接下来你应该做的:
 *         1.单独的资源类型类继承本类
 *         2.覆盖createCacheCloneable 方法,返回你的自定义拷贝器<p>
 *
 * @see cn.aldevia.cache.CacheCloneable
 * @param <K> key
 * @param <T> value
 */
public abstract class AbsStandardCacheHelper<K,T> {

    /**
     * Field initializers run before this body, so mLifeCycleObservers already exists when the
     * dispatch listener below is set. createLifeCycleObserverIfNotExist is called from here,
     * before any subclass constructor body runs, so a subclass's implementation must not rely on
     * its own instance fields being set.
     */
    public AbsStandardCacheHelper(boolean isInitList) {
        initListObserve = isInitList;
        mMapResult = new XMediatorLiveData<>();
        mListResult = new XMediatorLiveData<>();
        mMap = new HashMap<>();
        // A null result is allowed; every clone path then throws from assertNotSupportCloneable.
        mCloneable = createCacheCloneable();
        // Around each per-owner dispatch of the map, the owner's writable change records are
        // copied to the readable side and then cleared afterwards, so record queries made inside a
        // map observer callback see exactly the changes since the previous dispatch to that owner.
        mMapResult.setDispatchValueListener(new XLiveData.OnDispatchValueListener() {
            @Override
            public void onDispatchValueBegin(LifecycleOwner owner) {
                // An owner that never observed through this helper has no entry, so nothing is
                // marked or recycled for it.
                final LifecycleObserver observer = mLifeCycleObservers.get(owner);
                if(observer != null) {
                    observer.markChangedRecord();
                }
            }

            @Override
            public void onDispatchValueFinished(LifecycleOwner owner) {
                final LifecycleObserver observer = mLifeCycleObservers.get(owner);
                if(observer != null) {
                    observer.recycleChangedRecord();
                }
            }
        });
        // Registration of the forever map observer is handed to the UI thread, so list rebuilding
        // starts only once that runnable has run.
        initListObserverIfNeed();
    }

    /**
     * Defaults to deriving the ordered list from the map.
     */
    public AbsStandardCacheHelper() {
        this(true);
    }

    /**
     * When false, the list LiveData is never fed, and observing it only logs a warning.
     */
    private boolean initListObserve = false;

    /**
     * Gates the per-dispatch logging of change records in recycleChangedRecord.
     */
    private boolean printObserveDebug = true;

    //root data
    protected final XMediatorLiveData<Map<K, XLiveData<T>>> mMapResult;
    //order list data
    protected final XMediatorLiveData<List<T>> mListResult;
    //actual data
    protected final Map<K, XLiveData<T>> mMap;

    /**
     * null indicates that cache is not supporting clone operation
     */
    protected final CacheCloneable<T> mCloneable;

    //default value comparator of the list
    protected Comparator<T> mDefaultValueComparator;

    //is cache init
    private boolean isInitialized = false;
    //is last data load operation was failed
    private boolean isLastDataLoadFailed = false;

    /**
     * create cloneable implement if needed.
     * return null if this cache will not using clone method;
     * @return implement of CacheCloneable<T>.if null is returned,the clone method is not supported
     */
    protected abstract CacheCloneable<T> createCacheCloneable();

    /**
     * Re-puts the current value with a null tag; since the key exists this takes the update path,
     * so a change record is added, value observers of that key get the same value again, and the
     * map is reposted. Missing keys are ignored.
     */
    public void notifyItemChanged(K key) {
        XLiveData<T> data = mMap.get(key);
        if(data != null) {
            putWithTag(key, data.getValue(), null);
        }
    }

    /**
     * simply use it if you only changed some fields of the cached values in place and want the Map observers to be notified
     */
    public void notifyDataChanged() {
        // Only the map (and through it the list) is reposted; per-key value observers are not
        // called.
        notifyMapResult();
    }

    /**
     * in some case you may need to get record info
     * @param owner
     * @return
     */
    public ICacheDataRecordHandler<K> getRecordHandler(final LifecycleOwner owner) {
        // Returns null for an owner that has not observed anything here. Outside a map dispatch
        // the readable records are normally empty, because they are cleared when each dispatch
        // finishes.
        return mLifeCycleObservers.get(owner);
    }

    public void observeSourceMap(LifecycleOwner lifecycleOwner, @NonNull Observer<Map<K, XLiveData<T>>> observer) {
        internalObserveMap(mMapResult, lifecycleOwner, observer, false);
    }

    public void observeCloneMap(LifecycleOwner lifecycleOwner, @NonNull Observer<Map<K, XLiveData<T>>> observer) {
        internalObserveMap(mMapResult, lifecycleOwner, observer, true);
    }

    /**
     * List observation works only when the helper was built with list observation enabled;
     * otherwise checkIfListObserver just logs a warning.
     */
    public void observeSourceList(LifecycleOwner lifecycleOwner, @NonNull Observer<List<T>> observer) {
        internalObserveList(mListResult, lifecycleOwner, observer, false);
    }

    public void observeCloneList(LifecycleOwner lifecycleOwner, @NonNull Observer<List<T>> observer) {
        internalObserveList(mListResult, lifecycleOwner, observer, true);
    }

    /**
     * The per-key observer is stored first so that a holder created later for this key, for
     * example after removeByKey and a new put, gets it attached by registerNewValueObserver; an
     * existing holder is attached right away and is not attached again from that path.
     */
    public void observeSourceValue(K specificKey, LifecycleOwner lifecycleOwner, @NonNull Observer<T> observer) {
        createLifeCycleObserverIfNotExist(lifecycleOwner).addSpecificValueObserver(specificKey, observer, false);
        XLiveData<T> data = mMap.get(specificKey);
        if(data != null) {
            // if data already exists, observe it right away
            internalObserveValue(data, lifecycleOwner, observer, false);
        }
    }

    public void observeCloneValue(K specificKey, LifecycleOwner lifecycleOwner,  @NonNull Observer<T> observer) {
        createLifeCycleObserverIfNotExist(lifecycleOwner).addSpecificValueObserver(specificKey, observer, true);
        XLiveData<T> data = mMap.get(specificKey);
        if(data != null) {
            // if data already exists, observe it right away
            internalObserveValue(data, lifecycleOwner, observer, true);
        }
    }

    /**
     * The observer is remembered for holders created later and attached now to every existing
     * holder.
     */
    public void observeAllSourceValue(LifecycleOwner lifecycleOwner, @NonNull Observer<T> observer) {
        intervalObserveAllValue(lifecycleOwner, observer, false);
    }

    public void observeAllCloneValue(LifecycleOwner lifecycleOwner, @NonNull Observer<T> observer) {
        intervalObserveAllValue(lifecycleOwner, observer, true);
    }

    /**
     * this map is used for sorting your data by key list order
     */
    protected Map<K, Integer> keySortMap;

    /**
     * Maps each key to its position in the list; for [b, a] that gives b→0, a→1, and a duplicate
     * key keeps its last position. A null list leaves the previous order in place. The new order
     * takes effect on the next list rebuild.
     */
    public final void setSortOrderByList(@Nullable List<K> sortOrderList) {
        if(sortOrderList != null) {
            if(keySortMap == null) {
                keySortMap = new HashMap<>(sortOrderList.size());
            }
            keySortMap.clear();
            int index = 0;
            for(K key:sortOrderList) {
                keySortMap.put(key, index);
                index ++;
            }
        }
    }

    private SortComparator sortComparator;

    /**
     * Returns the previous comparator; passing null turns off value sorting of the list.
     */
    public final Comparator<T> setDefaultValueComparator(Comparator<T> valueComparator) {
        Comparator<T> oldComparator = mDefaultValueComparator;
        mDefaultValueComparator = valueComparator;
        return oldComparator;
    }

    public Comparator<T> getDefaultValueComparator() {
        return mDefaultValueComparator;
    }

    /**
     * Null until the first list rebuild, while the cache is not initialized, or when list
     * observation is disabled.
     */
    public List<T> getSourceListData() {
        return mListResult.getValue();
    }

    /**
     * Throws if no cloneable is set; otherwise each element is cloned in order, and a null list
     * stays null.
     */
    public List<T> getCloneListData() {
        assertNotSupportCloneable();
        List<T> oldData = getSourceListData();
        return internalGetCloneList(oldData);
    }

    public boolean containsKey(K key) {
        return mMap.containsKey(key);
    }

    public int getSourceMapSize() {
        return mMap.size();
    }

    /**
     * Updates the holder in place if the key exists, otherwise creates a new holder; the tag
     * recorded is null.
     */
    public void put(K key, T value) {
        putWithTag(key, value, null);
    }

    public void putWithTag(K key, T value, String tag) {
        internalPutData(key, value, true, tag);
    }

    /**
     * The holder leaves mMap under the map lock, then its value is set to null so observers
     * attached to it receive null, a null-tag change is recorded for each owner, and the map is
     * reposted. Returns false, with no notification, for a missing key.
     */
    public boolean removeByKey(K key) {
        XMutableLiveData<T> oldData;
        synchronized (mMap) {
            oldData = (XMutableLiveData<T>)mMap.remove(key);
        }
        if(oldData != null) {
            internalSetValue(oldData, key, null, null);
            notifyMapResult();
            return true;
        }
        return false;
    }

    /**
     * this is used to help you indicate your last refresh of data was not successful;<p>
     * you can call this method when loading the data failed<p>
     */
    public void markRefreshDataFailed() {
        // Stays set until markRefreshDataSuccess (run on every value write) or clearAll resets it.
        isLastDataLoadFailed = true;
    }


    public boolean isRefreshDataFailed() {
        return isLastDataLoadFailed;
    }

    public boolean isInitialized(){
        return isInitialized;
    }

    /**
     * Lets the list be built even when no value has been written yet; before this the list
     * observers receive null.
     */
    public void markInitialized(){
        isInitialized = true;
    }

    /**
     * removes all data and resets the initialized and failed state
     */
    public void clearAll() {
        // Resetting isInitialized makes the next list rebuild post null. Holders removed here keep
        // their values, so observers attached to them get nothing from this call; only map and
        // list observers see the change.
        this.isInitialized = false;
        this.isLastDataLoadFailed = false;
        synchronized (mMap) {
            mMap.clear();
        }
        notifyMapResult();
    }

    public boolean update(K key, T newValue) {
        return updateWithTag(key, newValue, null);
    }

    /**
     * Changes only an existing key and returns false without inserting when the key is absent.
     */
    public boolean updateWithTag(K key, T newValue, String tag) {
        return internalUpdateData(key, newValue, true, tag);
    }


    /**
     * A copy, so the caller may modify it without touching the cache.
     */
    public Set<K> getCloneKeySet() {
        return new HashSet<>(mMap.keySet());
    }


    /**
     * Returns null both for a missing key and for a key stored with a null value; containsKey
     * tells them apart.
     */
    public T getSourceDataByKey(K key) {
        XLiveData<T> value = mMap.get(key);
        return value != null ? value.getValue() : null;
    }

    /**
     * Throws when no cloneable is set; the source value, possibly null, is passed to the cloneable
     * as is.
     */
    public T getCloneDataByKey(K key) {
        T data = getSourceDataByKey(key);
        return internalGetCloneValue(data);
    }


    /**
     * The filter is called with the holders' current values, which can be null for keys put with
     * null.
     */
    public boolean containsValue(Filterable<T> filterable) {
        Collection<XLiveData<T>> values = mMap.values();
        for (XLiveData<T> liveData : values) {
            if (filterable.isMatch(liveData.getValue())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Returns the first match in HashMap iteration order, so with several matches which one comes
     * back is not defined.
     */
    public T filterFirstValueByValue(Filterable<T> filterable) {
        Collection<XLiveData<T>> values = mMap.values();
        for (XLiveData<T> liveData : values) {
            if (filterable.isMatch(liveData.getValue())) {
                return liveData.getValue();
            }
        }
        return null;
    }

    /**
     * Runs on every value write, so any put, update or remove marks the cache initialized and
     * clears the failed flag.
     */
    protected void markRefreshDataSuccess() {
        isInitialized = true;
        isLastDataLoadFailed = false;
    }

    /**
     * One LifecycleObserver per owner; access is guarded by synchronizing on this map.
     */
    private final Map<LifecycleOwner,LifecycleObserver> mLifeCycleObservers = new HashMap<>();

    /**
     * A null list gives null; otherwise a new list of clones of each element, in the same order.
     */
    protected List<T> internalGetCloneList(List<T> oldList) {
        assertNotSupportCloneable();
        List<T> data = null;
        if(oldList != null) {
            data = new ArrayList<>(oldList.size());
            for(T value:oldList) {
                T newValue = mCloneable.clone(value);
                data.add(newValue);
            }
        }
        return data;
    }

    protected T internalGetCloneValue(T src) {
        assertNotSupportCloneable();
        return mCloneable.clone(src);
    }

    protected void internalObserveMap(XLiveData<Map<K, XLiveData<T>>> mapLiveData, LifecycleOwner lifecycleOwner, Observer<Map<K, XLiveData<T>>> observer, boolean isClone) {
        createLifeCycleObserverIfNotExist(lifecycleOwner);
        // With isClone set, the caller's observer is wrapped so it receives a map of fresh holders
        // carrying cloned values.
        mapLiveData.observe(lifecycleOwner, isClone ? new MapCloneObserver(observer) : observer);
    }

    protected void internalObserveList(XLiveData<List<T>> listLiveData, LifecycleOwner lifecycleOwner, Observer<List<T>> observer, boolean isClone) {
        checkIfListObserver();
        createLifeCycleObserverIfNotExist(lifecycleOwner);
        listLiveData.observe(lifecycleOwner, isClone ? new ListCloneObserver(observer) : observer);
    }

    protected void internalObserveValue(XLiveData<T> valueLiveData, LifecycleOwner lifecycleOwner, Observer<T> observer, boolean isClone) {
        createLifeCycleObserverIfNotExist(lifecycleOwner);
        valueLiveData.observe(lifecycleOwner, isClone ? new ValueCloneObserver(observer) : observer);
    }

    /**
     * The owner entry remembers the observer first, so holders put later are covered, then it is
     * attached to each holder present now.
     */
    protected void intervalObserveAllValue(LifecycleOwner lifecycleOwner, Observer<T> observer, boolean isClone) {
        LifecycleObserver lifeObserver = createLifeCycleObserverIfNotExist(lifecycleOwner);
        lifeObserver.addAllValueObserver(observer, isClone);
        for(XLiveData<T> liveData:mMap.values()) {
            internalObserveValue(liveData, lifecycleOwner, observer, isClone);
        }
    }

    //dispatch a new Map data to observer
    protected void notifyMapResult() {
        // Always postValue, even on the main thread. Observers run on a later main-loop turn, and
        // several writes in a row collapse into one dispatch. Observers receive a snapshot copy of
        // mMap.
        synchronized (mMap) {
            // Only the map is copied; the holders inside are the same objects as in mMap.
            mMapResult.postValue(new HashMap<>(mMap));
        }
    }

    /***
     * add a new value to the cache or update a old value
     * @param key
     * @param t
     */
    protected void internalPutData(K key, T t, boolean shouldNotifyResult, String tag) {
        // Updating is tried first; a new holder is made only when the key is absent. Its value is
        // set before it enters mMap, and owners are told afterwards so their stored observers
        // attach to it.
        if(!internalUpdateData(key, t, shouldNotifyResult, tag)) {
            XMutableLiveData<T> data = new XMutableLiveData<>();
            internalSetValue(data, key, t, tag);
            synchronized (mMap) {
                mMap.put(key, data);
            }
            //noti all other observer before,there is a new live data come
            synchronized (mLifeCycleObservers) {
                for (LifecycleObserver observer : mLifeCycleObservers.values()) {
                    observer.registerNewValueObserver(key, data);
                }
            }
            if(shouldNotifyResult) {
                notifyMapResult();
            }
        }
    }

    /**
     * update target value
     * @param key
     * @param t
     * @return true if the value has been update exist data
     */
    protected boolean internalUpdateData(K key, T t, boolean shouldNotifyResult, String tag) {
        // The cast holds because holders only enter mMap through internalPutData, which always
        // creates XMutableLiveData.
        XMutableLiveData<T> data = (XMutableLiveData<T>)mMap.get(key);
        if(data != null) {
            internalSetValue(data, key, t, tag);
            if(shouldNotifyResult) {
                notifyMapResult();
            }
            return true;
        }else {
            return false;
        }
    }

    /**
     * internal set value operation to xmutableLiveData
     * @param data
     * @param key
     * @param t
     */
    protected void internalSetValue(XMutableLiveData<T> data, K key, T t , String tag) {
        // Every registered owner gets the record, whether or not it observes this key, before the
        // value is set.
        synchronized (mLifeCycleObservers) {
            //notify all LifecycleObserver this data has changed
            for(LifecycleObserver observer:mLifeCycleObservers.values()) {
                observer.addChangedRecord(key, tag);
            }
        }
        // On the main thread the value is set directly; from other threads it is posted to the
        // main thread, as LiveData requires.
        if(Looper.myLooper() == Looper.getMainLooper()) {
            data.setValue(t);
        }else {
            data.postValue(t);
        }
        markRefreshDataSuccess();
    }

    /**
     * Subclass hook: return true to leave a non-null value out of the derived list; the default
     * keeps everything.
     */
    protected boolean filterValue2Result(T value) {
        return false;
    }

    /**
     * Without a key order, entries keep HashMap iteration order.
     */
    protected List<Map.Entry<K, XLiveData<T>>> getOrderListBySourceKeys(Map<K, XLiveData<T>> sourceData) {
        List<Map.Entry<K, XLiveData<T>>> datas = new ArrayList<>(sourceData.entrySet());
        if(keySortMap != null) {
            if(sortComparator == null) {
                sortComparator =  new SortComparator();
            }
            Collections.sort(datas, sortComparator);
        }
        return datas;
    }

    /**
     * Orders entries by their index in keySortMap; entries whose key is not listed go after all
     * listed ones. With {b:0, a:1} and entries a, c, b the result is b, a, c.
     */
    private class SortComparator implements Comparator<Map.Entry<K, XLiveData<T>>> {

        @Override
        public int compare(Map.Entry<K, XLiveData<T>> o1, Map.Entry<K, XLiveData<T>> o2) {
            if(o1 == null && o2 == null) {
                return 0;
            }else if(o1 == null || o2 ==null){
                return 1;
            }
            final Integer sortIndex1 = keySortMap.get(o1.getKey());
            final Integer sortIndex2 = keySortMap.get(o2.getKey());
            if(sortIndex1 == sortIndex2) {
                return 0;
            }
            if(sortIndex1 == null) {
                return 1;
            }
            if(sortIndex2 == null) {
                return -1;
            }
            //smaller is top
            int typeRet = sortIndex1 - sortIndex2;
            if(typeRet == 0) {
                return 0;
            }else if(typeRet < 0) {
                return -1;
            }else {
                return 1;
            }
        }
    }

    /**
     * Runs only when list observation is enabled; the forever observer is never removed and keeps
     * this helper alive for as long as mMapResult is.
     */
    private void initListObserverIfNeed() {
        if (initListObserve) {
            BaseApplication.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mMapResult.observeForever(new MapForeverObserver());
                }
            });
        }
    }

    //create OBs for list if Map changed
    private class MapForeverObserver implements Observer<Map<K, XLiveData<T>>>{

        /**
         * Rebuilds the whole list from each map snapshot; holder values are read at the time of
         * this call.
         */
        @Override
        public void onChanged(Map<K, XLiveData<T>> stringLiveDataMap) {
            //check if not init
            if(!isInitialized) {
                // Before initialization list observers receive null, not an empty list.
                mListResult.postValue(null);
            }else {
                List<T> rootDatas = new ArrayList<>(stringLiveDataMap.size());
                List<Map.Entry<K, XLiveData<T>>> datas = getOrderListBySourceKeys(stringLiveDataMap);
                for (Map.Entry<K, XLiveData<T>> dataEntry : datas) {
                    // Null values are skipped, as are values the filter hook rejects.
                    if (dataEntry.getValue().getValue() != null && !filterValue2Result(dataEntry.getValue().getValue())) {
                        rootDatas.add(dataEntry.getValue().getValue());
                    }
                }
                // try to sort if need
                if (mDefaultValueComparator != null) {
                    Collections.sort(rootDatas, mDefaultValueComparator);
                }
                mListResult.postValue(rootDatas);
            }
        }
    }

    /**
     * Owners are keyed by identity in a HashMap. Adding the same observer to a Lifecycle again has
     * no effect, so repeated calls for one owner are harmless.
     */
    private LifecycleObserver createLifeCycleObserverIfNotExist(LifecycleOwner lifecycleOwner) {
        synchronized (mLifeCycleObservers) {
            LifecycleObserver observer = mLifeCycleObservers.get(lifecycleOwner);
            if (observer == null) {
                observer = new LifecycleObserver(lifecycleOwner).setTag(getClass().getSimpleName());
                mLifeCycleObservers.put(lifecycleOwner, observer);
                LogUtil.i("AbsStandardCacheHelper: store life owner count:" + mLifeCycleObservers.size());
            }
            //this method may be invoked multiple times for the same owner
            lifecycleOwner.getLifecycle().addObserver(observer);
            return observer;
        }
    }

    private final Map<LifecycleOwner,Map<String,LifecycleObserver>> mElementLifeCycleObservers = new HashMap<>();

    protected class ValueCloneObserver extends InternalObserver<T> {

        /**
         * Throws at construction when no cloneable is set, so clone registration fails before
         * anything is attached.
         */
        public ValueCloneObserver(@NonNull Observer<T> observer) {
            super(observer);
            assertNotSupportCloneable();
        }

        @Override
        public void onChanged(@Nullable T t) {
            T newValue = mCloneable.clone(t);
            sourceObserver.onChanged(newValue);
        }
    }

    protected class ListCloneObserver extends InternalObserver<List<T>> {

        public ListCloneObserver( Observer<List<T>> observer) {
            super(observer);
            assertNotSupportCloneable();
        }

        /**
         * A null list is forwarded as null; otherwise each element is cloned into a new list.
         */
        @Override
        public void onChanged(@Nullable List<T> ts) {
            List<T> data = null;
            if(ts != null) {
                data = new ArrayList<>(ts.size());
                for (T t : ts) {
                    T valueClone = mCloneable.clone(t);
                    data.add(valueClone);
                }
            }
            sourceObserver.onChanged(data);
        }
    }


    protected class MapCloneObserver extends InternalObserver<Map<K, XLiveData<T>>>{

        public MapCloneObserver(Observer<Map<K, XLiveData<T>>> observer) {
            super(observer);
            assertNotSupportCloneable();
        }

        /**
         * Null holders are passed through; every other holder is replaced by a new
         * XMutableLiveData carrying a clone of its value, posted rather than set, so these copies
         * are detached from the cache and later writes do not reach them.
         */
        @Override
        public void onChanged(Map<K, XLiveData<T>> kLiveDataMap) {
            Map<K, XLiveData<T>> result = null;
            if(kLiveDataMap != null) {
                result = new HashMap<>(kLiveDataMap.size());
                for (Map.Entry<K, XLiveData<T>> dataEntry : kLiveDataMap.entrySet()) {
                    XLiveData<T> dataClone = dataEntry.getValue();
                    //as function of cloneLiveData
                    if (dataEntry.getValue() != null) {
                        final T newSrcValue = mCloneable.clone(dataClone.getValue());
                        dataClone = new XMutableLiveData<>();
                        ((XMutableLiveData<T>) dataClone).postValue(newSrcValue);
                    }
                    result.put(dataEntry.getKey(), dataClone);
                }
            }
            sourceObserver.onChanged(result);
        }
    }

    /**
     * Per-owner state: the observers to attach to holders created later, and change records
     * indexed both key→tags and tag→keys. Writes fill the writable maps; the dispatch listener
     * copies them to the readable maps, which the ICacheDataRecordHandler queries read, and clears
     * them all afterwards.
     */
    private class LifecycleObserver implements GenericLifecycleObserver,ICacheDataRecordHandler<K> {

        private final LifecycleOwner mOwner;
        private final String classSimpleName;
        private String mTag = "";
        /**
         * Sets, so the same all-value observer is kept only once per owner.
         */
        private final Set<Observer<T>> mObservers = new HashSet<>(16);
        private final Set<Observer<T>> mCloneObservers = new HashSet<>(16);
        /**
         * Created on first use; per key, the same observer can be listed more than once.
         */
        private Map<K,List<Observer<T>>> mSpecificObservers;
        private Map<K,List<Observer<T>>> mSpecificCloneObservers;
        /**data changed records,include out&&in put type**/
        private final Map<K,CacheRecord<String>> mWritableKey2TagRecordMap = new HashMap<>(32);
        private final Map<String,CacheRecord<K>> mWritableTag2KeyRecordMap = new HashMap<>(32);
        private final Map<K,CacheRecord<String>> mReadableKey2TagRecordMap = new HashMap<>(32);
        private final Map<String,CacheRecord<K>> mReadableTag2KeyRecordMap = new HashMap<>(32);

        public LifecycleObserver(LifecycleOwner owner) {
            mOwner = owner;
            classSimpleName = owner.getClass().getSimpleName();
        }

        AbsStandardCacheHelper<K, T>.LifecycleObserver setTag(String tag) {
            this.mTag = tag;
            return this;
        }

        /**
         * add data changed by user
         * @param key
         * @param fromTag
         */
        void addChangedRecord(K key, String fromTag) {
            // A null tag is stored like any other tag. For example, putWithTag(k1, v, "net") and
            // then put(k2, w) give key→tags {k1:[net], k2:[null]} and tag→keys {net:[k1],
            // null:[k2]}.
            synchronized (mWritableKey2TagRecordMap) {
                CacheRecord<String> tagRecord = mWritableKey2TagRecordMap.get(key);
                if (tagRecord == null) {
                    tagRecord = CacheRecord.obtain();
                    mWritableKey2TagRecordMap.put(key, tagRecord);
                }
                tagRecord.addRecord(fromTag);
            }
            synchronized (mWritableTag2KeyRecordMap) {
                CacheRecord<K> keyRecord = mWritableTag2KeyRecordMap.get(fromTag);
                if (keyRecord == null) {
                    keyRecord = CacheRecord.obtain();
                    mWritableTag2KeyRecordMap.put(fromTag, keyRecord);
                }
                keyRecord.addRecord(key);
            }
        }

        /**
         * in case of data changed by user in and out of cache cycle
         */
        void markChangedRecord() {

            // Record objects are shared between the writable and readable maps, not copied.
            synchronized (mWritableKey2TagRecordMap) {
                mReadableKey2TagRecordMap.putAll(mWritableKey2TagRecordMap);
            }

            synchronized (mWritableTag2KeyRecordMap) {
                mReadableTag2KeyRecordMap.putAll(mWritableTag2KeyRecordMap);
            }
        }

        /**
         * Logs the readable records, clears all four maps and returns the records to the
         * CacheRecord pool.
         */
        void recycleChangedRecord() {
            if(printObserveDebug) {
                LogUtil.i(mTag + " with owner=" + classSimpleName + " -> ", printAllChangedRecordDesc());
            }
            final Collection<CacheRecord<String>> tagRecords = mReadableKey2TagRecordMap.values();
            final Collection<CacheRecord<K>> keyRecords = mReadableTag2KeyRecordMap.values();
            mReadableKey2TagRecordMap.clear();
            mReadableTag2KeyRecordMap.clear();
            mWritableTag2KeyRecordMap.clear();
            mWritableKey2TagRecordMap.clear();

            for(CacheRecord<String> cacheRecord:tagRecords) {
                CacheRecord.recycle(cacheRecord);
            }

            for(CacheRecord<K> cacheRecord:keyRecords) {
                CacheRecord.recycle(cacheRecord);
            }
        }

        void addAllValueObserver(@NonNull Observer<T> observer, boolean cloneData) {
            if(cloneData) {
                mCloneObservers.add(observer);
            }else {
                mObservers.add(observer);
            }
        }

        void addSpecificValueObserver(K specificKey, @NonNull Observer<T> observer, boolean cloneData) {
            // The clone flag picks which map receives the observer, and that map is created
            // lazily.
            Map<K,List<Observer<T>>> observerMap = cloneData ? mSpecificCloneObservers : mSpecificObservers;
            if(observerMap == null) {
                observerMap = new HashMap<>();
                if(cloneData) {
                    mSpecificCloneObservers = observerMap;
                }else {
                    mSpecificObservers = observerMap;
                }
            }
            List<Observer<T>> obs = observerMap.get(specificKey);
            if(obs == null) {
                obs = new ArrayList<>();
                observerMap.put(specificKey, obs);
            }
            obs.add(observer);
        }

        /**
         * Attaches to a just-created holder each stored observer that applies to it, keeping its
         * clone flag.
         */
        void registerNewValueObserver(K newDataKey, XLiveData<T> newData) {
            Log.i("LifecycleObserver", "register new live data from observe to this owner[" + classSimpleName + "]");
            for(Observer<T> observer:mObservers) {
                internalObserveValue(newData, mOwner, observer, false);
            }
            for(Observer<T> observer:mCloneObservers) {
                internalObserveValue(newData, mOwner, observer, true);
            }
            List<Observer<T>> specificObservers = mSpecificObservers != null ? mSpecificObservers.get(newDataKey) : null;
            if(specificObservers != null) {
                for(Observer<T> observer: specificObservers) {
                    internalObserveValue(newData, mOwner, observer, false);
                }
            }
            List<Observer<T>> specificCloneObservers = mSpecificCloneObservers != null ? mSpecificCloneObservers.get(newDataKey) : null;
            if(specificCloneObservers != null) {
                for(Observer<T> observer: specificCloneObservers) {
                    internalObserveValue(newData, mOwner, observer, true);
                }
            }
        }

        /**
         * check if certainly key's value have been changed
         * @param key
         * @return
         */
        @Override
        public boolean hasValueChanged(K key) {
            // All record queries read only the readable maps, which are filled during a map
            // dispatch to this owner.
            return mReadableKey2TagRecordMap.containsKey(key);
        }

        /**
         * check value exist in certainly fromTag
         * @param key
         * @param fromTag
         * @return
         */
        @Override
        public boolean hasValueChangedTag(K key, String fromTag) {
            CacheRecord<String> record = mReadableKey2TagRecordMap.get(key);
            return record != null && record.containRecord(fromTag);
        }

        /**
         * check certainly fromTag's changed check
         * @param fromTag
         * @return
         */
        @Override
        public boolean hasTagSource(String fromTag) {
            return mReadableTag2KeyRecordMap.containsKey(fromTag);
        }

        /**
         * check any of all fromTag's changed
         * @param fromTags
         * @return
         */
        @Override
        public boolean hasMultiTagSource(String... fromTags) {
            if(fromTags != null) {
                for(String fromTag:fromTags) {
                    if(mReadableTag2KeyRecordMap.containsKey(fromTag)) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * check certainly fromTag's certainly key exist in changed key operation
         * @param fromTag
         * @param key
         * @return
         */
        @Override
        public boolean hasTagSourceValueChanged(String fromTag, K key) {
            final CacheRecord<K> record = mReadableTag2KeyRecordMap.get(fromTag);
            return record != null && record.containRecord(key);
        }

        /**
         * get all value change key occur
         * @return
         */
        @Override
        public Collection<K> getAllValueChangedKeys() {
            // A live view of the readable key set, so it becomes empty once the dispatch finishes.
            return mReadableKey2TagRecordMap.keySet();
        }

        /**
         * get all tags that changed the value of this key
         * tag is used in putWithTag(K,T,String) method
         * @param key
         * @return
         */
        @Override
        public Collection<String> getAllValueChangedTags(K key) {
            final CacheRecord<String> fromTag = mReadableKey2TagRecordMap.get(key);
            return fromTag != null ? fromTag.getRecords() : Collections.<String>emptySet();
        }

        /**
         * get all fromTags that changed. fromTag is used in putWithTag(K,T,String) method
         * @return
         */
        @Override
        public Collection<String> getAllTagSources() {
            return mReadableTag2KeyRecordMap.keySet();
        }

        /**
         * get all key list that has been changed by certainly tag. this tag is param after tag param of {@link AbsStandardCacheHelper#putWithTag(K, T, String)}
         * @param fromTag
         * @return
         */
        @Override
        public Collection<K> getAllTagSourceChangedKeys(String fromTag) {
            CacheRecord<K> key = mReadableTag2KeyRecordMap.get(fromTag);
            return key != null ? key.getRecords() : Collections.<K>emptySet();
        }

        /**
         * describe all changed keys with their tags as json.
         * @return
         */
        @Override
        public String printAllChangedRecordDesc() {
            // One JSON entry per changed key with its tags; a JSONException ends the loop early
            // and the object built so far is returned.
            JSONObject jsonObject = new JSONObject();
            try {
                for(Map.Entry<K, CacheRecord<String>> entry:mReadableKey2TagRecordMap.entrySet()) {
                    CacheRecord<String> readableRecord = entry.getValue();
                    jsonObject.put(String.valueOf(entry.getKey()), new JSONArray(readableRecord.getRecords()));
                }
            } catch (JSONException e) {

            }
            return jsonObject.toString();
        }

        /**
         * Only DESTROYED is acted on: the all-value observer sets are emptied and the owner's
         * entry is removed, so later writes record nothing for it and new holders are not attached
         * for it.
         */
        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            Lifecycle.State lifeState = source.getLifecycle().getCurrentState();
            if(lifeState == Lifecycle.State.DESTROYED) {
                Log.i("LifecycleObserver", "release this owner[" + classSimpleName + "] observers with sourceObservers[" + mObservers.size() + "] and cloneObservers[" + mCloneObservers.size() + "]");
                mCloneObservers.clear();
                mObservers.clear();
                synchronized (mLifeCycleObservers) {
                    mLifeCycleObservers.remove(source);
                }
            }
        }
    }

    /**
     * Guard for every clone path; it names the concrete subclass in the message.
     */
    private void assertNotSupportCloneable() {
        if(mCloneable == null) {
            throw new IllegalStateException(getClass().getSimpleName() + " not support cloneSerializableObject,please check if this class has implemented 'createCacheCloneable()' method");
        }
    }

    /**
     * Only warns; the list still receives nothing when list observation was not enabled.
     */
    private void checkIfListObserver() {
        if(!initListObserve) {
            Log.w(getClass().getSimpleName(), "warning: you are observing a list but hasn't initialized list observe when cacheHelper created. The list may not notify changed state in time");
        }
    }

}
