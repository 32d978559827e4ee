/*
 * Extends the core device with a pending share ticket held as raw bytes. Its local, cloud and
 * overall connection states are not stored on the object; each is read from the device manager
 * singleton by device tag whenever it is asked for.
 */
package cn.aldevia.sdk.v5.model;

import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.v5.manager.XLinkDeviceManager;

public class XDevice extends XLinkCoreDevice {
    private byte[] mPendingShareTicket;

    public enum State {
        DETACHED, DISCONNECTED, CONNECTING, CONNECTED
    }

    public enum Event {
        SUBSCRIBE, UNSUBSCRIBE, INFO, PROPERTY
    }

    public XDevice() {

    }

    @Deprecated
    public XDevice(String deviceConfig) throws IllegalArgumentException {
        super(deviceConfig);
    }

    /**
     * Starts from an empty device, then fills it from the given core device through
     * mergeWithCoreDevice.
     */
    public XDevice(XLinkCoreDevice device) {
        this();
        mergeWithCoreDevice(device);
    }

    public byte[] getPendingShareTicket() {
        return mPendingShareTicket;
    }

    public void setPendingShareTicket(byte[] ticket) {
        this.mPendingShareTicket = ticket;
    }

    public State getLocalConnectionState() {
        return XLinkDeviceManager.getInstance().getDeviceLocalState(getDeviceTag());
    }

    public State getCloudConnectionState() {
        return XLinkDeviceManager.getInstance().getDeviceCloudState(getDeviceTag());
    }

    public State getConnectionState() {
        return XLinkDeviceManager.getInstance().getDeviceConnectedState(getDeviceTag());
    }

    /**
     * Takes only the cloud-side fields of the other device, through mergeCoreDeviceCloudField.
     */
    protected void mergeXDevice(XDevice device) {
        mergeCoreDeviceCloudField(device);
    }


}
