// Stand-in for React Native (com.facebook.react.bridge, >=0.33 API form), used by the vendored Aliyun RN bridge helpers.
package com.facebook.react.bridge;

public interface CatalystInstance {
    void callFunction(String module, String method, NativeArray arguments);
}
