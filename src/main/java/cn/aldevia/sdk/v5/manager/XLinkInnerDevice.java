/*
 * Wraps an XDevice with the manager's connection bookkeeping: cloud, local, cloud session and
 * combined connection states, a bit mask of requested connection kinds, and reusable task
 * listeners for session, ticket and pairing operations. The combined state is recomputed each time
 * the online flag, the cloud session state or the local state changes, so the cloud and final
 * states are derived and never set directly. Listeners are created on demand, stamped with the
 * device tag and dropped by the matching release call. Pairing ticket fields are package-visible
 * for the manager to read and write.
 */
package cn.aldevia.sdk.v5.manager;

import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.task.TaskListener;
import cn.aldevia.sdk.v5.model.XDevice;

final class XLinkInnerDevice extends XDevice {
    /**
     * The two constants occupy separate bits (1 and 2) so they can be combined in one int.
     */
    public static final int SESSION_STATE_PENDING_OPEN = 1;
    public static final int SESSOIN_STATE_PENDING_CLOSE = 1<<1;

    /**
     * Only updateConnectedState writes this field; it mirrors the cloud session state while the
     * device is online and is DISCONNECTED otherwise.
     */
    private XDevice.State mCloudState = XDevice.State.DISCONNECTED;
    private XDevice.State mLocalState = XDevice.State.DISCONNECTED;
    private XDevice.State mConnectedState = XDevice.State.DISCONNECTED;
    private XDevice.State mCloudSessionState = XDevice.State.DISCONNECTED;

    /**
     * Bit 1 marks a requested local connection and bit 2 a requested cloud connection, as read by
     * the isRequest methods.
     */
    private int mConnectPolicyState = 0;

    byte[] mTicketForPairing;
    boolean mDefaultTicketDisabled;

    /**
     * Copies both the core device fields and the XDevice fields of the given device into this
     * wrapper.
     */
    public XLinkInnerDevice(XDevice device) {
        mergeWithCoreDevice(device);
        mergeXDevice(device);
    }

    @Override
    public XLinkCoreDevice setIsOnline(boolean isOnline) {
        super.setIsOnline(isOnline);
        // The derived cloud state depends on isOnline, so the combined state has to be recomputed
        // after the flag changes.
        updateConnectedState();
        return this;
    }

    //==== Callback

    private transient CloudOpenSessionCallback mCloudOpenCallback;
    private transient CloudCloseSessionCallback mCloudCloseCallback;
    private transient GetTicketCloudCallback mTicketCallback;
    private transient PairDeviceCallback mPairingCallback;
    private transient LocalOpenSessionCallback mOpenCallback;
    private transient LocalCloseSessionCallback mCloseCallback;

    void innerMergeXDevice(XDevice device) {
        mergeXDevice(device);
    }

    /**
     * Each init method creates its listener once and reuses it afterwards, but re-stamps the
     * current device tag on every call so a listener always reports for this device's tag.
     */
    void initCloudOpenSessionCallback() {
        if (mCloudOpenCallback == null) {
            mCloudOpenCallback = new CloudOpenSessionCallback();
        }
        mCloudOpenCallback.setDeviceTag( this.getDeviceTag());
    }

    void initCloudCloseSessionCallback() {
        if (mCloudCloseCallback == null) {
            mCloudCloseCallback = new CloudCloseSessionCallback();
        }
        mCloudCloseCallback.setDeviceTag(this.getDeviceTag());
    }

    void initGetTicketCloudCallback() {
        if (mTicketCallback == null) {
            mTicketCallback = new GetTicketCloudCallback();
        }
        mTicketCallback.setDeviceTag(this.getDeviceTag());
    }

    void initPairDeviceCallback() {
        if (mPairingCallback == null) {
            mPairingCallback = new PairDeviceCallback();
        }
        mPairingCallback.setDeviceTag(this.getDeviceTag());
    }

    void initLocalOpenSessionCallback() {
        if (mOpenCallback == null) {
            mOpenCallback = new LocalOpenSessionCallback();
        }
        mOpenCallback.setDeviceTag(this.getDeviceTag());
    }

    void initLocalCloseSessionCallback() {
        if (mCloseCallback == null) {
            mCloseCallback = new LocalCloseSessionCallback();
        }
        mCloseCallback.setDeviceTag(this.getDeviceTag());
    }


    /**
     * After a release call the matching getter returns null until the init method is called again.
     */
    void releaseCloudOpenSessionCallback() {
        mCloudOpenCallback = null;
    }
    void releaseCloudCloseSessionCallback() {
        mCloudCloseCallback = null;
    }

    void releaseGetTicketCloudCallback() {
        mTicketCallback = null;
    }

    void releasePairDeviceCallback() {
        mPairingCallback = null;
    }

    void releaseLocalOpenSessionCallback() {
        mOpenCallback = null;
    }

    void releaseLocalCloseSessionCallback() {
        mCloseCallback = null;
    }

    /**
     * Returns null when the listener was never initialised or has been released.
     */
    TaskListener getCloudOpenSessionCallback() {
        return mCloudOpenCallback;
    }

    TaskListener getCloudCloseSessionCallback() {
        return mCloudCloseCallback;
    }

    TaskListener getTicketCloudCallback() {
        return mTicketCallback;
    }

    TaskListener getPairDeviceCallback() {
        return mPairingCallback;
    }

    TaskListener getLocalOpenSessionCallback() {
        return mOpenCallback;
    }

    TaskListener getLocalCloseSessionCallback() {
        return mCloseCallback;
    }



    XDevice getDeviceHolder() {
        return this;
    }

    int getConnectionFlags() {
        return mConnectPolicyState;
    }

    /**
     * Example: flags 1 with addConnectionFlags(2) gives 3; removeConnectionFlags(1) then leaves 2,
     * which asks for a cloud connection only.
     */
    synchronized void addConnectionFlags(int flags) {
        mConnectPolicyState |= flags;
    }

    synchronized void removeConnectionFlags(int flags) {
        mConnectPolicyState &= ~flags;
    }

    synchronized void setConnectionFlags(int flags) {
        this.mConnectPolicyState = flags;
    }

    // flag bit 2: cloud connection requested
    boolean isRequestCloudConnection() {
        return (mConnectPolicyState & 2) > 0;
    }

    // flag bit 1: local connection requested
    boolean isRequestLocalConnection() {
        return (mConnectPolicyState & 1) > 0;
    }

    /**
     * Setting the cloud session state also refreshes the derived cloud state, which still reads
     * DISCONNECTED while the device is offline.
     */
    void setCloudSessionState(State state) {
        mCloudSessionState = state;
        updateConnectedState();
    }

    void setLocalState(State state) {
        mLocalState = state;
        updateConnectedState();
    }

    State getCloudState() {
        return mCloudState;
    }

    State getLocalState() {
        return mLocalState;
    }

    State getFinalState() {
        return mConnectedState;
    }

    State getCloudSessionState() {
        return mCloudSessionState;
    }

    boolean isCloudSessionOpened() {
        return mCloudSessionState == State.CONNECTED;
    }


    boolean isCloudConnected() {
        return mCloudState == State.CONNECTED;
    }

    boolean isLocalConnected() {
        return mLocalState == State.CONNECTED;
    }

    boolean isConnected() {
        return isCloudConnected() || isLocalConnected();
    }

    /**
     * Built from the inherited connection state getters, giving local, cloud and final states on
     * one line for logs.
     */
    String getStateDesc() {
        return " --> [LOCAL]=" + getLocalConnectionState() + "|[CLOUD]=" + getCloudConnectionState() + "|[FINAL]=" + getConnectionState();
    }

    private synchronized void updateConnectedState() {
        // 判断最终状态
        mCloudState = isOnline() ? mCloudSessionState : XDevice.State.DISCONNECTED;
        // CONNECTED takes priority over CONNECTING: local CONNECTING with cloud CONNECTED gives a
        // final state of CONNECTED.
        if (mLocalState == State.CONNECTED || mCloudState == State.CONNECTED) {
            mConnectedState = XDevice.State.CONNECTED;
        } else if (mCloudState == State.CONNECTING || mLocalState == State.CONNECTING) {
            mConnectedState = XDevice.State.CONNECTING;
        } else {
            mConnectedState = XDevice.State.DISCONNECTED;
        }
    }
}
