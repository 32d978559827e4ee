// Stand-in for React Native (com.facebook.react.bridge, >=0.33 API form), used by the vendored Aliyun RN bridge helpers.
package com.facebook.react.bridge;

import java.util.ArrayList;

/** 以 Java 列表保存的数组 */
public abstract class NativeArray {
    protected final ArrayList<Object> values = new ArrayList<>();

    @Override
    public String toString() {
        return values.toString();
    }
}
