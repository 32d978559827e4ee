// Stand-in for React Native (com.facebook.react.bridge, >=0.33 API form), used by the vendored Aliyun RN bridge helpers.
package com.facebook.react.bridge;

public class WritableNativeArray extends NativeArray implements WritableArray {

    static ReadableType typeOf(Object v) {
        if (v == null) return ReadableType.Null;
        if (v instanceof Boolean) return ReadableType.Boolean;
        if (v instanceof Number) return ReadableType.Number;
        if (v instanceof String) return ReadableType.String;
        if (v instanceof ReadableMap) return ReadableType.Map;
        return ReadableType.Array;
    }

    @Override public int size() { return values.size(); }
    @Override public boolean isNull(int index) { return values.get(index) == null; }
    @Override public boolean getBoolean(int index) { return (Boolean) values.get(index); }
    @Override public double getDouble(int index) { return ((Number) values.get(index)).doubleValue(); }
    @Override public int getInt(int index) { return ((Number) values.get(index)).intValue(); }
    @Override public String getString(int index) { return (String) values.get(index); }
    @Override public ReadableArray getArray(int index) { return (ReadableArray) values.get(index); }
    @Override public ReadableMap getMap(int index) { return (ReadableMap) values.get(index); }
    @Override public ReadableType getType(int index) { return typeOf(values.get(index)); }
    @Override public void pushNull() { values.add(null); }
    @Override public void pushBoolean(boolean value) { values.add(value); }
    @Override public void pushDouble(double value) { values.add(value); }
    @Override public void pushInt(int value) { values.add(value); }
    @Override public void pushString(String value) { values.add(value); }
    /**
     * Any WritableArray is stored here as is, whereas the library requires a WritableNativeArray
     * and rejects other types; pushMap likewise takes any WritableMap where the library requires
     * its native map type.
     */
    @Override public void pushArray(WritableArray array) { values.add(array); }
    @Override public void pushMap(WritableMap map) { values.add(map); }
}
