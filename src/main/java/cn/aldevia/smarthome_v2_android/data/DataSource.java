/*
 * Holds one process-wide, in-memory cache of arbitrary objects keyed by string, reached only
 * through getInstance. Callers store values with putCache and read them back through typed
 * getters. The mutators return the same instance, so calls can be chained.
 */
package cn.aldevia.smarthome_v2_android.data;

import java.util.HashMap;
import java.util.Map;

public class DataSource {
    private final Map<String, Object> cacheObjects = new HashMap<>();

    private DataSource() {
    }

    /**
     * The nested Holder class is initialised on the first call, so the single instance is created
     * lazily and only once.
     */
    public static DataSource getInstance() {
        return Holder.SINSTANCE;
    }

    public DataSource putCache(String key, Object object) {
        cacheObjects.put(key, object);
        return this;
    }

    public boolean hasCache(String key) {
        return cacheObjects.containsKey(key);
    }

    /**
     * Unchecked cast: a value of the wrong type fails with ClassCastException where the caller
     * assigns it.
     */
    public <T> T getCache(String key) {
        //noinspection unchecked
        return (T) cacheObjects.get(key);
    }

    public boolean getBooleanCache(String key) {
        Boolean b = getCache(key);
        // A missing key or a stored null yields false.
        return b != null ? b.booleanValue() : false;
    }

    public int getIntegerCache(String key, int defaultValue) {
        Integer i = getCache(key);
        return i != null ? i.intValue() : defaultValue;
    }

    public DataSource removeCache(String key) {
        cacheObjects.remove(key);
        return this;
    }

    public DataSource clearCache() {
        cacheObjects.clear();
        return this;
    }

    private static class Holder {
        private static final DataSource SINSTANCE = new DataSource();
    }
}
