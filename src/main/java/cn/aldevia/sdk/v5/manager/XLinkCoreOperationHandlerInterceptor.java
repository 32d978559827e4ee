/*
 * Each handler only builds a core task, wires it to the request's device and listener, and stores
 * it in response.task. Nothing here runs the task, except that the pairing chain submits its
 * second task from a callback. The dispatcher leaves an existing exception untouched and returns
 * false on every path. Request types 3 and 17 have no case, so they fail like unknown ones. Cloud
 * session open and close is the one task defined inline; it works on MQTT topics rather than
 * through a dedicated core task class.
 */
package cn.aldevia.sdk.v5.manager;

import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.XLinkCoreSDK;
import cn.aldevia.sdk.core.bridge.OperationHandlerInterceptor;
import cn.aldevia.sdk.core.bridge.OperationRequest;
import cn.aldevia.sdk.core.bridge.OperationResponse;
import cn.aldevia.sdk.core.java.cloud.XLinkCloudGetTask;
import cn.aldevia.sdk.core.java.cloud.XLinkCloudGetTicketTask;
import cn.aldevia.sdk.core.java.cloud.XLinkCloudProbeTask;
import cn.aldevia.sdk.core.java.cloud.XLinkCloudSetTask;
import cn.aldevia.sdk.core.java.cloud.XLinkCoreSubscribeCombineTask;
import cn.aldevia.sdk.core.java.local.XLinkLocalCloseSessionTask;
import cn.aldevia.sdk.core.java.local.XLinkLocalGetClientInfoTask;
import cn.aldevia.sdk.core.java.local.XLinkLocalGetTask;
import cn.aldevia.sdk.core.java.local.XLinkLocalGetTicketTask;
import cn.aldevia.sdk.core.java.local.XLinkLocalOpenSessionTask;
import cn.aldevia.sdk.core.java.local.XLinkLocalPairingHandshakeTask;
import cn.aldevia.sdk.core.java.local.XLinkLocalPairingTask;
import cn.aldevia.sdk.core.java.local.XLinkLocalProbeTask;
import cn.aldevia.sdk.core.java.local.XLinkLocalSetTask;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.core.model.XLinkDataPoint;
import cn.aldevia.sdk.common.SimpleEventBus;
import cn.aldevia.sdk.core.java.mqtt.CloudMQTTClientManager;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.MqttClientInterface;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.core.protocol.ProtocolManager;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.task.TaskListener;
import cn.aldevia.sdk.task.TaskListenerAdapter;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns each request type (1 to 17, see XLinkOperationHandlerAdapter) into the core task for a
 * directly connected device. Types with no core task end with error 400105.
 */
public class XLinkCoreOperationHandlerInterceptor implements OperationHandlerInterceptor {

    @Override
    public boolean handleOperationRequest(int requestType, OperationRequest request, OperationResponse response) {
        // An exception from an earlier step is kept as it is, and no task is built on top of it.
        if (response.hasException()) {
            return false;
        }
        // Types map one-to-one to handlers, except 13 and 14, which share handleCloudSession with
        // the open flag set to true and false.
        switch (requestType) {
            case 1: handleGetClientInfo(request, response); break;
            case 2: handlePairingDevice(request, response); break;
            case 4: handleLocalSetDataPoint(request, response); break;
            case 5: handleLocalGetDataPoint(request, response); break;
            case 6: handleLocalProbeDataPoint(request, response); break;
            case 7: handleLocalOpenSession(request, response); break;
            case 8: handleLocalCloseSession(request, response); break;
            case 9: handleLocalGetTicket(request, response); break;
            case 10: handleCloudSetDataPoint(request, response); break;
            case 11: handleCloudGetDataPoint(request, response); break;
            case 12: handleCloudProbeDataPoint(request, response); break;
            case 13: handleCloudSession(request, response, true); break;
            case 14: handleCloudSession(request, response, false); break;
            case 15: handleCloudGetTicket(request, response); break;
            case 16: handleCloudSubscribeDevice(request, response); break;
            // Any unlisted type, such as 3 or 99, lands here, and response.task is left as it was.
            default:
                response.exception = new XLinkCoreException("unsupport operation", 400105);
                break;
        }
        // The return value never signals that a task was built; the response's task or exception
        // is the only outcome.
        return false;
    }

    protected void handleGetClientInfo(@NotNull OperationRequest request, @NotNull OperationResponse response) {
        // The client address comes from the request's single object and must be a String, or the
        // cast throws ClassCastException.
        response.task = XLinkLocalGetClientInfoTask.newBuilder()
                .setCoreDevice(request.getXLinkCoreDevice())
                .setClientAddress((String) request.getSingleObject())
                .setListener(request.getTaskListener())
                .build();
    }

    /** The pairing handshake (with the request's ticket / PIN code) first, then the pairing under its session. */
    protected void handlePairingDevice(@NotNull OperationRequest request, @NotNull OperationResponse response) {
        // Final locals, so the anonymous listener can still use them when the handshake finishes
        // later.
        final XLinkCoreDevice device = request.getXLinkCoreDevice();
        final TaskListener listener = request.getTaskListener();
        // Ticket and PIN code are read by key and cast to byte[]. The task returned to the caller
        // is the handshake, not the pairing.
        response.task = XLinkLocalPairingHandshakeTask.newBuilder()
                .setTicket((byte[]) request.getParam("KEY_TICKET"))
                .setPinCode((byte[]) request.getParam("KEY_PINCODE"))
                .setCoreDevice(device)
                .setListener(new TaskListenerAdapter<String>() {
                    @Override
                    public void onComplete(Task<String> task, String pairingSessionId) {
                        // Only a successful handshake submits the pairing task, which carries the
                        // caller's listener, so the caller hears the pairing outcome; the
                        // handshake's own completion is not reported to it.
                        XLinkCoreSDK.getInstance().submitTask(XLinkLocalPairingTask.newBuilder()
                                .setCoreDevice(device).setListener(listener).build(), false);
                    }

                    @Override
                    public void onError(Task<String> task, Throwable error) {
                        // A handshake failure goes to the caller's listener with the handshake
                        // task as its source; with no listener, the failure is dropped.
                        if (listener != null) listener.onError(task, error);
                    }
                })
                .build();
    }

    @SuppressWarnings("unchecked")
    protected void handleLocalSetDataPoint(@NotNull OperationRequest request, @NotNull OperationResponse response) {
        // Unchecked cast: the single object must be a list of data points, and its element type is
        // not verified here.
        response.task = XLinkLocalSetTask.newBuilder()
                .setDataPoints((List<? extends XLinkDataPoint>) request.getSingleObject())
                .setCoreDevice(request.getXLinkCoreDevice())
                .setListener(request.getTaskListener())
                .build();
    }

    protected void handleLocalGetDataPoint(@NotNull OperationRequest request, @NotNull OperationResponse response) {
        response.task = XLinkLocalGetTask.newBuilder()
                .setCoreDevice(request.getXLinkCoreDevice())
                .setListener(request.getTaskListener())
                .build();
    }

    protected void handleLocalProbeDataPoint(@NotNull OperationRequest request, @NotNull OperationResponse response) {
        // Template mode is on only when arg equals 1; any other value, such as 0 or 2, sets it
        // false.
        response.task = XLinkLocalProbeTask.newBuilder()
                .setDpIndexs((int[]) request.getSingleObject())
                .setDpTemplate(request.arg == 1)
                .setCoreDevice(request.getXLinkCoreDevice())
                .setListener(request.getTaskListener())
                .build();
    }

    protected void handleLocalOpenSession(@NotNull OperationRequest request, @NotNull OperationResponse response) {
        response.task = XLinkLocalOpenSessionTask.newBuilder()
                .setCoreDevice(request.getXLinkCoreDevice())
                .setListener(request.getTaskListener())
                .build();
    }

    protected void handleLocalCloseSession(@NotNull OperationRequest request, @NotNull OperationResponse response) {
        response.task = XLinkLocalCloseSessionTask.newBuilder()
                .setCoreDevice(request.getXLinkCoreDevice())
                .setListener(request.getTaskListener())
                .build();
    }

    protected void handleLocalGetTicket(@NotNull OperationRequest request, @NotNull OperationResponse response) {
        response.task = XLinkLocalGetTicketTask.newBuilder()
                .setCoreDevice(request.getXLinkCoreDevice())
                .setListener(request.getTaskListener())
                .build();
    }

    @SuppressWarnings("unchecked")
    protected void handleCloudSetDataPoint(@NotNull OperationRequest request, @NotNull OperationResponse response) {
        // Same data point cast as the local set request, built into the cloud set task.
        response.task = XLinkCloudSetTask.newBuilder()
                .setDataPoints((List<? extends XLinkDataPoint>) request.getSingleObject())
                .setCoreDevice(request.getXLinkCoreDevice())
                .setListener(request.getTaskListener())
                .build();
    }

    protected void handleCloudGetDataPoint(@NotNull OperationRequest request, @NotNull OperationResponse response) {
        response.task = XLinkCloudGetTask.newBuilder()
                .setCoreDevice(request.getXLinkCoreDevice())
                .setListener(request.getTaskListener())
                .build();
    }

    protected void handleCloudProbeDataPoint(@NotNull OperationRequest request, @NotNull OperationResponse response) {
        // As in the local probe, only an arg of 1 turns template mode on.
        response.task = XLinkCloudProbeTask.newBuilder()
                .setDpIndexs((int[]) request.getSingleObject())
                .setDpTemplate(request.arg == 1)
                .setCoreDevice(request.getXLinkCoreDevice())
                .setListener(request.getTaskListener())
                .build();
    }

    /**
     * A directly connected device's cloud session rides on the app's cloud link: opening subscribes
     * the device's pre-subscribed cloud topics (sync, data points, state, thing model), closing
     * unsubscribes them and tells the device's running cloud tasks ("cloud_session_closed").
     */
    protected void handleCloudSession(@NotNull OperationRequest request, @NotNull OperationResponse response, final boolean open) {
        // Topics are built once, when the request is handled, from the templates current at that
        // moment. Example: template "d/{device_id}" with device id 42 gives "d/42".
        final XLinkCoreDevice device = request.getXLinkCoreDevice();
        final List<String> topics = new ArrayList<>();
        for (String t : ProtocolManager.getInstance().getPresubscribedCloudTopics()) {
            topics.add(ProtocolConstant.buildDeviceTopic(t, device.getDeviceId()));
        }
        // An anonymous builder whose build() returns an inline task, so this operation fits the
        // same Task and listener wiring as the core task classes.
        response.task = new Task.Builder<Task<XLinkCoreDevice>, Task.Builder, XLinkCoreDevice>() {
            @Override
            public Task<XLinkCoreDevice> build() {
                return new Task<XLinkCoreDevice>(this) {
                    @Override
                    public void execute() {
                        // Captured because inside the anonymous SubscribeCallback below, "this"
                        // would refer to the callback, not the task.
                        final Task<XLinkCoreDevice> task = this;
                        String[] array = topics.toArray(new String[0]);
                        if (!open) {
                            // Closing first drops the device from the open-session set and posts
                            // the event, then unsubscribes with no callback.
                            XLinkCoreSDK.getInstance().removeCloudOpenSessionDevice(device);
                            SimpleEventBus.getInstance().postEvent("cloud_session_closed", device);
                            CloudMQTTClientManager.getInstance().unsubscribedTopics(array, null);
                            // The result is set at once; the outcome of the unsubscribe is never
                            // awaited.
                            setResult(device);
                            return;
                        }
                        // Subscribes at QoS AT_LEAST_ONCE. The device is recorded as open only in
                        // onSuccess, so a failed subscription leaves it unrecorded and fails the
                        // task.
                        boolean sent = CloudMQTTClientManager.getInstance().subscribedTopics(array, MQTTQoS.AT_LEAST_ONCE,
                                new MqttClientInterface.SubscribeCallback() {
                                    @Override
                                    public void onSuccess() {
                                        // Added before setResult, so a listener that sees
                                        // completion finds the device already registered as open.
                                        XLinkCoreSDK.getInstance().addCloudOpenSessionDevice(device);
                                        task.setResult(device);
                                    }

                                    @Override
                                    public void onFailure(Throwable throwable) {
                                        task.setError(new XLinkCoreException("subscribe device topics fail", 400203));
                                    }
                                });
                        // A false return means the subscribe was not sent. The task then fails
                        // with the same 400203 code as a failed subscription, so the code alone
                        // does not tell the two cases apart.
                        if (!sent) {
                            setError(new XLinkCoreException("cloud not connected", 400203));
                        }
                    }
                };
            }
        }.setListener(request.getTaskListener()).build();
    }

    protected void handleCloudGetTicket(@NotNull OperationRequest request, @NotNull OperationResponse response) {
        response.task = XLinkCloudGetTicketTask.newBuilder()
                .setCoreDevice(request.getXLinkCoreDevice())
                .setListener(request.getTaskListener())
                .build();
    }

    /** The device's ticket over its local session first, then the cloud subscribe request with it and the pairing. */
    protected void handleCloudSubscribeDevice(@NotNull OperationRequest request, @NotNull OperationResponse response) {
        response.task = XLinkCoreSubscribeCombineTask.newBuilder()
                .setCoreDevice(request.getXLinkCoreDevice())
                .setListener(request.getTaskListener())
                .build();
    }
}
