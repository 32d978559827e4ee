// Stand-in for React Native (com.facebook.react.bridge, >=0.33 API form), used by the vendored Aliyun RN bridge helpers.
package com.facebook.react.bridge;


public class Arguments {

    public static WritableMap createMap() {
        return new WritableNativeMap();
    }

    public static WritableArray createArray() {
        return new WritableNativeArray();
    }

    /** Java 参数转为 JS 调用参数数组 */
    @SuppressWarnings("unchecked")
    public static WritableNativeArray fromJavaArgs(Object[] args) {
        WritableNativeArray array = new WritableNativeArray();
        for (Object arg : args) {
            if (arg == null) {
                array.pushNull();
            } else if (arg instanceof Boolean) {
                array.pushBoolean((Boolean) arg);
            } else if (arg instanceof Integer) {
                array.pushInt((Integer) arg);
            } else if (arg instanceof Number) {
                array.pushDouble(((Number) arg).doubleValue());
            } else if (arg instanceof String) {
                array.pushString((String) arg);
            } else if (arg instanceof WritableMap) {
                array.pushMap((WritableMap) arg);
            } else if (arg instanceof WritableArray) {
                array.pushArray((WritableArray) arg);
            } else {
                throw new RuntimeException("Cannot convert argument of type " + arg.getClass());
            }
        }
        return array;
    }
}
