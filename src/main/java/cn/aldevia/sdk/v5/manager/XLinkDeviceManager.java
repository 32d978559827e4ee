/*
 * Keeps one process-wide registry of devices keyed by device tag and brings each device's cloud
 * session and local link in line with its connection flags. Adding a device, changing its flags,
 * online notices, Wi-Fi changes and the core SDK's client-connected callback all lead to
 * processConnection. processConnection sends numbered operation requests to the core SDK's
 * operation handler, with the device's own callbacks attached. State changes compare the combined
 * state before and after, then post listener notices on the handler. init must run first: it
 * creates the handler, picks the interceptor and registers the listeners that deinit removes
 * again.
 */
package cn.aldevia.sdk.v5.manager;

import cn.aldevia.sdk.core.java.xlinkpro.XLinkUdpServerManager;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.common.data.AbsManager;
import cn.aldevia.sdk.common.data.Filterable;
import cn.aldevia.sdk.common.handler.XHandlerable;
import cn.aldevia.sdk.common.handler.XLinkHandlerHelper;
import cn.aldevia.sdk.common.handler.XLooperable;
import cn.aldevia.sdk.core.XLinkCoreSDK;
import cn.aldevia.sdk.core.bridge.OperationRequest;
import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
import cn.aldevia.sdk.core.java.inner.XLinkCoreDeviceManager;
import cn.aldevia.sdk.core.java.mqtt.LocalMQTTClientManager;
import cn.aldevia.sdk.core.model.CoreDeviceContact;
import cn.aldevia.sdk.core.model.StateSource;
import cn.aldevia.sdk.task.TaskListener;
import cn.aldevia.sdk.v5.base.XLinkEnvironmentNotifyHelper;
import cn.aldevia.sdk.v5.listener.XLinkDeviceStateListener;
import cn.aldevia.sdk.v5.model.XDevice;
import cn.aldevia.sdk.v5.module.main.XLinkConfig;
import cn.aldevia.sdk.v5.module.main.XLinkSDK;
import cn.aldevia.sdk.v5.module.notify.EventNotifyHelper;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The SDK's device registry: holds every device the app works with (keyed by device tag), its
 * connection flags (bit 1 local, bit 2 cloud, bit 4 session valid) and connection states, drives
 * the local (pair -> open session) and cloud (open session) connections, and tells the device
 * state listeners about every change. Work runs on the handler given to init.
 */
public class XLinkDeviceManager {
    private static final String TAG = "XLinkDeviceManager";

    /**
     * Created eagerly with the class; the private constructor keeps this the only instance.
     */
    private static final XLinkDeviceManager INSTANCE = new XLinkDeviceManager();

    public static XLinkDeviceManager getInstance() {
        return INSTANCE;
    }

    /** Drops a removed device from whatever device cache the app keeps. */
    interface DeviceCache {
        void removeDevice(String deviceTag);
    }

    /**
     * The anonymous subclass exists only so the generic base can be instantiated; its data-changed
     * listener, set in the constructor, is how a put reaches the manager's add path.
     */
    final AbsManager<String, XDevice> deviceMap = new AbsManager<String, XDevice>() {};
    DeviceCache deviceCache;
    /**
     * A copy-on-write set lets listeners be added or removed while a posted notice is iterating,
     * and ignores a listener added twice.
     */
    final Set<XLinkDeviceStateListener> deviceStateListeners = new CopyOnWriteArraySet<>();
    XHandlerable handler;
    /**
     * Filled by uploadDevicesPairingInfo; every use in this class locks on the set itself, since a
     * plain HashSet is not thread-safe.
     */
    final Set<String> pairingUploadDeviceTags = new HashSet<>();
    /**
     * LinkedHashMap keeps devices in the order they were added; guarded by its own lock at each
     * use, and filled by onDeviceAdded while message 101 is queued.
     */
    final Map<String, XLinkInnerDevice> pendingConnectDevices = new LinkedHashMap<>();

    /**
     * While a tag is here, processConnection still handles the cloud session but skips the local
     * link, and isDeviceNeedConnect answers false.
     */
    private final Set<String> subscribingDeviceTags = new CopyOnWriteArraySet<>();
    private DeviceManageInterceptor interceptor;
    private DeviceManagerCloudListener cloudListener;
    private EnvironmentChangeListener environmentListener;
    private LocalEventListenerImpl localEventListener;
    private DeviceManagerDiscoveryHandler discoveryHandler;
    /**
     * Volatile because the setter may be called from any thread while tryPairDevice and
     * shouldDisableDefaultTicket read it during connection work.
     */
    private volatile boolean allowDefaultTicket;

    private XLinkDeviceManager() {
        // Registered in the constructor, so a device put into or removed from the map by any path
        // reaches the manager, even before init.
        deviceMap.setOnDataChangedListener(new DeviceManagerDataListener(this));
    }

    /**
     * Synchronized on the manager, the same monitor as processConnection and deinit. The handler
     * is created first because EnvironmentChangeListener takes it. Each call creates fresh
     * listener objects, and deinit unregisters only the ones it holds.
     */
    public synchronized void init(XLooperable looperable) {
        handler = XLinkHandlerHelper.getInstance().getHandlerable(looperable);
        handler.setXHandleMsgAction(new DeviceManagerHandleAction());
        XLinkHandlerHelper.getInstance().prepareLooperable(handler, handler.getXLooper());

        XLinkConfig config = XLinkSDK.getConfig();
        if (config != null && config.getInterpcetorProvider() != null) {
            interceptor = config.getInterpcetorProvider().createDeviceManageInterceptor();
        }
        // When the config supplies no provider, or the provider returns null, the core interceptor
        // is used, so interceptor is never null between init and deinit.
        if (interceptor == null) {
            interceptor = new XLinkCoreDeviceManageInterceptor();
        }
        cloudListener = new DeviceManagerCloudListener();
        XLinkCloudConnectionManager.getInstance().addCloudListener(cloudListener);
        environmentListener = new EnvironmentChangeListener(handler);
        XLinkEnvironmentNotifyHelper.getInstance().addEnvironmentChangedListener(environmentListener);
        localEventListener = new LocalEventListenerImpl();
        LocalMQTTClientManager.getInstance().addLocalEventListener(localEventListener);
        discoveryHandler = new DeviceManagerDiscoveryHandler();
        XLinkUdpServerManager.getInstance().addListener(discoveryHandler);
        // clientListener is a field initializer, so it is already set when the constructor returns
        // and is non-null here.
        XLinkCoreSDK.getInstance().addCoreSDKListener(clientListener);
    }

    /**
     * A held device's client came onto the local broker: it takes what the device told of itself (encryption, key
     * exchange), as XLinkAddDeviceTask does, and goes on with its local connection (pair / open session).
     */
    private final cn.aldevia.sdk.core.DeviceConnectionChangedListener clientListener = (state, device) -> {
        // Only a CONNECTED event with a device is acted on; every other state is ignored.
        if (state == cn.aldevia.sdk.core.model.XLinkCoreLocalConnectionState.CONNECTED && device != null) {
            XLinkInnerDevice inner = getInnerDevice(device.getDeviceTag());
            if (inner != null) {
                // The merge comes before processConnection, so pairing or opening the session
                // works on what the device just reported about itself.
                inner.mergeWithCoreDevice(device);
            }
            processConnection(device.getDeviceTag(), false);
        }
    };

    public synchronized void deinit() {
        // Devices are removed first, while the interceptor is still set, so each one gets its
        // close-session requests and interceptor.removeDevice. Once handler is null, later notices
        // run on the caller's thread.
        removeAllDevices();
        if (cloudListener != null) {
            XLinkCloudConnectionManager.getInstance().removeCloudListener(cloudListener);
            cloudListener = null;
        }
        if (environmentListener != null) {
            XLinkEnvironmentNotifyHelper.getInstance().removeEnvironmentChangedListener(environmentListener);
            environmentListener = null;
        }
        if (localEventListener != null) {
            LocalMQTTClientManager.getInstance().removeLocalEventListener(localEventListener);
            localEventListener = null;
        }
        XLinkCoreSDK.getInstance().removeCoreSDKListener(clientListener);
        if (discoveryHandler != null) {
            XLinkUdpServerManager.getInstance().removeListener(discoveryHandler);
            discoveryHandler = null;
        }
        if (interceptor != null) {
            interceptor.release();
            interceptor = null;
        }
        if (handler != null) {
            handler.releaseXHandler();
            handler = null;
        }
        synchronized (pendingConnectDevices) {
            pendingConnectDevices.clear();
        }
        synchronized (pairingUploadDeviceTags) {
            pairingUploadDeviceTags.clear();
        }
        subscribingDeviceTags.clear();
    }

    //==== listeners

    public void addDeviceStateListener(XLinkDeviceStateListener listener) {
        if (listener != null) {
            deviceStateListeners.add(listener);
        }
    }

    public void removeDeviceStateListener(XLinkDeviceStateListener listener) {
        if (listener != null) {
            deviceStateListeners.remove(listener);
        }
    }

    //==== lookup

    public XDevice getDevice(String deviceTag) {
        return deviceMap.get(deviceTag);
    }

    XLinkInnerDevice getInnerDevice(String deviceTag) {
        XDevice device = deviceMap.get(deviceTag);
        // Returns null both for an unknown tag and for a map entry that is not an
        // XLinkInnerDevice; callers treat both as DETACHED or as nothing to do.
        return device instanceof XLinkInnerDevice ? (XLinkInnerDevice) device : null;
    }

    public boolean containsKey(String deviceTag) {
        return deviceMap.containsKey(deviceTag);
    }

    public XDevice getDeviceFromDeviceId(final int deviceId) {
        Collection<XDevice> found = deviceMap.filterValues(new Filterable<XDevice>() {
            @Override
            public boolean isMatch(XDevice value) {
                return value.getDeviceId() == deviceId;
            }
        });
        // When several devices share an id, the first one filterValues yields is returned; a
        // device whose id is still 0 matches a lookup for 0.
        return found.isEmpty() ? null : found.iterator().next();
    }

    public XDevice getDeviceFromMacAddress(final String macAddress) {
        if (macAddress == null) {
            return null;
        }
        Collection<XDevice> found = deviceMap.filterValues(new Filterable<XDevice>() {
            @Override
            public boolean isMatch(XDevice value) {
                // Case-insensitive, so "AA:BB" matches "aa:bb"; a device with a null MAC never
                // matches, because equalsIgnoreCase(null) is false.
                return macAddress.equalsIgnoreCase(value.getMacAddress());
            }
        });
        return found.isEmpty() ? null : found.iterator().next();
    }

    //==== states

    public XDevice.State getDeviceLocalState(String deviceTag) {
        XLinkInnerDevice inner = getInnerDevice(deviceTag);
        if (inner == null) {
            return XDevice.State.DETACHED;
        }
        // The interceptor may report a state other than the stored one (its own view for the
        // devices it handles); after deinit the stored state is returned.
        return interceptor != null ? interceptor.interceptDeviceLocalState(inner) : inner.getLocalState();
    }

    public XDevice.State getDeviceCloudState(String deviceTag) {
        XLinkInnerDevice inner = getInnerDevice(deviceTag);
        if (inner == null) {
            return XDevice.State.DETACHED;
        }
        return interceptor != null ? interceptor.interceptDeviceCloudState(inner) : inner.getCloudState();
    }

    public XDevice.State getDeviceConnectedState(String deviceTag) {
        if (getInnerDevice(deviceTag) == null) {
            return XDevice.State.DETACHED;
        }
        XDevice.State local = getDeviceLocalState(deviceTag);
        XDevice.State cloud = getDeviceCloudState(deviceTag);
        // CONNECTED on either side wins, then CONNECTING. For example, local DISCONNECTED with
        // cloud CONNECTING gives CONNECTING. Every other pair, including DETACHED from the
        // interceptor, gives DISCONNECTED.
        if (local == XDevice.State.CONNECTED || cloud == XDevice.State.CONNECTED) {
            return XDevice.State.CONNECTED;
        }
        if (local == XDevice.State.CONNECTING || cloud == XDevice.State.CONNECTING) {
            return XDevice.State.CONNECTING;
        }
        return XDevice.State.DISCONNECTED;
    }

    public boolean isDeviceInnerCloudSessionOpened(String deviceTag) {
        XLinkInnerDevice inner = getInnerDevice(deviceTag);
        return inner != null && inner.isCloudSessionOpened();
    }

    /** A discovered device is connected when its local link is wanted and not up or on its way. */
    boolean isDeviceNeedConnect(String deviceTag) {
        XLinkInnerDevice inner = getInnerDevice(deviceTag);
        return inner != null && !subscribingDeviceTags.contains(deviceTag)
                && inner.isRequestLocalConnection()
                && inner.getLocalState() == XDevice.State.DISCONNECTED;
    }

    /**
     * Sets the local state (the only source) and tells the interceptor and the listeners when the
     * local link or the combined state changed.
     */
    void changInnerDevState(XLinkInnerDevice inner, XDevice.State state, StateSource source) {
        // Both old values are read before the state is set, because the combined state is computed
        // from the device and would already show the new one.
        XDevice.State oldLocal = inner.getLocalState();
        XDevice.State oldFinal = getDeviceConnectedState(inner.getDeviceTag());
        inner.setLocalState(state);
        XLog.d(TAG, null, inner.getDeviceTag(), " changed by ", source, inner.getStateDesc());
        // The interceptor hears only about moves into or out of CONNECTED; CONNECTING to
        // DISCONNECTED tells it nothing.
        if (interceptor != null && oldLocal != state) {
            if (state == XDevice.State.CONNECTED) {
                interceptor.connectedDevice(inner.getDeviceTag());
            } else if (oldLocal == XDevice.State.CONNECTED) {
                interceptor.disconnectedDevice(inner.getDeviceTag());
            }
        }
        // A local change always sends a notice, even when the combined state stays the same (cloud
        // CONNECTED, local DISCONNECTED to CONNECTING). Setting the same local state again sends
        // one only if the interceptor's combined view moved.
        if (oldFinal != getDeviceConnectedState(inner.getDeviceTag()) || oldLocal != state) {
            notifyDeviceStateChangedBySendMsg(inner);
        }
    }

    /** Tells every state listener the device's current combined state, on the manager's handler. */
    void notifyDeviceStateChangedBySendMsg(final XLinkInnerDevice inner) {
        Runnable notify = new Runnable() {
            @Override
            public void run() {
                // The state is read when the runnable runs, not when it was posted, so a device
                // removed in between is reported DETACHED, and several queued notices may all
                // carry the newest state.
                XDevice.State state = getInnerDevice(inner.getDeviceTag()) == null
                        ? XDevice.State.DETACHED : getDeviceConnectedState(inner.getDeviceTag());
                for (XLinkDeviceStateListener listener : deviceStateListeners) {
                    listener.onDeviceStateChanged(inner, state);
                }
            }
        };
        // With no handler (before init or after deinit), listeners are called on the caller's
        // thread, possibly inside processConnection's lock.
        if (handler != null) {
            handler.postXRunnable(notify);
        } else {
            notify.run();
        }
    }

    void setCloudSessionConnected(XLinkInnerDevice inner) {
        XDevice.State oldFinal = getDeviceConnectedState(inner.getDeviceTag());
        inner.setCloudSessionState(XDevice.State.CONNECTED);
        XLinkCoreDeviceManager.getInstance().setDeviceCloudSessionOpened(inner.getDeviceTag(), inner.getDeviceId());
        // With the local link already CONNECTED the combined state does not move, so no notice
        // goes out.
        if (oldFinal != getDeviceConnectedState(inner.getDeviceTag())) {
            notifyDeviceStateChangedBySendMsg(inner);
        }
    }

    void setCloudSessionDisconnected(XLinkInnerDevice inner) {
        XDevice.State oldFinal = getDeviceConnectedState(inner.getDeviceTag());
        inner.setCloudSessionState(XDevice.State.DISCONNECTED);
        XLinkCoreDeviceManager.getInstance().setDeviceCloudSessionClosed(inner.getDeviceTag());
        if (oldFinal != getDeviceConnectedState(inner.getDeviceTag())) {
            notifyDeviceStateChangedBySendMsg(inner);
        }
    }

    /** The app's cloud link is down: the device's cloud session is gone too. */
    void setDeviceCloudDisconnected(XLinkInnerDevice inner) {
        // The pending open-session callback is dropped before the state is set to DISCONNECTED,
        // which also clears the core layer's opened flag.
        inner.releaseCloudOpenSessionCallback();
        setCloudSessionDisconnected(inner);
    }

    void refreshDeviceState(XLinkInnerDevice inner) {
        notifyDeviceStateChangedBySendMsg(inner);
    }

    //==== connection

    public int getDeviceConnectionFlag(String deviceTag) {
        XLinkInnerDevice inner = getInnerDevice(deviceTag);
        // Unknown tags read as 0, no flags.
        return inner == null ? 0 : inner.getConnectionFlags();
    }

    public void setDeviceConnectionFlags(String deviceTag, int flags) {
        XLinkInnerDevice inner = getInnerDevice(deviceTag);
        if (inner != null) {
            // The flags are replaced, not combined, and processConnection then opens or closes
            // whatever the new flags change. Unknown tags are ignored.
            inner.setConnectionFlags(flags);
            processConnection(deviceTag, false);
        }
    }

    /**
     * Adds the device (or merges it into the one held) with these connection flags and starts the
     * connections the flags ask for.
     */
    public void connectDevice(XDevice device, int flags) {
        if (device == null || device.getDeviceTag() == null) {
            return;
        }
        XLinkInnerDevice inner = getInnerDevice(device.getDeviceTag());
        if (inner == null) {
            inner = new XLinkInnerDevice(device);
            // Flags are set before the put, so the add path triggered by the map's data listener
            // already sees them.
            inner.setConnectionFlags(flags);
            // onDataAdd queues the connection (message 101).
            deviceMap.put(inner.getDeviceTag(), inner);
        } else {
            inner.innerMergeXDevice(device);
            // For a held device the flags are replaced as well, so a call with fewer flags closes
            // the connections they no longer ask for.
            inner.setConnectionFlags(flags);
            processConnection(inner.getDeviceTag(), false);
        }
    }

    void connectDevice(XLinkInnerDevice inner) {
        processConnection(inner.getDeviceTag(), false);
    }

    void onDeviceAdded(String deviceTag) {
        XLinkInnerDevice inner = getInnerDevice(deviceTag);
        if (inner == null) {
            return;
        }
        synchronized (pendingConnectDevices) {
            pendingConnectDevices.put(deviceTag, inner);
        }
        if (handler != null) {
            // Only one message 101 is queued at a time; devices added meanwhile gather in
            // pendingConnectDevices. For example, three quick adds make one message with three
            // entries.
            if (!handler.hasXMessage(101)) {
                handler.sendXMessage(XLinkHandlerHelper.getInstance().getMessageable(101));
            }
        } else {
            // Without a handler the entry is taken back out and the device connects straight away
            // on this thread.
            synchronized (pendingConnectDevices) {
                pendingConnectDevices.remove(deviceTag);
            }
            connectDevice(inner);
        }
    }

    public void connectDeviceLocal(String deviceTag) {
        // Forcing does not set the local flag, so a later call to processConnection without force
        // on a device lacking that flag closes the local session again.
        processConnection(deviceTag, true);
    }

    public void disconnectDeviceLocal(String deviceTag) {
        XLinkInnerDevice inner = getInnerDevice(deviceTag);
        if (inner != null) {
            // Clearing bit 1 and then re-running closes the session if it is CONNECTED; a link
            // still CONNECTING is left alone.
            inner.removeConnectionFlags(1);
            processConnection(deviceTag, false);
        }
    }

    void checkDeviceConnection(String deviceTag, boolean forceConnect) {
        processConnection(deviceTag, forceConnect);
    }

    void updateDeviceConnection(String deviceTag, boolean forceConnect) {
        processConnection(deviceTag, forceConnect);
    }

    /** Checks the connection again after delayMillis (message 300). */
    void retryConnect(String deviceTag, long delayMillis) {
        // Without a handler no retry is scheduled at all.
        if (handler != null) {
            handler.sendXMessageDelayed(XLinkHandlerHelper.getInstance().getMessageable(300, deviceTag), delayMillis);
        }
    }

    /**
     * Brings the device's cloud session and local link in line with its flags: opens or closes the
     * cloud session; for the local link either lets the interceptor handle it (gateway sub devices)
     * or pairs / opens / closes the local session.
     */
    synchronized void processConnection(String deviceTag, boolean forceConnect) {
        // Synchronized on the manager, so concurrent triggers for one device cannot both see
        // DISCONNECTED and send two opens.
        XLinkInnerDevice inner = getInnerDevice(deviceTag);
        if (inner == null) {
            return;
        }
        // cloud
        if (inner.isRequestCloudConnection()) {
            // The cloud session opens only when the device is online, has a nonzero id, the app's
            // cloud link is up and no session is open or opening. If any check fails, the next
            // online or cloud change brings it back here.
            if (inner.isOnline() && inner.getDeviceId() != 0
                    && XLinkCloudConnectionManager.getInstance().isCloudConnected()
                    && inner.getCloudSessionState() == XDevice.State.DISCONNECTED) {
                // CONNECTING is set before the request, so later calls skip the open while one is
                // pending.
                inner.setCloudSessionState(XDevice.State.CONNECTING);
                inner.initCloudOpenSessionCallback();
                sendOperation(13, inner, inner.getCloudOpenSessionCallback(), null);
            }
        } else if (inner.getCloudSessionState() != XDevice.State.DISCONNECTED) {
            inner.initCloudCloseSessionCallback();
            sendOperation(14, inner, inner.getCloudCloseSessionCallback(), null);
        }

        // local
        if (subscribingDeviceTags.contains(deviceTag)) {
            return;
        }
        // When the interceptor claims the device's local link, none of the pairing or session
        // steps below run for it.
        if (interceptor != null && interceptor.interceptLocalConnection(deviceTag)) {
            interceptor.handleDeviceLocalStateChanged(inner, forceConnect);
            return;
        }
        boolean wantLocal = forceConnect || inner.isRequestLocalConnection();
        if (wantLocal) {
            // A link that is CONNECTING or CONNECTED is left as it is, so repeated calls never
            // start a second pairing or open.
            if (inner.getLocalState() != XDevice.State.DISCONNECTED) {
                return;
            }
            if (XLinkCoreDeviceManager.getInstance().isDeviceClientConnected(deviceTag)) {
                // A valid session from earlier pairing is reopened directly; otherwise the device
                // is paired again first.
                if (CoreDeviceHelper.isSessionValid(deviceTag)) {
                    localOpenSession(inner);
                } else {
                    tryPairDevice(inner);
                }
            } else {
                // The device's client is not on the local broker yet: look for it on the LAN;
                // its notice brings it in (DeviceManagerDiscoveryHandler).
                XLinkCoreDeviceManager.getInstance().scanWithConnectNewDevice(inner.getMacAddress(), inner.getProductId());
            }
        } else if (inner.getLocalState() == XDevice.State.CONNECTED) {
            // A local link that is still CONNECTING is not closed here; only a CONNECTED one is.
            localCloseSession(inner);
        }
    }

    void localOpenSession(XLinkInnerDevice inner) {
        // State moves to CONNECTING before the request, which makes processConnection return early
        // until the callback settles it.
        changInnerDevState(inner, XDevice.State.CONNECTING, StateSource.LOCAL);
        inner.initLocalOpenSessionCallback();
        sendOperation(7, inner, inner.getLocalOpenSessionCallback(), null);
    }

    void localCloseSession(XLinkInnerDevice inner) {
        // The local state is not changed here; the close callback is left to do that.
        inner.initLocalCloseSessionCallback();
        sendOperation(8, inner, inner.getLocalCloseSessionCallback(), null);
    }

    /**
     * Pairs with the ticket got from the cloud; without one, with the default ticket if that is
     * allowed and not known to be refused, else asks the cloud for a ticket first.
     */
    void tryPairDevice(XLinkInnerDevice inner) {
        byte[] ticket = inner.mTicketForPairing;
        // A cloud ticket is used when present. Without one, the default (null) ticket is used when
        // allowed and not disabled for this device. Otherwise a ticket is requested from the cloud
        // (operation 15), and pairing waits for its result.
        if (ticket == null && (!allowDefaultTicket || inner.mDefaultTicketDisabled)) {
            changInnerDevState(inner, XDevice.State.CONNECTING, StateSource.LOCAL);
            inner.initGetTicketCloudCallback();
            sendOperation(15, inner, inner.getTicketCloudCallback(), null);
            return;
        }
        changInnerDevState(inner, XDevice.State.CONNECTING, StateSource.LOCAL);
        inner.initPairDeviceCallback();
        sendOperation(2, inner, inner.getPairDeviceCallback(), ticket);
    }

    /** Pairing without a cloud ticket used the default one: that one is refused. */
    boolean shouldDisableDefaultTicket(String deviceTag, byte[] ticketForPairing) {
        // True only when default tickets are allowed and the failed pairing had no cloud ticket;
        // the device tag does not affect the answer.
        return allowDefaultTicket && ticketForPairing == null;
    }

    public void setAllowUsingDefaultTicket4LocalConnection(boolean allow) {
        this.allowDefaultTicket = allow;
    }

    private void sendOperation(int type, XLinkInnerDevice inner, TaskListener listener, byte[] ticket) {
        OperationRequest request = OperationRequest.obtain()
                .setXLinkCoreDevice(inner)
                .setTaskListener(listener);
        // Only operation 2, pairing, carries a ticket, which may be null when the default ticket
        // is used.
        if (type == 2) {
            request.putParam("KEY_TICKET", ticket);
        }
        // The object the operation handler returns is recycled as soon as the call returns, so
        // nothing here may keep the request.
        XLinkCoreSDK.getInstance().getOperationHandler().handleOperationRequest(type, request).recycle();
    }

    //==== subscription / pairing info

    public void markDeviceSubscribingState(String deviceTag) {
        if (deviceTag != null) {
            subscribingDeviceTags.add(deviceTag);
        }
    }

    public void resetDeviceSubscribedState(String deviceTag) {
        // Connection work resumes only when the tag was actually marked; resetting an unmarked tag
        // does nothing.
        if (deviceTag != null && subscribingDeviceTags.remove(deviceTag)) {
            processConnection(deviceTag, false);
        }
    }

    public void updateLocalCoreDeviceInfo(XDevice device) {
        XLinkCoreDeviceManager.getInstance().updateLocalCoreDeviceInfo(device);
    }

    /** Queues the device's pairing info for upload to the cloud (message 105). */
    public void uploadDevicesPairingInfo(String deviceTag) {
        synchronized (pairingUploadDeviceTags) {
            pairingUploadDeviceTags.add(deviceTag);
        }
        // Coalesced like message 101: tags gather in the set while one 105 is queued. Without a
        // handler the tag stays queued and nothing is sent.
        if (handler != null && !handler.hasXMessage(105)) {
            handler.sendXMessage(XLinkHandlerHelper.getInstance().getMessageable(105));
        }
    }

    void removePendingPairingInfo(String deviceTag) {
        synchronized (pairingUploadDeviceTags) {
            pairingUploadDeviceTags.remove(deviceTag);
        }
    }

    //==== online state

    /**
     * Takes the online state of the given devices (fresh from the subscribed list; all held ones
     * as they are when null) and tells the listeners (message 104 on the handler).
     */
    public void refreshAllDeviceOnlineState(List<XDevice> devices) {
        if (devices != null) {
            for (XDevice device : devices) {
                XLinkInnerDevice inner = getInnerDevice(device.getDeviceTag());
                // The check skips a list that already holds the manager's own object, which would
                // otherwise merge into itself.
                if (inner != null && device != inner) {
                    inner.innerMergeXDevice(device);
                    // taken here as well: the handler drops a queued 104 while it runs another (the cloud's
                    // CONNECTED sends one with no list), and a device just added holds no online state yet
                    inner.setIsOnline(device.isOnline());
                }
            }
        }
        if (handler != null) {
            // Unlike 101 and 105, a 104 is sent on every call, carrying the list, or null to mean
            // all held devices as they are.
            handler.sendXMessage(XLinkHandlerHelper.getInstance().getMessageable(104, devices));
        } else if (devices != null) {
            updateDeviceOnlineState(devices);
        } else {
            onDeviceOnlineStateRefreshed();
        }
    }

    void updateDeviceOnlineState(List readerDevices) {
        for (Object o : readerDevices) {
            // Each element must be a core device reader; the raw list is cast per element, and
            // tags not held are skipped.
            CoreDeviceContact.XLinkDeviceReader reader = (CoreDeviceContact.XLinkDeviceReader) o;
            XLinkInnerDevice inner = getInnerDevice(reader.getDeviceTag());
            if (inner != null) {
                inner.setIsOnline(reader.isOnline());
            }
        }
        onDeviceOnlineStateUpdated();
    }

    void onDeviceOnlineStateUpdated() {
        for (XDevice device : deviceMap.getValues()) {
            if (device instanceof XLinkInnerDevice) {
                // Every held device is re-checked and announced, not only those whose online state
                // changed.
                processConnection(device.getDeviceTag(), false);
                notifyDeviceStateChangedBySendMsg((XLinkInnerDevice) device);
            }
        }
    }

    void onDeviceOnlineStateRefreshed() {
        onDeviceOnlineStateUpdated();
    }

    void onWifiAvailable() {
        for (XDevice device : deviceMap.getValues()) {
            // Only devices whose flags ask for a local link are re-run; their cloud side is
            // re-checked too.
            if (device instanceof XLinkInnerDevice && ((XLinkInnerDevice) device).isRequestLocalConnection()) {
                processConnection(device.getDeviceTag(), false);
            }
        }
    }

    void onWifiUnavailable() {
        for (XDevice device : deviceMap.getValues()) {
            if (device instanceof XLinkInnerDevice
                    && ((XLinkInnerDevice) device).getLocalState() != XDevice.State.DISCONNECTED) {
                // Each device with a local link or attempt is set DISCONNECTED without closing
                // anything; the interceptor hears of it only for those that were CONNECTED.
                changInnerDevState((XLinkInnerDevice) device, XDevice.State.DISCONNECTED, StateSource.LOCAL);
            }
        }
    }

    /** Online/offline notices update the device; an unsubscription closes its cloud session. */
    void handleNotifyMessage(DeviceNotifyMessage message) {
        XLinkInnerDevice inner = getInnerDevice(message.deviceTag);
        if (inner == null) {
            return;
        }
        if (message.isOnlineChange()) {
            // Only the exact string "online" counts as online; any other value, or null, marks the
            // device offline.
            inner.setIsOnline("online".equals(message.onlineType));
            processConnection(inner.getDeviceTag(), false);
            notifyDeviceStateChangedBySendMsg(inner);
            if (handler != null) {
                // The notice itself is passed on as message 106 after the device's own connection
                // and listeners are handled.
                handler.sendXMessage(XLinkHandlerHelper.getInstance().getMessageable(106, message));
            }
        } else if (message.sub == EventNotifyHelper.SubscriptionChangeNotify.UNSUBSCRIBED) {
            // The cloud session is only marked closed; no close request is sent, since the
            // subscription is already gone.
            setCloudSessionDisconnected(inner);
        }
    }

    //==== removal

    public void removeDevice(XDevice device) {
        if (device != null) {
            removeDeviceByDevTag(device.getDeviceTag());
        }
    }

    /** Closes the device's sessions and drops it; the listeners see it DETACHED. */
    public void removeDeviceByDevTag(String deviceTag) {
        XLinkInnerDevice inner = getInnerDevice(deviceTag);
        if (inner == null) {
            // A tag with no held device is still removed from the map, and no listener notice goes
            // out for it.
            deviceMap.removeByKey(deviceTag);
            return;
        }
        // Flags are cleared first so that any connection work running for this device afterwards
        // wants nothing.
        inner.setConnectionFlags(0);
        if (inner.getCloudSessionState() != XDevice.State.DISCONNECTED) {
            inner.initCloudCloseSessionCallback();
            sendOperation(14, inner, inner.getCloudCloseSessionCallback(), null);
        }
        if (inner.getLocalState() == XDevice.State.CONNECTED) {
            localCloseSession(inner);
        }
        synchronized (pendingConnectDevices) {
            pendingConnectDevices.remove(deviceTag);
        }
        removePendingPairingInfo(deviceTag);
        subscribingDeviceTags.remove(deviceTag);
        // The map removal comes before the notice, so the posted runnable finds no device and
        // reports DETACHED.
        deviceMap.removeByKey(deviceTag);
        if (interceptor != null) {
            interceptor.removeDevice(deviceTag);
        }
        notifyDeviceStateChangedBySendMsg(inner);
    }

    public void removeAllDevices() {
        // Each device goes through the full single removal, including close requests and a
        // DETACHED notice.
        for (String deviceTag : deviceMap.getKeys()) {
            removeDeviceByDevTag(deviceTag);
        }
    }
}
