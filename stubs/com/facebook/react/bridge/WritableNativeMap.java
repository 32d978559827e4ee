// Stand-in for React Native (com.facebook.react.bridge, >=0.33 API form), used by the vendored Aliyun RN bridge helpers.
package com.facebook.react.bridge;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Holds values in a LinkedHashMap. In this map a missing key gives null from getString, getArray
 * and getMap, true from isNull, and a NullPointerException from getBoolean, getInt and getDouble.
 * React Native's native map throws NoSuchKeyException instead.
 */
public class WritableNativeMap implements WritableMap {

    private final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    @Override public boolean hasKey(String name) { return values.containsKey(name); }
    @Override public boolean isNull(String name) { return values.get(name) == null; }
    @Override public boolean getBoolean(String name) { return (Boolean) values.get(name); }
    @Override public double getDouble(String name) { return ((Number) values.get(name)).doubleValue(); }
    @Override public int getInt(String name) { return ((Number) values.get(name)).intValue(); }
    @Override public String getString(String name) { return (String) values.get(name); }
    @Override public ReadableArray getArray(String name) { return (ReadableArray) values.get(name); }
    @Override public ReadableMap getMap(String name) { return (ReadableMap) values.get(name); }
    @Override public ReadableType getType(String name) { return WritableNativeArray.typeOf(values.get(name)); }

    @Override
    public ReadableMapKeySetIterator keySetIterator() {
        final Iterator<String> it = values.keySet().iterator();
        return new ReadableMapKeySetIterator() {
            @Override public boolean hasNextKey() { return it.hasNext(); }
            @Override public String nextKey() { return it.next(); }
        };
    }

    @Override public void putNull(String key) { values.put(key, null); }
    @Override public void putBoolean(String key, boolean value) { values.put(key, value); }
    @Override public void putDouble(String key, double value) { values.put(key, value); }
    @Override public void putInt(String key, int value) { values.put(key, value); }
    @Override public void putString(String key, String value) { values.put(key, value); }
    @Override public void putArray(String key, WritableArray value) { values.put(key, value); }
    @Override public void putMap(String key, WritableMap value) { values.put(key, value); }

    @Override
    public String toString() {
        return values.toString();
    }
}
