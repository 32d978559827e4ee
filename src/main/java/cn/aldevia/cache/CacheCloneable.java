package cn.aldevia.cache;

/**
 * Makes a copy of a cached value, so callers may change it without touching the cache.
 */
public interface CacheCloneable<T> {

    T clone(T value);
}
