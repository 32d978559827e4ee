/*
 * Supplies the gateway flavour of each interceptor the SDK plugs into its layers: operation
 * handling, local and cloud MQTT data, device management, local sessions, device clients, protocol
 * and error codes. Each method builds new instances on every call and caches nothing, so two calls
 * return distinct objects. The collection methods return ArrayLists, so callers iterate in
 * insertion order. XLinkSDK.init takes the error-code and protocol interceptors from its config's
 * interceptor provider.
 */
package cn.aldevia.sdk.v5.module.main;

import cn.aldevia.sdk.core.bridge.OperationHandlerInterceptor;
import cn.aldevia.sdk.core.error.ErrorCodeInterceptor;
import cn.aldevia.sdk.core.error.XLinkCoreErrorCodeInterceptor;
import cn.aldevia.sdk.core.error.XLinkGatewayErrorCodeInterceptor;
import cn.aldevia.sdk.core.java.cloud.XLinkCoreCloudDataInterceptor;
import cn.aldevia.sdk.core.java.cloud.XLinkGatewayCloudDataInterceptor;
import cn.aldevia.sdk.core.java.inner.DeviceClientInterceptor;
import cn.aldevia.sdk.core.java.inner.SessionActionInterceptor;
import cn.aldevia.sdk.core.java.inner.XLinkGatewayDeviceClientInterceptor;
import cn.aldevia.sdk.core.java.inner.XLinkGatewayLocalSessionInterceptor;
import cn.aldevia.sdk.core.java.local.XLinkGatewayLocalDataInterceptor;
import cn.aldevia.sdk.core.java.mqtt.CloudDataInterceptor;
import cn.aldevia.sdk.core.java.mqtt.CloudMQTTClientManager;
import cn.aldevia.sdk.core.java.mqtt.LocalDataInterceptor;
import cn.aldevia.sdk.core.java.mqtt.LocalMQTTClientManager;
import cn.aldevia.sdk.core.protocol.ProtocolInterceptor;
import cn.aldevia.sdk.core.protocol.XLinkGatewayProtocolInterceptor;
import cn.aldevia.sdk.v5.manager.DeviceManageInterceptor;
import cn.aldevia.sdk.v5.manager.XLinkGatewayCloudDataListenerImpl;
import cn.aldevia.sdk.v5.manager.XLinkGatewayDeviceMangeInterceptor;
import cn.aldevia.sdk.v5.manager.XLinkGatewayLocalDataListernImpl;
import cn.aldevia.sdk.v5.manager.XLinkGatewayOperationHandlerInterceptor;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Package:        cn.aldevia.sdk.v5.module.main
 */
class XLinkGatewayInterceptorProvider implements InterceptorProvider {
    @NotNull
    @Override
    public OperationHandlerInterceptor getOperationHandler() {
        // A new handler is created on every call, so callers that need one shared handler must
        // keep the returned object themselves.
        return new XLinkGatewayOperationHandlerInterceptor();
    }

    @NotNull
    @Override
    public Collection<LocalDataInterceptor> createLocalDataInterceptor() {
        Collection<LocalDataInterceptor> list = new ArrayList<>(2);
        // The single local data interceptor pairs a new gateway listener with the process-wide
        // LocalMQTTClientManager singleton.
        list.add(new XLinkGatewayLocalDataInterceptor(new XLinkGatewayLocalDataListernImpl(), LocalMQTTClientManager.getInstance()));
        return list;
    }

    @NotNull
    @Override
    public Collection<CloudDataInterceptor> createCloudDataInterceptor() {
        Collection<CloudDataInterceptor> list = new ArrayList<>(2);
        // The core interceptor, bound to the CloudMQTTClientManager singleton, is added before the
        // gateway one, so iteration visits it first.
        list.add(new XLinkCoreCloudDataInterceptor(CloudMQTTClientManager.getInstance()));
        list.add(new XLinkGatewayCloudDataInterceptor(new XLinkGatewayCloudDataListenerImpl()));
        return list;
    }

    @NotNull
    @Override
    public DeviceManageInterceptor createDeviceManageInterceptor() {
        return new XLinkGatewayDeviceMangeInterceptor();
    }

    @NotNull
    @Override
    public SessionActionInterceptor createLocalSessionInterpcetor() {
        return new XLinkGatewayLocalSessionInterceptor();
    }

    @NotNull
    @Override
    public DeviceClientInterceptor createDeviceClientInterceptor() {
        return new XLinkGatewayDeviceClientInterceptor();
    }

    @NotNull
    @Override
    public ProtocolInterceptor createProtocolInterceptor() {
        return new XLinkGatewayProtocolInterceptor();
    }

    @NotNull
    @Override
    public Collection<ErrorCodeInterceptor> createErrorCodeInterceptor() {
        Collection<ErrorCodeInterceptor> interceptors = new ArrayList<>(2);
        // The core error-code interceptor comes before the gateway one, and XLinkSDK.init
        // registers them in that same order.
        interceptors.add(new XLinkCoreErrorCodeInterceptor());
        interceptors.add(new XLinkGatewayErrorCodeInterceptor());
        return interceptors;
    }
}
