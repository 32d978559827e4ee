/*
 * Base class for request/response tasks that run over the cloud MQTT client for one device. It
 * takes the client from CloudMQTTClientManager and the host from the SDK config. Its Builder sets
 * zero retries and the configured cloud task timeout. While a task that uses device topics is
 * started, it listens on the event bus for "cloud_session_closed" and cancels itself if that event
 * names its device while it is running; onStop removes the listener.
 */
package cn.aldevia.sdk.core.java.cloud;

import cn.aldevia.sdk.common.SimpleEventBus;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.XLinkCoreSDK;
import cn.aldevia.sdk.core.java.mqtt.BaseMQTTClient;
import cn.aldevia.sdk.core.java.mqtt.CloudMQTTClientManager;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.task.Task;

public abstract class XLinkCloudMQTTTask<T> extends XLinkMQTTRepReqTask<T> {
    private static final String logTag = "XLinkCloudMQTTTask";

    private XLinkCoreDevice coreDevice;

    /**
     * Events whose msg is not equal to this task's device are ignored, as are all events when no
     * device was set.
     */
    private SimpleEventBus.EventListener sessionClosedListener = new SimpleEventBus.EventListener() {
        @Override
        public void onEvent(String event, Object msg) {
            XLog.d(logTag, "recv event:" + event);
            if (coreDevice == null || !coreDevice.equals(msg)) {
                //非本设备事件
                return;
            }

            if (event.equals("cloud_session_closed")) {
                // Only a running task is cancelled; a task in any other state is left alone.
                if (getState() == Task.State.RUNNING) {
                    //任务进行中，设备session被关闭，任务立即结束
                    cancel();
                }
            }
        }
    };

    protected XLinkCloudMQTTTask(Builder builder) {
        super(builder);
        // A builder without setCoreDevice leaves this null, yet subclasses call
        // getCoreDevice().getDeviceId() to build their topics.
        this.coreDevice = builder.coreDevice;
    }

    @Override
    public void onAddedToQueue() {
        super.onAddedToQueue();
    }

    @Override
    public void onStart(Task<T> task) {
        super.onStart(task);
        // Subscribe and unsubscribe sit under the same isUsingDeviceTopics check, so the listener
        // is added and removed in pairs, and a subclass returning false never touches the bus.
        if(isUsingDeviceTopics()) {
            SimpleEventBus.getInstance().subscribeEvent("cloud_session_closed", sessionClosedListener);
        }
    }

    @Override
    public void onStop(Task<T> task, Task.Result<T> result) {
        super.onStop(task, result);
        if(isUsingDeviceTopics()) {
            SimpleEventBus.getInstance().unsubscribeEvent("cloud_session_closed", sessionClosedListener);
        }
    }

    protected boolean isUsingDeviceTopics() {
        return true;
    }

    @Override
    protected BaseMQTTClient injectClient() {
        return CloudMQTTClientManager.getInstance().getCloudClientTask();
    }

    @Override
    protected String provideHost() {
        return XLinkCoreSDK.getInstance().getXLinkCoreConfig().getCMRegisterHost();
    }

    public XLinkCoreDevice getCoreDevice() {
        return coreDevice;
    }

    public static abstract class Builder<T extends XLinkCloudMQTTTask<V>, B extends Builder, V> extends XLinkMQTTRepReqTask.Builder<T, B, V> {
        private XLinkCoreDevice coreDevice;

        protected Builder() {
            // These are defaults only; later setter calls on the builder replace them.
            setMaxRetryCount(0);
            setTimeout(XLinkCoreSDK.getInstance().getXLinkCoreConfig().getCloudTaskTimeout());
        }

        public B setCoreDevice(XLinkCoreDevice coreDevice) {
            this.coreDevice = coreDevice;
            // Unchecked cast to the concrete builder type keeps chained calls typed as the
            // subclass builder.
            return (B)this;
        }
    }

}
