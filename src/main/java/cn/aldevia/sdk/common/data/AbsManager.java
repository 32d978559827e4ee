/*
 * Base for stores that keep entries in insertion order in a LinkedHashMap guarded by that map's
 * own monitor. Mutators change the map under the lock, then notify the optional listener outside
 * it, so callbacks may call back into the store. Reads return copies or snapshots, except
 * traverseIteratorAllMap, which hands out the live iterator while holding the lock. No method here
 * calls onDataBatchAdd.
 */
package cn.aldevia.sdk.common.data;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Thread-safe keyed store with traversal, filtering and change notification.
 */
public abstract class AbsManager<K, V> {
    private final Map<K, V> mMap = new LinkedHashMap<>();
    /**
     * Holds a single listener. Setting another replaces it, and null turns notification off.
     */
    private OnDataChangedListener<K, V> mListener;

    public void setOnDataChangedListener(OnDataChangedListener<K, V> listener) {
        mListener = listener;
    }

    /**
     * Add versus change is judged by the returned old value, so replacing an entry whose stored
     * value was null is reported as an add.
     */
    public V put(K key, V value) {
        V old;
        synchronized (mMap) {
            old = mMap.put(key, value);
        }
        // The listener is read once into a local, so a concurrent change of listener cannot slip
        // in between the null check and the call.
        OnDataChangedListener<K, V> l = mListener;
        if (l != null) {
            if (old == null) {
                l.onDataAdd(key, value);
            } else {
                l.onDataChanged(key, value);
            }
        }
        return old;
    }

    public V get(K key) {
        synchronized (mMap) {
            // A null key returns null without consulting the map.
            return key == null ? null : mMap.get(key);
        }
    }

    public boolean containsKey(K key) {
        synchronized (mMap) {
            return key != null && mMap.containsKey(key);
        }
    }

    public V removeByKey(K key) {
        V old;
        synchronized (mMap) {
            old = mMap.remove(key);
        }
        // Nothing is reported when the key was absent.
        if (old != null && mListener != null) {
            mListener.onDataRemove(key, old);
        }
        return old;
    }

    /** Removes every entry holding the value; returns the removed entries. */
    public List<Map.Entry<K, V>> removeAllByValue(V value) {
        List<Map.Entry<K, V>> removed = new ArrayList<>();
        synchronized (mMap) {
            Iterator<Map.Entry<K, V>> it = mMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<K, V> e = it.next();
                if (value == null ? e.getValue() == null : value.equals(e.getValue())) {
                    // Each match is copied into a SimpleEntry before removal, because a map entry
                    // is not guaranteed valid after it is removed through the iterator.
                    removed.add(new AbstractMap.SimpleEntry<>(e));
                    it.remove();
                }
            }
        }
        if (!removed.isEmpty() && mListener != null) {
            mListener.onDataBatchRemove(removed);
        }
        return removed;
    }

    public void clear() {
        List<Map.Entry<K, V>> removed;
        synchronized (mMap) {
            // The snapshot and the clear happen under one lock, so no entry added between them
            // disappears without being reported.
            removed = snapshot();
            mMap.clear();
        }
        if (!removed.isEmpty() && mListener != null) {
            mListener.onDataBatchRemove(removed);
        }
    }

    public int size() {
        synchronized (mMap) {
            return mMap.size();
        }
    }

    public List<V> getValues() {
        synchronized (mMap) {
            return new ArrayList<>(mMap.values());
        }
    }

    public List<K> getKeys() {
        synchronized (mMap) {
            return new ArrayList<>(mMap.keySet());
        }
    }

    /**
     * The caller must hold the mMap lock. The copies keep each key and value as they were at that
     * moment.
     */
    private List<Map.Entry<K, V>> snapshot() {
        List<Map.Entry<K, V>> r = new ArrayList<>();
        for (Map.Entry<K, V> e : mMap.entrySet()) {
            r.add(new AbstractMap.SimpleEntry<>(e));
        }
        return r;
    }

    /** Walks a snapshot, so the action may change the store. */
    public void traverseAllMap(TraversalAction<K, V> action) {
        List<Map.Entry<K, V>> entries;
        synchronized (mMap) {
            entries = snapshot();
        }
        // The action runs without the lock, so it may call put or removeByKey. It sees the entries
        // as they were at snapshot time, and returning true stops the walk early.
        for (Map.Entry<K, V> e : entries) {
            if (action.doAction(e.getKey(), e.getValue())) {
                break;
            }
        }
    }

    /** Walks the live map under its lock; entries may be removed through the iterator. */
    public void traverseIteratorAllMap(TraversalIteratorAction<K, V> action) {
        // The lock is held for the whole walk, so calls from other threads wait until it ends.
        // Removals made through the iterator do not notify the listener.
        synchronized (mMap) {
            Iterator<Map.Entry<K, V>> it = mMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<K, V> e = it.next();
                if (action.doAction(it, e.getKey(), e.getValue())) {
                    break;
                }
            }
        }
    }

    /**
     * Returns the first match in insertion order. It returns null when nothing matches, and also
     * when the matching key is itself null.
     */
    public K filterFirstKeyByValue(Filterable<V> filter) {
        synchronized (mMap) {
            for (Map.Entry<K, V> e : mMap.entrySet()) {
                if (filter.isMatch(e.getValue())) {
                    return e.getKey();
                }
            }
        }
        return null;
    }

    public Collection<K> filterKeysByValue(Filterable<V> filter) {
        List<K> r = new ArrayList<>();
        synchronized (mMap) {
            for (Map.Entry<K, V> e : mMap.entrySet()) {
                if (filter.isMatch(e.getValue())) {
                    r.add(e.getKey());
                }
            }
        }
        return r;
    }

    public Collection<V> filterValues(Filterable<V> filter) {
        List<V> r = new ArrayList<>();
        synchronized (mMap) {
            for (V v : mMap.values()) {
                if (filter.isMatch(v)) {
                    r.add(v);
                }
            }
        }
        return r;
    }
}
