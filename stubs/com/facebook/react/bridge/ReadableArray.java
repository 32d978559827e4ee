// Stand-in for React Native (com.facebook.react.bridge, >=0.33 API form), used by the vendored Aliyun RN bridge helpers.
package com.facebook.react.bridge;

public interface ReadableArray {
    int size();

    boolean isNull(int index);

    boolean getBoolean(int index);

    double getDouble(int index);

    int getInt(int index);

    String getString(int index);

    ReadableArray getArray(int index);

    ReadableMap getMap(int index);

    ReadableType getType(int index);
}
