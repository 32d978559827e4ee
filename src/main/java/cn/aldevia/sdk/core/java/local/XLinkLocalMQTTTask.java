/*
 * Base for request/reply tasks on the local MQTT client that target one core device. onStart
 * checks the device unless a subclass disables the check. It subscribes to "local_session_closed"
 * so a running task is cancelled when its device's session closes. If the device is not yet
 * connected, it registers a connection listener that removes itself on CONNECTED. onStop removes
 * the event-bus subscription and the connection listener.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.common.SimpleEventBus;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.DeviceConnectionChangedListener;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.XLinkCoreSDK;
import cn.aldevia.sdk.core.java.mqtt.BaseMQTTClient;
import cn.aldevia.sdk.core.java.mqtt.LocalMQTTClientManager;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.core.model.XLinkCoreLocalConnectionState;
import cn.aldevia.sdk.task.Task;

public abstract class XLinkLocalMQTTTask<T> extends XLinkMQTTRepReqTask<T> {
    private static final String TAG = XLinkLocalMQTTTask.class.getSimpleName();

    /**
     * May be null when a subclass disables the device check; the listeners then skip or ignore
     * device matching.
     */
    private XLinkCoreDevice coreDevice;

    private EventBusListener eventBusListener;

    private Connectionlistener connectionListener;

    private boolean disableCheckDevice = false;

    protected XLinkLocalMQTTTask(Builder builder) {
        super(builder);
        coreDevice = builder.coreDevice;
    }

    /**
     * Must be called before start, since onStart reads the flag once.
     */
    protected void setDisableCheckDevice(boolean disable) {
        this.disableCheckDevice = disable;
    }

    @Override
    public void onStart(Task<T> task) {
        super.onStart(task);
        // The base onStart runs first; a missing device then fails the task with 400405 before any
        // listener is registered.
        if (!disableCheckDevice && getCoreDevice() == null) {
            setError(new XLinkCoreException("device is null", 400405));
            return;
        }
        // Created once and kept, so onStop unsubscribes and removes the very instances registered
        // here.
        if (eventBusListener == null) {
            eventBusListener = new EventBusListener();
        }
        if(connectionListener == null){
            connectionListener = new Connectionlistener();
        }
        // Subscribed even when the device check is disabled, so every started task listens for
        // session closure.
        SimpleEventBus.getInstance().subscribeEvent("local_session_closed", eventBusListener);

        // An unconnected device does not stop the task. The listener removes itself once this
        // device reports CONNECTED, and onStop removes it too.
        if(!disableCheckDevice && !XLinkCoreSDK.getInstance().isCoreDeviceConnected(coreDevice.getDeviceTag())){
            XLinkCoreSDK.getInstance().addCoreSDKListener(connectionListener);
            XLog.d(TAG, "device not connected,keep schedule advertise and waiting for device connect");
        }
    }


    @Override
    public void onStop(Task<T> task, Task.Result<T> result) {
        super.onStop(task, result);
        SimpleEventBus.getInstance().unsubscribeEvent("local_session_closed", eventBusListener);
        // Removal is attempted whenever a listener exists, whether or not it was ever added.
        if (connectionListener != null) {
            XLinkCoreSDK.getInstance().removeCoreSDKListener(connectionListener);
        }
    }

    @Override
    protected BaseMQTTClient injectClient() {
        return LocalMQTTClientManager.getInstance().getMQTTClient();
    }

    @Override
    protected String provideHost() {
        return "local_host";
    }

    public XLinkCoreDevice getCoreDevice() {
        return coreDevice;
    }

    private class EventBusListener implements SimpleEventBus.EventListener {
        @Override
        public void onEvent(String channel, Object message) {
            XLog.d(TAG, "recv event:" + channel);
            // Ignores events for other devices, and all events when no device is set, by comparing
            // the event message with this task's device.
            if(coreDevice == null || !coreDevice.equals(message)){
                return;
            }
            // Only a RUNNING task is cancelled, so a session close arriving before or after
            // execution has no effect.
            if (channel.equals("local_session_closed") && getState() == Task.State.RUNNING) {
                cancel();
            }

        }
    }

    private class Connectionlistener implements DeviceConnectionChangedListener{

        @Override
        public void onDeviceConnectionStateChanged(XLinkCoreLocalConnectionState connectionState, XLinkCoreDevice coreDevice) {
            // 如果连接成功，并且是当前task需要的设备就移除监听
            if(connectionState == XLinkCoreLocalConnectionState.CONNECTED){
                // The parameter shadows the field, so the outer field is named explicitly to
                // compare the reported device with this task's device.
                if(!XLinkLocalMQTTTask.this.coreDevice.equals(coreDevice)){
                    return;
                }
                // device connected
                XLinkCoreSDK.getInstance().removeCoreSDKListener(XLinkLocalMQTTTask.this.connectionListener);
            }
        }
    }

    public static abstract class Builder<T extends XLinkLocalMQTTTask<V>, B extends XLinkLocalMQTTTask.Builder, V> extends XLinkMQTTRepReqTask.Builder<T, B, V> {
        private XLinkCoreDevice coreDevice;

        protected Builder() {
            super();
            // Local tasks never retry; their timeout comes from the core config's local task
            // timeout.
            setMaxRetryCount(0);
            setTimeout(XLinkCoreSDK.getInstance().getXLinkCoreConfig().getLocalTaskTimeout());
        }

        public B setCoreDevice(XLinkCoreDevice coreDevice) {
            this.coreDevice = coreDevice;
            // Unchecked cast to the concrete builder type so chained calls keep the subclass's
            // setters.
            return (B)this;
        }

        public XLinkCoreDevice getCoreDevice() {
            return coreDevice;
        }
    }
}
