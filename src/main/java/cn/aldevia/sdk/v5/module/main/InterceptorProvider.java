package cn.aldevia.sdk.v5.module.main;

import cn.aldevia.sdk.core.CoreInterceptorProvider;
import cn.aldevia.sdk.core.error.ErrorCodeInterceptor;
import cn.aldevia.sdk.core.protocol.ProtocolInterceptor;
import cn.aldevia.sdk.v5.manager.DeviceManageInterceptor;

import org.jetbrains.annotations.NotNull;

import java.util.Collection;

/**
 * Core interceptors plus the ones the v5 SDK layer (device manager, protocol, error codes) uses.
 */
public interface InterceptorProvider extends CoreInterceptorProvider {
    @NotNull
    DeviceManageInterceptor createDeviceManageInterceptor();

    @NotNull
    ProtocolInterceptor createProtocolInterceptor();

    @NotNull
    Collection<ErrorCodeInterceptor> createErrorCodeInterceptor();
}
