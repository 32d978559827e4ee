/*
 * Declares which interceptors the SDK core obtains: one operation handler, collections of local
 * and cloud data interceptors, the local session interceptor and the device client interceptor.
 * Every method is annotated @NotNull, so an implementation with nothing to add returns an empty
 * collection rather than null.
 */
package cn.aldevia.sdk.core;

import cn.aldevia.sdk.core.bridge.OperationHandlerInterceptor;
import cn.aldevia.sdk.core.java.inner.DeviceClientInterceptor;
import cn.aldevia.sdk.core.java.inner.SessionActionInterceptor;
import cn.aldevia.sdk.core.java.mqtt.CloudDataInterceptor;
import cn.aldevia.sdk.core.java.mqtt.LocalDataInterceptor;

import org.jetbrains.annotations.NotNull;

import java.util.Collection;

/**
 * Supplies the interceptors the core SDK registers when it starts.
 */
public interface CoreInterceptorProvider {
    @NotNull
    OperationHandlerInterceptor getOperationHandler();

    @NotNull
    Collection<LocalDataInterceptor> createLocalDataInterceptor();

    @NotNull
    Collection<CloudDataInterceptor> createCloudDataInterceptor();

    @NotNull
    SessionActionInterceptor createLocalSessionInterpcetor();

    @NotNull
    DeviceClientInterceptor createDeviceClientInterceptor();
}
