/*
 * Implements InterceptorProvider with the XLinkCore implementation of each interceptor kind.
 * Single interceptors are returned directly. Each collection method returns an ArrayList holding
 * exactly one interceptor. The local and cloud data interceptors are built over the managers
 * returned by LocalMQTTClientManager.getInstance() and CloudMQTTClientManager.getInstance(). The
 * class is package-private, so only code in cn.aldevia.sdk.v5.module.main can name it.
 */
package cn.aldevia.sdk.v5.module.main;

import cn.aldevia.sdk.core.bridge.OperationHandlerInterceptor;
import cn.aldevia.sdk.core.error.ErrorCodeInterceptor;
import cn.aldevia.sdk.core.error.XLinkCoreErrorCodeInterceptor;
import cn.aldevia.sdk.core.java.cloud.XLinkCoreCloudDataInterceptor;
import cn.aldevia.sdk.core.java.inner.DeviceClientInterceptor;
import cn.aldevia.sdk.core.java.inner.SessionActionInterceptor;
import cn.aldevia.sdk.core.java.inner.XLinkCoreDeviceClientInterceptor;
import cn.aldevia.sdk.core.java.inner.XLinkCoreLocalSessionInterceptor;
import cn.aldevia.sdk.core.java.local.XLinkCoreLocalDataInterceptor;
import cn.aldevia.sdk.core.java.mqtt.CloudDataInterceptor;
import cn.aldevia.sdk.core.java.mqtt.CloudMQTTClientManager;
import cn.aldevia.sdk.core.java.mqtt.LocalDataInterceptor;
import cn.aldevia.sdk.core.java.mqtt.LocalMQTTClientManager;
import cn.aldevia.sdk.core.protocol.ProtocolInterceptor;
import cn.aldevia.sdk.core.protocol.XLinkCoreProtocolInterceptor;
import cn.aldevia.sdk.v5.manager.DeviceManageInterceptor;
import cn.aldevia.sdk.v5.manager.XLinkCoreDeviceManageInterceptor;
import cn.aldevia.sdk.v5.manager.XLinkCoreOperationHandlerInterceptor;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Package:        cn.aldevia.sdk.v5.module.main
 */
class XLinkCoreInterceptorProvider implements InterceptorProvider {
    /**
     * Supplies the core (non gateway) versions of every interceptor, new instances on every call.
     */
    @NotNull
    @Override
    public OperationHandlerInterceptor getOperationHandler() {
        return new XLinkCoreOperationHandlerInterceptor();
    }

    @NotNull
    @Override
    public Collection<LocalDataInterceptor> createLocalDataInterceptor() {
        // Initial capacity 1 fits the single interceptor. The result is an ArrayList, so a caller
        // can still add more.
        Collection<LocalDataInterceptor> list = new ArrayList<>(1);
        // A new interceptor is built on each call, bound to the manager from
        // LocalMQTTClientManager.getInstance().
        list.add(new XLinkCoreLocalDataInterceptor(LocalMQTTClientManager.getInstance()));
        return list;
    }

    @NotNull
    @Override
    public Collection<CloudDataInterceptor> createCloudDataInterceptor() {
        Collection<CloudDataInterceptor> list = new ArrayList<>(1);
        // Same shape as the local list, but bound to the manager from
        // CloudMQTTClientManager.getInstance().
        list.add(new XLinkCoreCloudDataInterceptor(CloudMQTTClientManager.getInstance()));
        return list;
    }

    @NotNull
    @Override
    public DeviceManageInterceptor createDeviceManageInterceptor() {
        // Returns the core device-manage interceptor, typed as the v5 DeviceManageInterceptor
        // interface.
        return new XLinkCoreDeviceManageInterceptor();
    }

    @NotNull
    @Override
    public SessionActionInterceptor createLocalSessionInterpcetor() {
        return new XLinkCoreLocalSessionInterceptor();
    }

    @NotNull
    @Override
    public DeviceClientInterceptor createDeviceClientInterceptor() {
        return new XLinkCoreDeviceClientInterceptor();
    }

    @NotNull
    @Override
    public ProtocolInterceptor createProtocolInterceptor() {
        return new XLinkCoreProtocolInterceptor();
    }

    @NotNull
    @Override
    public Collection<ErrorCodeInterceptor> createErrorCodeInterceptor() {
        // The collection has one entry, so the core error-code interceptor is the only one this
        // provider contributes.
        Collection<ErrorCodeInterceptor> interceptors = new ArrayList<>(1);
        interceptors.add(new XLinkCoreErrorCodeInterceptor());
        return interceptors;
    }
}
