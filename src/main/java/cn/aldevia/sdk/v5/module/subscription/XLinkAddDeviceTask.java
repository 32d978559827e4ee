/*
 * Adds a device to the current user's account by driving one of two flows, chosen again on each
 * attempt. In the 601 flow, the device already has a local client connection: it is paired if no
 * valid pairing exists, a local session is opened, it is subscribed through the core operation
 * handler when needSubscription is set, and then it is connected and returned. In the 602 flow, a
 * UDP listener waits for the device's notify, a sub code is requested from the cloud (after
 * waiting for the cloud connection if needed), the code is sent to the device, and the task ends
 * when a matching MQTT push or a subscription list query confirms the device. The flows share
 * flowState, runningTask, subCode, stopped and addingInProgress, and receive events through
 * listeners on the core SDK, the UDP server, MQTT and the cloud manager. onStop removes these
 * listeners and cancels the fallback timer that onStart schedules.
 */
package cn.aldevia.sdk.v5.module.subscription;

import cn.aldevia.restful.XLinkRestful;
import cn.aldevia.restful.XLinkRestfulEnum;
import cn.aldevia.restful.api.app.DeviceApi;
import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.DeviceConnectionChangedListener;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.XLinkCoreSDK;
import cn.aldevia.sdk.core.advertiser.AbstractDeviceNotifyHandler;
import cn.aldevia.sdk.core.advertiser.XLinkAdvertiser;
import cn.aldevia.sdk.core.bridge.OperationRequest;
import cn.aldevia.sdk.core.bridge.OperationResponse;
import cn.aldevia.sdk.core.error.XLinkErrorCodeHelper;
import cn.aldevia.sdk.core.java.cloud.XLinkCloudRequestSubCodeTask;
import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
import cn.aldevia.sdk.core.java.inner.XLinkCoreDeviceManager;
import cn.aldevia.sdk.core.java.local.XLinkLocalOpenSessionTask;
import cn.aldevia.sdk.core.java.local.XLinkLocalSendSubCodeTask;
import cn.aldevia.sdk.core.java.model.cloud.SubCodeStatePacket;
import cn.aldevia.sdk.core.java.model.local.TlvDeviceNotify;
import cn.aldevia.sdk.core.java.model.local.TlvSubCodeState;
import cn.aldevia.sdk.core.java.mqtt.CloudMQTTClientManager;
import cn.aldevia.sdk.core.java.mqtt.CloudPushListener;
import cn.aldevia.sdk.core.java.xlinkpro.UdpDataHandler;
import cn.aldevia.sdk.core.java.xlinkpro.XLinkUdpServerManager;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.core.model.XLinkCoreLocalConnectionState;
import cn.aldevia.sdk.core.model.XLinkCoreOpenLocalSessionResult;
import cn.aldevia.sdk.core.model.XLinkCorePairingResult;
import cn.aldevia.sdk.core.model.XLinkCoreSubCode;
import cn.aldevia.sdk.core.model.XLinkCoreSubscribeResult;
import cn.aldevia.sdk.core.task.XLinkRetryUntilTimeoutTask;
import cn.aldevia.sdk.task.RetryUntilTimeoutTask;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.task.TaskListenerAdapter;
import cn.aldevia.sdk.v5.listener.XLinkCloudListener;
import cn.aldevia.sdk.v5.manager.CloudConnectionState;
import cn.aldevia.sdk.v5.manager.XLinkCloudConnectionManager;
import cn.aldevia.sdk.v5.manager.XLinkDataPointManager;
import cn.aldevia.sdk.v5.manager.XLinkDeviceManager;
import cn.aldevia.sdk.v5.manager.XLinkUserManager;
import cn.aldevia.sdk.v5.model.EventNotify;
import cn.aldevia.sdk.v5.model.XDevice;
import cn.aldevia.sdk.v5.module.http.XLinkGetDeviceListTask;
import cn.aldevia.sdk.v5.module.main.XLinkSDK;
import cn.aldevia.sdk.v5.util.DeviceHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

import javax.crypto.BadPaddingException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 添加设备任务：
 * <pre>
 * 601方式：配对、打开本地会话，需要时订阅设备，然后连接设备
 * 602方式：发现设备，向云端请求sub_code并发送给设备，等待云端推送订阅结果
 * </pre>
 */
public class XLinkAddDeviceTask extends XLinkRetryUntilTimeoutTask<XDevice> {

    private static final String TAG = "XLinkAddDeviceTask";

    /**
     * Flow step markers held in flowState; the shown code only reads them in CloudStateListener
     * (STATE_WAIT_CLOUD), in onDeviceNotify (STATE_IDLE) and in a log line in cancelRunningTask.
     */
    private static final byte STATE_IDLE = 0x00;
    private static final byte STATE_WAIT_CLOUD = 0x01;
    private static final byte STATE_REQUEST_SUB_CODE = 0x02;
    private static final byte STATE_SEND_SUB_CODE = 0x03;
    private static final byte STATE_WAIT_PUSH_RESULT = 0x04;
    private static final byte STATE_CHECK_SUBSCRIPTION = 0x05;
    private static final byte STATE_PAIRING = 0x10;
    private static final byte STATE_OPEN_SESSION = 0x20;
    private static final byte STATE_SUBSCRIBING = 0x30;
    /**
     * Values of subscriptionWay: 601 runs doAddDevice on an existing client connection, 602 runs
     * startDiscovery and the sub code exchange.
     */
    private static final int WAY_SUBSCRIBE_DIRECT = 601;
    private static final int WAY_DISCOVER = 602;
    /**
     * Starts at STATE_IDLE and is never set back to it, so onDeviceNotify can call requestSubCode
     * only once per task instance.
     */
    private byte flowState = STATE_IDLE;
    /**
     * The pairing, open-session or subscribe task currently in flight in the 601 flow; sub code
     * tasks are not stored here and so are not cancelled by cancelRunningTask.
     */
    private Task runningTask;

    /**
     * Subscription list query started by queryDeviceSubscription; set to null when it completes or
     * fails, and cancelled in onStop if still set.
     */
    private Task deviceListTask;

    private byte[] pinCode;
    private byte[] ticket;
    private boolean clearCache;
    private final boolean connectLocal;
    private XDevice xDevice;
    private boolean needSubscription;
    /**
     * The sub code last sent to the device; SubscriptionResultListener uses Arrays.equals to
     * accept only pushes for this code. requestSubCode sets it to null before each new request, so
     * a push arriving mid-request is compared against null.
     */
    private byte[] subCode = null;
    /**
     * Saved only when requestSubCode has to wait for the cloud, so CloudStateListener can resume
     * with the IP the device notified from.
     */
    private String targetIp = null;
    private boolean stopped;         //任务停止或设备断开后，不再继续添加流程
    /**
     * Set in onStart and used by requestSubCode to turn the time left in the total timeout into
     * the sub code expiry.
     */
    private long startTimeMillis = 0;

    private int subscriptionWay = WAY_SUBSCRIBE_DIRECT;

    /**
     * One-shot timer for CheckSubscriptionResultTask; onStop cancels it and sets the field to
     * null.
     */
    private Timer timer = new Timer();

    private DeviceConnectionChangedListener deviceStateListener = null;

    private UdpDataHandler deviceDiscoverListener = null;

    private CloudPushListener subscriptionResultListener = null;

    private XLinkCloudListener cloudStateListener = null;

    /**
     * Keeps doAddDevice from starting twice, since both tryAddDevice and a CONNECTED event can
     * call it; only a DISCONNECTED event clears it.
     */
    private boolean addingInProgress;
    /**
     * Counts resends of one sub code; requestSubCode's success path sets it back to 0 for each new
     * code.
     */
    private int sendRetryCount;


    /**
     * Registered only when a sub code is needed while the cloud is disconnected; on CONNECTED it
     * resumes requestSubCode, but only if the flow is still in STATE_WAIT_CLOUD, so later
     * reconnects do nothing.
     */
    private class CloudStateListener implements XLinkCloudListener {
        @Override
        public void onCloudStateChanged(CloudConnectionState state) {
            if (state == CloudConnectionState.CONNECTED) {
                if (flowState == STATE_WAIT_CLOUD) {
                    requestSubCode(targetIp);
                }
            }
        }

        @Override
        public void onEventNotify(EventNotify eventNotify) {
        }
    }

    /**
     * Registers the connection listener before execute runs, so a CONNECTED event during the
     * attempt can restart doAddDevice. Schedules the fallback subscription check 5 s before the
     * total timeout, e.g. 45000 ms total gives a 40000 ms delay; with a total of 5000 ms or less,
     * no check is scheduled.
     */
    @Override
    public void onStart(Task<XDevice> task) {
        super.onStart(task);

        if (deviceStateListener == null) {
            deviceStateListener = new DeviceStateListenerImpl();
        }
        XLinkCoreSDK.getInstance().addCoreSDKListener(deviceStateListener);
        startTimeMillis = System.currentTimeMillis();
        int delay = getTotalTimeout() - 5000;
        if (delay > 0) {
            XLog.d(TAG, "check subscription result delay = " + delay);
            timer.schedule(new CheckSubscriptionResultTask(), delay);
        }
        if (xDevice != null) {
            // onStop undoes this mark with resetDeviceSubscribedState, whatever the outcome.
            XLinkDeviceManager.getInstance().markDeviceSubscribingState(xDevice.getDeviceTag());
        }
    }

    /**
     * Fails at once with 400405 when no device was given; otherwise refreshes the core device
     * record from xDevice before tryAddDevice picks a flow.
     */
    @Override
    public void execute() throws Exception {
        if (xDevice == null) {
            setError(new XLinkCoreException("xDevice is null", 400405));
            return;
        }
        XLinkDeviceManager.getInstance().updateLocalCoreDeviceInfo(xDevice);   //更新本地核心设备信息
        tryAddDevice();
    }

    /**
     * Acts only on events for this task's device and only when getSubscriptionWay puts it in the
     * 601 flow; 602 devices are driven by UDP and cloud events instead.
     */
    private class DeviceStateListenerImpl implements DeviceConnectionChangedListener {
        @Override
        public void onDeviceConnectionStateChanged(XLinkCoreLocalConnectionState state, XLinkCoreDevice device) {
            if (device.getDeviceTag().equals(xDevice.getDeviceTag())) {
                if (getSubscriptionWay(device) == WAY_DISCOVER) {
                    XLog.d(TAG, "device support 602 subscription version ignore device connection state changed");
                    return;
                }
                if (state == XLinkCoreLocalConnectionState.DISCONNECTED) {
                    // Clearing addingInProgress lets the next CONNECTED event start doAddDevice
                    // again, and setting stopped makes pending doPair, openLocalSession and
                    // tryAddDevice calls return early.
                    addingInProgress = false;
                    stopped = true;
                    cancelRunningTask();
                    if (!XLinkCoreDeviceManager.getInstance().isDeviceClientConnected(xDevice.getDeviceTag())) {
                        // Only rediscovers when no client connection remains for the device tag,
                        // so it is not asked for again while still connected.
                        XLinkAdvertiser.getInstance().discoverDevice(xDevice.getMacAddress(), xDevice.getProductId(), 2);
                    }
                    return;
                } else if (state == XLinkCoreLocalConnectionState.CONNECTED) {
                    // Clears the stop from an earlier disconnect so the restarted doAddDevice
                    // steps are not skipped; onStop's stopped flag can also be cleared here if an
                    // event arrives after the task stops.
                    stopped = false;
                    XLog.i(TAG, null, "device connected and update base info to " + device.toJson());
                    // Copies the connected core device's fields into xDevice before pairing, so
                    // later steps use its current data.
                    xDevice.mergeWithCoreDevice(device);
                    XLinkCoreDeviceManager.getInstance().cancelNewDeviceConnected(xDevice.getMacAddress(), xDevice.getProductId());
                    doAddDevice();
                    return;
                }
            }
            XLog.i(TAG, "ignore this device or client state");
        }
    }

    /**
     * UDP handler set up by startDiscovery for this device's MAC and product id (the filter is
     * given to the superclass). It handles packet type 7 itself and passes every other packet to
     * the superclass.
     */
    public class DeviceDiscoverListener extends AbstractDeviceNotifyHandler {

        DeviceDiscoverListener(String targetMac, String targetPid) {
            super(targetMac, targetPid);
        }

        private boolean isDeviceDisconnected(String mac, String pid) {
            String deviceTag = CoreDeviceHelper.generateDeviceTag(mac, pid);
            return !XLinkCoreDeviceManager.getInstance().isDeviceClientConnected(deviceTag);
        }

        @Override
        public boolean handleUdpData(short packetType, String ip, int port, Object packet) {
            // Type 7 packets are cast to TlvSubCodeState. Success does not set the result directly
            // but starts queryDeviceSubscription to confirm it. Failure builds an error code from
            // 6, the packet type and the state code, and fails the attempt.
            if (packetType == 7) {
                TlvSubCodeState state = (TlvSubCodeState) packet;
                if (state.isSuccess()) {
                    queryDeviceSubscription();
                } else {
                    int errorCode = XLinkErrorCodeHelper.generateErrorCode(6, packetType, (short) state.code);
                    setError(new XLinkCoreException(errorCode));
                }
                return true;
            }
            return super.handleUdpData(packetType, ip, port, packet);
        }

        @Override
        protected boolean onDeviceNotify(String mac, String pid, String ip, int port, TlvDeviceNotify notify) {
            // Bit 0 of reserved together with needSubscription starts the sub code exchange using
            // the notifying IP, only from STATE_IDLE. Otherwise, if the device has no client
            // connection, a connection is requested. Once connected, DeviceStateListenerImpl sends
            // 601 devices through doAddDevice, e.g. any device when needSubscription is false.
            if ((notify.reserved & 0b01) > 0 && needSubscription) {
                if (flowState == STATE_IDLE) {
                    requestSubCode(ip);
                }
            } else if (isDeviceDisconnected(mac, pid)) {
                XLinkAdvertiser.getInstance().requestConnectDevice(ip, mac, pid);
            }
            return true;
        }
    }

    /**
     * Receives MQTT pushes and acts only on type 41 whose sub code equals the one this task sent.
     * On success it stores the device id, builds a cloud pairing session from the pushed pairing
     * id and key, then connects and sets the result. On failure the error code is built from 2, 41
     * and the push's code.
     */
    private class SubscriptionResultListener implements CloudPushListener {

        @Override
        public void onCloudPushed(String topic, int id, short packetType, Object packet) {
            if (packetType == 41) {
                SubCodeStatePacket statePacket = (SubCodeStatePacket) packet;
                if (Arrays.equals(statePacket.subCode, subCode)) {
                    if (statePacket.isSuccess()) {
                        short pairingId = statePacket.pairingId;
                        byte[] pairingKey = statePacket.pairingKey;
                        XLog.d(TAG, null, "subscribed device successfully, " +
                                "pairing id=", ByteUtil.unshortToInt(pairingId), ",pairing key=", ByteUtil.bytesToHex(pairingKey));
                        xDevice.setDeviceId(statePacket.deviceId);
                        XLinkCoreDeviceManager.getInstance().generatePairingSessionForCloud(xDevice.getMacAddress(), pairingId, pairingKey);
                        connectDeviceAndSetResult(xDevice);
                    } else {
                        int errorCode = XLinkErrorCodeHelper.generateErrorCode(2, (short) 41, (short) statePacket.code);
                        setError(new XLinkCoreException(errorCode));
                    }
                }
            }

        }
    }

    /**
     * Fallback started by the timer shortly before the total timeout, in case the push or UDP
     * confirmation never arrived.
     */
    private class CheckSubscriptionResultTask extends TimerTask {

        @Override
        public void run() {
            queryDeviceSubscription();
        }
    }

    /**
     * Private; instances come only from Builder.build, which first sets the per-attempt timeout to
     * 0.
     */
    private XLinkAddDeviceTask(Builder builder) {
        super(builder);
        pinCode = builder.pinCode;
        ticket = builder.ticket;
        clearCache = builder.clearCache;
        connectLocal = builder.connectLocal;
        xDevice = builder.xDevice;
        needSubscription = builder.needSubscription;
        setTaskName(TAG);
    }

    /**
     * Listener objects are created once and reused across retries, then registered and followed by
     * a discovery request. onStop removes both listeners and cancels the same discovery.
     */
    private void startDiscovery() {
        if (deviceDiscoverListener == null) {
            deviceDiscoverListener = new DeviceDiscoverListener(xDevice.getMacAddress(), xDevice.getProductId());
        }
        if (subscriptionResultListener == null) {
            subscriptionResultListener = new SubscriptionResultListener();
        }
        XLinkUdpServerManager.getInstance().addListener(deviceDiscoverListener);
        CloudMQTTClientManager.getInstance().addCMCloudCommontListener(subscriptionResultListener);
        XLinkAdvertiser.getInstance().discoverDevice(xDevice.getMacAddress(), xDevice.getProductId(), 2);
    }

    /**
     * With the cloud connected, requests a sub code whose expiry is the whole seconds left of the
     * total timeout. For example, 45000 ms total with 12000 ms elapsed gives (45000 - 12000) /
     * 1000 = 33. Error 300101 requests again right away, and any other error fails the attempt.
     * Without a cloud connection it registers CloudStateListener and records targetIp, to be
     * resumed on reconnect.
     */
    private void requestSubCode(final String targetIp) {
        if (XLinkCloudConnectionManager.getInstance().isCloudConnected()) {
            flowState = STATE_REQUEST_SUB_CODE;
            XLog.d(TAG, "do request sub code for device:" + xDevice.getDeviceTag());
            int expiredTime = (int) ((getTotalTimeout() - (System.currentTimeMillis() - startTimeMillis)) / 1000);
            this.subCode = null;
            XLinkCloudRequestSubCodeTask.Builder builder = XLinkCloudRequestSubCodeTask.newBuilder()
                    .setMacAddress(xDevice.getMacAddress())
                    .setProductId(xDevice.getProductId())
                    .setPinCode(pinCode)
                    .setUserId(XLinkUserManager.getInstance().getUid())
                    .setExpiredTime(expiredTime)
                    .setTimeout(10000);
            builder.setListener(new TaskListenerAdapter<XLinkCoreSubCode>() {
                @Override
                public void onComplete(Task<XLinkCoreSubCode> task, XLinkCoreSubCode result) {
                    XLog.d(TAG, null, "request subCode successfully and try send subCode to device,subcode = ", ByteUtil.bytesToHex(result.getSubCode()));
                    // A fresh sub code gets its own budget of three resends.
                    sendRetryCount = 0;
                    sendSubCode(targetIp, result.getSubCode(), result.getExpiredTime());
                }

                @Override
                public void onError(Task<XLinkCoreSubCode> task, Throwable error) {
                    XLinkCoreException e = XLinkErrorCodeHelper.wrapXLinkCoreException(error);
                    XLog.d(TAG, null, "do request subcode fail ", e.toString());
                    if (e.getErrorCode() == 300101) {
                        requestSubCode(targetIp);
                    } else {
                        setError(e);
                    }
                }
            });
            XLinkSDK.startTask(builder.build());
        } else {
            XLog.d(TAG, "request subCode but CM disconnected and waiting for CM connected");
            if (cloudStateListener == null) {
                cloudStateListener = new CloudStateListener();
            }
            XLinkCloudConnectionManager.getInstance().addCloudListener(cloudStateListener);
            flowState = STATE_WAIT_CLOUD;
            this.targetIp = targetIp;
        }
    }

    /**
     * Stores the code before sending, so a push that arrives early still matches in
     * SubscriptionResultListener. Errors 300101 or 600603 resend the same code and expiry up to 3
     * more times, for 4 sends at most; other errors, or running out of resends, fail the attempt.
     * Success only moves to STATE_WAIT_PUSH_RESULT; the result comes from the push, the device's
     * type 7 packet or the timer check.
     */
    private void sendSubCode(final String targetIp, final byte[] subCode, final int expiredTime) {
        flowState = STATE_SEND_SUB_CODE;
        this.subCode = subCode;
        XLog.d(TAG, null, "do send sub code ", ByteUtil.bytesToHex(subCode), " to device " + xDevice.getMacAddress(), " with pinCode " + ByteUtil.bytesToHex(pinCode));
        XLinkSDK.startTask(XLinkLocalSendSubCodeTask.newBuilder()
                .setPinCode(pinCode)
                .setTargetIp(targetIp)
                .setSubCode(subCode)
                .setExpiredTime(ByteUtil.intSubLastShort(expiredTime))//Convert integral to a short.
                .setListener(new TaskListenerAdapter<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task, Boolean result) {
                        XLog.d(TAG, "send subCode successfully and waiting for CM pushes result");
                        flowState = STATE_WAIT_PUSH_RESULT;
                    }

                    @Override
                    public void onError(Task<Boolean> task, Throwable error) {
                        XLinkCoreException e = XLinkErrorCodeHelper.wrapXLinkCoreException(error);
                        int errorCode = e.getErrorCode();
                        if (errorCode == 300101 || errorCode == 600603) {
                            if (sendRetryCount < 3) {
                                XLog.d(TAG, null, "send subCode timeout and try send again with error:", e.toString());
                                sendRetryCount++;
                                sendSubCode(targetIp, subCode, expiredTime);
                                return;
                            } else {
                                XLog.d(TAG, "send subCode retry count reach limit and no more try");
                            }
                        }
                        setError(e);
                    }
                }).build());
    }

    /**
     * Removes the stored pairing for the MAC, so the next doAddDevice pairs from scratch instead
     * of opening a session.
     */
    private void clearPairingCache() {
        XLinkCoreDeviceManager.getInstance().deletePairingSession(xDevice.getMacAddress());
    }

    /**
     * Returns at once after a disconnect or stop. When subscription is needed and the cloud is
     * disconnected, it asks for an immediate reconnect so the cloud is ready for the later
     * subscribe or sub code steps. A device without a client connection always takes the 602 path,
     * even when needSubscription is false, because connection happens through discovery.
     */
    private void tryAddDevice() {
        if (stopped) {
            return;
        }
        if (clearCache) {
            XLog.d(TAG, null, xDevice.getDeviceTag(), "clear pairing cache before add device");
            clearPairingCache();
        }
        if (needSubscription) {
            if (XLinkCloudConnectionManager.getInstance().getConnectionState() == CloudConnectionState.DISCONNECTED) {
                XLinkCloudConnectionManager.getInstance().retryCloudConnectionImmediately();
            }
        }
        if (XLinkCoreDeviceManager.getInstance().isDeviceClientConnected(xDevice.getDeviceTag())) {
            XLog.d(TAG, xDevice.getDeviceTag() + " find the device client connected and try add device ");
            subscriptionWay = getSubscriptionWay((XLinkCoreDevice) xDevice);
        } else {
            subscriptionWay = WAY_DISCOVER;
        }
        XLog.d(TAG, null, "process subscription way in ", subscriptionWay, " with subscription=", needSubscription, " connectLocal=", connectLocal);
        if (subscriptionWay == WAY_SUBSCRIBE_DIRECT) {
            doAddDevice();
        } else if (subscriptionWay == WAY_DISCOVER) {
            startDiscovery();
        }
    }

    /**
     * the device may be subscribed already if it has a device id, the need subscription flag is set
     * and it was subscribed by outer net scan. in that case, query its online state and connect it directly.
     *
     * @return true if the online state query was started
     */
    private boolean tryDirectConnectIfSubscribed(XDevice device) {
        // Runs the online-state query only when subscription is wanted, the device already has a
        // nonzero id and its subscription source is the outer-net scan; otherwise the caller goes
        // on with the normal flow.
        if (!needSubscription || device.getDeviceId() == 0 || device.getSubscriptionSource() != XLinkRestfulEnum.SubscribeSource.OUTER_NET_SCAN.getValue()) {
            XLog.d(TAG, "do normal subscribing way to subscribe this device without checking online state first");
            return false;
        }
        final int deviceId = device.getDeviceId();
        DeviceApi.DeviceOnlineStateRequest request = new DeviceApi.DeviceOnlineStateRequest();
        request.devices = Collections.singletonList(device.getDeviceId());
        // The reply comes asynchronously. If the query succeeds and lists this device id, the
        // device is connected and returned without pairing. Any other reply, or a failed call,
        // falls back to tryAddDevice, unless the task was stopped meanwhile.
        XLinkRestful.getApplicationApi().postQueryDevicesOnlineState(XLinkUserManager.getInstance().getUid(), request).enqueue(new Callback<DeviceApi.DeviceOnlineStateResponse>() {
            @Override
            public void onResponse(Call<DeviceApi.DeviceOnlineStateResponse> call, Response<DeviceApi.DeviceOnlineStateResponse> response) {
                if (stopped) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null && response.body().devices != null && response.body().devices.size() > 0) {
                    for (DeviceApi.DeviceOnlineState d : response.body().devices) {
                        if (d != null && d.id == deviceId) {
                            XLog.d(TAG, null, xDevice.getDeviceTag(), "has been subscribed and do connect device directly with id=" + d.id);
                            connectDeviceAndSetResult(xDevice);
                            return;
                        }
                    }
                }
                tryAddDevice();
            }

            @Override
            public void onFailure(Call<DeviceApi.DeviceOnlineStateResponse> call, Throwable t) {
                tryAddDevice();
            }
        });
        XLog.d(TAG, null, device.getDeviceTag(), " may be subscribed already and check the device's online state");
        return true;
    }

    /**
     * Returns 602 only when the helper reports 1 for the device's supported flag and subscription
     * is needed; e.g. flag 1 with needSubscription false yields 601.
     */
    private int getSubscriptionWay(XLinkCoreDevice device) {
        return CoreDeviceHelper.getSupportedFlag4Subscription(device.getSupportedFlag()) == 1 && needSubscription ? WAY_DISCOVER : WAY_SUBSCRIBE_DIRECT;
    }

    /**
     * A valid stored pairing for the MAC skips straight to opening the session; otherwise pairing
     * comes first.
     */
    private void doAddDevice() {
        if (addingInProgress) {
            XLog.d(TAG, null, xDevice.getDeviceTag(), "device already adding operation and didn't disconnect, don't try add again");
            return;
        }
        addingInProgress = true;
        XLog.d(TAG, "doAddDevice:" + xDevice.getDeviceTag());
        boolean isPairedSession = CoreDeviceHelper.isPairingSessionValid(xDevice.getMacAddress());
        if (isPairedSession) {
            XLog.d(TAG, "paired,now do open session");
            openLocalSession(xDevice);
        } else {
            XLog.d(TAG, "unpaired, now do pair");
            doPair(xDevice);
        }
    }

    /**
     * Pairs through core operation 2 using ticket and pinCode, then opens the session on success.
     * Errors 100401, 100402, 100403, 100404 and 300101, as checked by isFatalErrorCode, fail the
     * attempt. Any other error pairs again at once, repeating until success, a stop or the
     * timeout. A synchronous exception from the handler fails the attempt without a task.
     */
    private void doPair(XDevice device) {
        if (stopped) {
            XLog.i(TAG, "stop trying : doPair");
            return;
        }
        flowState = STATE_PAIRING;
        OperationRequest request = OperationRequest.obtain()
                .setXLinkCoreDevice(device)
                .putParam("KEY_TICKET", ticket)
                .putParam("KEY_PINCODE", pinCode)
                .setTaskListener(new TaskListenerAdapter<XLinkCorePairingResult>() {
                    @Override
                    public void onComplete(Task<XLinkCorePairingResult> task, XLinkCorePairingResult result) {
                        XLog.d(TAG, "doPair success: " + result);
                        runningTask = null;
                        openLocalSession(device);
                    }

                    @Override
                    public void onError(Task<XLinkCorePairingResult> task, Throwable error) {
                        XLinkCoreException e = XLinkErrorCodeHelper.wrapXLinkCoreException(error);
                        XLog.e(TAG, "doPair fail: " + e);
                        runningTask = null;
                        if (XLinkErrorCodeHelper.isFatalErrorCode(e.getErrorCode(),
                                100401,
                                100404,
                                100403,
                                100402,
                                300101)) {
                            setError(error);
                        } else {
                            doPair(device);
                        }
                    }
                });
        OperationResponse response = XLinkCoreSDK.getInstance().getOperationHandler().handleOperationRequest(2, request);
        if (response.hasException()) {
            setError(response.exception);
        } else {
            runningTask = response.task;
        }
        // Called only after exception and task have been read from the response.
        response.recycle();
    }

    /**
     * An existing valid session skips opening and goes straight to subscribing or connecting.
     * Otherwise the open-session task is started and stored as runningTask, so a disconnect or
     * onStop can cancel it.
     */
    private void openLocalSession(final XDevice device) {
        if (stopped) {
            XLog.d(TAG, "stop trying : doOpenLocalSession");
            return;
        }
        flowState = STATE_OPEN_SESSION;
        boolean isSessionValid = CoreDeviceHelper.isSessionValid(device.getDeviceTag());
        if (isSessionValid) {
            if (needSubscription) {
                subscribeDevice(device);
            } else {
                connectDeviceAndSetResult(device);
            }
        } else {
            OpenSessionTaskListenerImpl listener = new OpenSessionTaskListenerImpl();
            XLinkSDK.startTask(runningTask = XLinkLocalOpenSessionTask.newBuilder().setCoreDevice(device).setListener(listener).build());
        }
    }


    /**
     * Success subscribes or connects depending on needSubscription. The listed session and pairing
     * error codes send the flow back to doPair. A fatal 300101 fails the attempt, and any other
     * error retries openLocalSession.
     */
    private class OpenSessionTaskListenerImpl extends TaskListenerAdapter<XLinkCoreOpenLocalSessionResult> {
        @Override
        public void onComplete(Task<XLinkCoreOpenLocalSessionResult> task, XLinkCoreOpenLocalSessionResult result) {
            XLog.d(TAG, "connect device success: " + result);
            if (needSubscription) {
                subscribeDevice(xDevice);
            } else {
                connectDeviceAndSetResult(xDevice);
            }
        }

        @Override
        public void onError(Task<XLinkCoreOpenLocalSessionResult> task, Throwable error) {
            XLinkCoreException e = XLinkErrorCodeHelper.wrapXLinkCoreException(error);
            XLog.d(TAG, "connect device fail: " + e);
            switch (e.getErrorCode()) {
                case 400311:
                case 100901:
                case 100902:
                case 100903:
                case 100904:
                case 400304:
                case 400305:
                    doPair(xDevice);
                    break;
                default:
                    if (XLinkErrorCodeHelper.isFatalErrorCode(e.getErrorCode(), 300101)) {
                        setError(e);
                    } else {
                        openLocalSession(xDevice);
                    }
                    break;
            }
        }
    }

    /**
     * Cancels any task still marked running before starting core operation 16, so a pairing or
     * session task cannot finish into the flow again. A synchronous exception from the handler
     * fails the attempt; otherwise the returned task becomes runningTask.
     */
    private void subscribeDevice(final XDevice device) {
        XLog.d(TAG, "subscribe device begin: device = [" + device.getMacAddress() + "]");
        if (runningTask != null && !runningTask.isCanceled()) {
            runningTask.cancel();
        }
        flowState = STATE_SUBSCRIBING;
        OperationRequest request = OperationRequest.obtain()
                .setXLinkCoreDevice(device)
                .setTaskListener(new TaskListenerAdapter<XLinkCoreSubscribeResult>() {
                    @Override
                    public void onComplete(Task<XLinkCoreSubscribeResult> task, XLinkCoreSubscribeResult result) {
                        XLog.d(TAG, "subscribe device success with deviceMac=" + device.getMacAddress() + ",deviceId=" + result);
                        boolean hasTemplate = XLinkDataPointManager.getInstance().hasTemplate(device.getProductId());
                        if (!hasTemplate) {
                            XLog.d(TAG, "devices has no dp template and try get dp template(ignore the result even fail)");
                            // Fire-and-forget: a null callback and no check, so a missing template
                            // never blocks adding the device.
                            XLinkDataPointManager.getInstance().getDataPointMetaInfo(device.getProductId(), null);
                        }
                        runningTask = null;
                        device.setDeviceId(result.getDeviceId());
                        finishSubscription(device);
                    }

                    @Override
                    public void onError(Task<XLinkCoreSubscribeResult> task, Throwable error) {
                        XLinkCoreException e = XLinkErrorCodeHelper.wrapXLinkCoreException(error);
                        XLog.d(TAG, "subscribe device fail: " + error.toString());
                        runningTask = null;
                        Throwable srcThrowable = e.getSrcThrowable();
                        boolean needRePair = false;
                        int errorCode = e.getErrorCode();
                        // A decryption failure (BadPaddingException) or error 400303 or 400302
                        // deletes the session and pairs again. Fatal 300101 or 201603 fails the
                        // attempt. Any other error reopens the local session, which then
                        // subscribes again.
                        if (
                                srcThrowable instanceof BadPaddingException
                                        ||
                                        errorCode == 400303
                                        ||
                                        errorCode == 400302
                                ) {
                            needRePair = true;
                        }
                        if (needRePair) {
                            XLog.d(TAG, "subscribe device fail because of decrypt so delete pairing info and try repair");
                            XLinkCoreDeviceManager.getInstance().deleteSession(device.getDeviceTag());
                            doPair(device);
                        } else {
                            if (XLinkErrorCodeHelper.isFatalErrorCode(errorCode, 300101, 201603)) {
                                setError(e);
                            } else {
                                XLog.d(TAG, "subscribe fail and exception:" + e.toString());
                                openLocalSession(device);
                            }
                        }
                    }
                });
        OperationResponse response = XLinkCoreSDK.getInstance().getOperationHandler().handleOperationRequest(16, request);
        if (response.hasException()) {
            setError(response.exception);
        } else {
            runningTask = response.task;
        }
        response.recycle();
    }

    /**
     * The result is set before the pairing info upload starts, so an upload problem cannot keep
     * the task from finishing.
     */
    private void finishSubscription(XDevice device) {
        connectDeviceAndSetResult(device);
        XLinkDeviceManager.getInstance().uploadDevicesPairingInfo(device.getDeviceTag());
    }

    /**
     * Starts from the manager's current flag for the device and only adds bits: 1 for
     * connectLocal, 2 for needSubscription, 4 for a valid session. For example, an existing 0 with
     * all three true gives 0|1|2|4 = 7, and an existing 8 with only a valid session gives 12.
     */
    private void connectDeviceAndSetResult(XDevice device) {
        int connectionFlag = XLinkDeviceManager.getInstance().getDeviceConnectionFlag(xDevice.getDeviceTag());
        if (connectLocal) {
            connectionFlag |= 1;
        }
        if (needSubscription) {
            connectionFlag |= 2;
        }
        boolean sessionValid = DeviceHelper.isSessionValid(xDevice.getDeviceTag());
        if (sessionValid) {
            connectionFlag |= 4;
        }
        XLinkDeviceManager.getInstance().connectDevice(device, connectionFlag);
        setResult(device);
    }


    /**
     * Setting the field to null after cancelling means a later call does nothing, e.g. onStop
     * after a disconnect already cancelled it.
     */
    private void cancelRunningTask() {
        if (runningTask != null) {
            XLog.d(TAG, null, runningTask.getTaskName(), " keeps running and does not cancelled, now try cancel it with flow state:", flowState);
            runningTask.cancel();
            runningTask = null;
        }
    }

    /**
     * Fetches the user's subscribed devices with the gateway filter. If no result is set yet and
     * an entry matches both MAC and product id, it connects and sets the result. No match or an
     * error changes nothing, so the task keeps waiting for another path or the timeout. It is
     * called both by the type 7 success packet and by the timer.
     */
    private void queryDeviceSubscription() {
        flowState = STATE_CHECK_SUBSCRIPTION;
        deviceListTask = XLinkGetDeviceListTask.newBuilder()
                .setUserId(XLinkUserManager.getInstance().getUid())
                .setFilter(DeviceHelper.gatewayDeviceKeys)
                .setListener(new TaskListenerAdapter<DeviceApi.SubscribeDevicesResponse>() {
                    @Override
                    public void onComplete(Task<DeviceApi.SubscribeDevicesResponse> task, DeviceApi.SubscribeDevicesResponse result) {
                        deviceListTask = null;
                        // Guards against the push listener or the other caller of this query
                        // having already finished the task.
                        if (!resultHasSet()) {
                            if (result.list != null && result.list.size() > 0) {
                                for (DeviceApi.SubscribeDevicesResponse.Device d : result.list) {
                                    if (xDevice.getMacAddress().equals(d.mac) && xDevice.getProductId().equals(d.productId)) {
                                        connectDeviceAndSetResult(xDevice);
                                        return;
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Task<DeviceApi.SubscribeDevicesResponse> task, Throwable error) {
                        XLog.w(TAG, "check device subscription state fail and ignore :" + error.getMessage());
                        deviceListTask = null;
                    }
                }).build();
        XLinkSDK.startTask(deviceListTask);
    }

    /**
     * Marks the task stopped before cancelling, so callbacks from cancelled or late tasks find
     * stopped set in doPair, openLocalSession and tryAddDevice. It then removes every listener
     * this task may have registered and cancels discovery and the timer.
     */
    @Override
    public void onStop(Task<XDevice> task, Task.Result<XDevice> result) {
        super.onStop(task, result);
        if (xDevice != null) {
            XLinkDeviceManager.getInstance().resetDeviceSubscribedState(xDevice.getDeviceTag());
        }
        stopped = true;
        cancelRunningTask();
        if (deviceListTask != null) {
            XLog.d(TAG, "checking subscribed state task running and cancel it");
            deviceListTask.cancel();
            deviceListTask = null;
        }
        XLinkCoreSDK.getInstance().removeCoreSDKListener(deviceStateListener);
        XLinkUdpServerManager.getInstance().removeListener(deviceDiscoverListener);
        CloudMQTTClientManager.getInstance().removeCMCloudCommonListener(subscriptionResultListener);
        XLinkCloudConnectionManager.getInstance().removeCloudListener(cloudStateListener);
        if (xDevice != null) {
            XLinkAdvertiser.getInstance().cancelDiscoverDevice(xDevice.getMacAddress(), xDevice.getProductId(), 2);
        }
        timer.cancel();
        timer = null;
    }

    /**
     * A result means success and ends retrying. On error, a pairing left for the device is
     * deleted, so the next attempt pairs fresh instead of reusing it. The superclass then decides
     * whether time remains for another attempt.
     */
    @Override
    public boolean onRetry(Task.Result<XDevice> result) {
        if (result.result != null) {
            //success
            return false;
        } else {
            if (result.error != null) {
                if (xDevice != null && CoreDeviceHelper.isPairingSessionValid(xDevice.getMacAddress())) {
                    XLog.d(TAG, null, "add device fail with device already paired and remove pairing info for ", xDevice.getDeviceTag());
                    clearPairingCache();
                }
                XLog.d(TAG, null, "add device fail cause " + XLinkErrorCodeHelper.wrapXLinkCoreException(result.error).toString());
            }
            return super.onRetry(result);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Defaults: a 45000 ms total timeout, subscription on, and local connection taken from the SDK
     * config's auto-connection setting, or off when no config exists.
     */
    public static class Builder extends RetryUntilTimeoutTask.Builder<XLinkAddDeviceTask, Builder, XDevice> {

        private XDevice xDevice;
        private boolean needSubscription = true;
        private boolean connectLocal = (XLinkSDK.getConfig() != null ? XLinkSDK.getConfig().isEnableLocalNetworkAutoConnection() : false);
        private boolean clearCache;
        private byte[] pinCode;
        private byte[] ticket;

        private Builder() {
            setTotalTimeout(45000);
        }

        /**
         * Keeps what DeviceHelper.getDeviceIfExistInDeviceMgr returns for the device, not
         * necessarily the passed object, so later steps work on that instance.
         */
        public Builder setXDevice(XDevice device) {
            this.xDevice = DeviceHelper.getDeviceIfExistInDeviceMgr(device);
            return this;
        }

        public Builder setPinCode(byte[] pinCode) {
            this.pinCode = pinCode;
            return this;
        }

        @Deprecated
        public Builder setPinCode(short pinCode) {
            // The short is converted with ByteUtil.shortToByte, giving the byte form that both
            // pairing and sub code steps send.
            this.pinCode = ByteUtil.shortToByte(pinCode);
            return this;
        }

        public Builder setTicket(final byte[] ticket) {
            this.ticket = ticket;
            return this;
        }

        public Builder setConnectLocal(boolean connectLocal) {
            this.connectLocal = connectLocal;
            return this;
        }

        public Builder setNeedSubscription(boolean needSubscription) {
            this.needSubscription = needSubscription;
            return this;
        }

        public Builder setClearCache(boolean isClear) {
            clearCache = isClear;
            return this;
        }

        /**
         * 设置的是总超时时间，单次超时在build时清零
         */
        @Override
        public Builder setTimeout(int val) {
            // For example, setTimeout(30000) makes a 30 s total budget, and onStart then schedules
            // the fallback subscription check at 25 s.
            setTotalTimeout(val);
            return this;
        }

        @Override
        public XLinkAddDeviceTask build() {
            super.setTimeout(0);
            return new XLinkAddDeviceTask(this);
        }
    }
}
