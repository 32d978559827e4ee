/*
 * Adds gateway rules to the core device management interceptor. Tags of type 2, which the log
 * messages call sub-devices, are taken over for local connection. Their reported local state is
 * forced to DISCONNECTED when their gateway is not connected or their stored hardware state is not
 * 0 or 1. Their sessions are opened or closed only while the gateway is locally connected. When a
 * type 1 tag connects or disconnects, each sub-device tag recorded for it is connected or marked
 * disconnected in turn. A state listener is registered at construction and removed in release.
 */
package cn.aldevia.sdk.v5.manager;

import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
import cn.aldevia.sdk.core.java.inner.GatewayCoreDeviceHelper;
import cn.aldevia.sdk.core.java.inner.XLinkCoreDeviceManager;
import cn.aldevia.sdk.core.java.inner.XLinkGatewayDeviceManager;
import cn.aldevia.sdk.core.model.StateSource;
import cn.aldevia.sdk.v5.model.XDevice;
import cn.aldevia.sdk.v5.util.XLinkGatewayDeviceHelper;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public class XLinkGatewayDeviceMangeInterceptor extends XLinkCoreDeviceManageInterceptor {
    private static final String TAG = "XLinkGatewayDeviceMangeInterceptor";
    /**
     * Registered with the device manager in the constructor. release stops its refresh actions and
     * unregisters it, so release must be called to detach this interceptor.
     */
    private final GatewayStateListenerImpl mGatewayStateListener = new GatewayStateListenerImpl();
    /**
     * Scratch buffer shared by connectedDevice and disconnectedDevice. It is filled with a
     * gateway's sub-device tags, walked, then cleared under its own lock, so the two calls cannot
     * mix their lists.
     */
    private final List<String> mSubDeviceTags = new ArrayList<>();

    public XLinkGatewayDeviceMangeInterceptor() {
        XLinkDeviceManager.getInstance().addDeviceStateListener(mGatewayStateListener);
    }

    @Override
    public boolean interceptLocalConnection(@NotNull String devTag) {
        // Returns true only for tags of type 2.
        return XLinkGatewayDeviceHelper.getDeviceTypeByDevTag(devTag) == 2;
    }

    @NotNull
    @Override
    public XDevice.State interceptDeviceLocalState(@Nullable XLinkInnerDevice innerDev) {
        if (innerDev == null){
            return XDevice.State.DISCONNECTED;
        }
        // Any state other than CONNECTED, such as CONNECTING, is passed through unchanged; only a
        // CONNECTED value can be downgraded below.
        if (innerDev.getLocalState() != XDevice.State.CONNECTED){
            return innerDev.getLocalState();
        }

        String subDevTag = innerDev.getDeviceTag();
        if (XLinkGatewayDeviceHelper.getDeviceTypeByDevTag(subDevTag) != 2){
            XLog.d(TAG, null, innerDev.getDeviceTag(), " is not subdev and return its local state=", innerDev.getLocalState());
            return innerDev.getLocalState();
        }

        String gatewayTag = XLinkGatewayDeviceHelper.getGatewayDevTagBySubDevTag(subDevTag);
        XDevice.State gatewayState = XLinkDeviceManager.getInstance().getDeviceLocalState(gatewayTag);
        // Example: a type 2 tag whose own state is CONNECTED reports DISCONNECTED while its
        // gateway's local state is anything but CONNECTED.
        if (gatewayState != XDevice.State.CONNECTED){
            XLog.d(TAG, null, innerDev.getDeviceTag(), " is subdev and gateway was disconnected");
            return XDevice.State.DISCONNECTED;
        }

        byte hardwareState = XLinkGatewayDeviceHelper.getSubDeviceHardwareState(subDevTag);
        // Continuing the example, with the gateway connected a stored hardware state of 0 or 1
        // keeps CONNECTED, and any other value, such as 2, gives DISCONNECTED.
        if (hardwareState != 1 && hardwareState != 0){
            XLog.d(TAG, null, innerDev.getDeviceTag(), " is subdev but hardware state isn't online with state=", hardwareState);
            return XDevice.State.DISCONNECTED;
        }

        XLog.d(TAG, null, innerDev.getDeviceTag(), " is subdev and return subdev state=", innerDev.getLocalState());
        return innerDev.getLocalState();
    }

    @Override
    public boolean handleDeviceLocalStateChanged(@NotNull XLinkInnerDevice innerDev, boolean forceConnect) {
        String devTag = innerDev.getDeviceTag();
        String gatewayTag = XLinkGatewayDeviceHelper.getGatewayDevTagBySubDevTag(devTag);
        XLinkInnerDevice gatewayInnerDev = XLinkDeviceManager.getInstance().getInnerDevice(gatewayTag);
        // Returning false when the gateway is unknown or not locally connected leaves the change
        // unhandled here; every other path returns true.
        if (gatewayInnerDev == null || !gatewayInnerDev.isLocalConnected()){
            return false;
        }

        // Without forceConnect and with no local connection requested, the device is marked
        // DISCONNECTED and any pending new-device connection for its MAC and product id is
        // cancelled. A session that is still valid is then closed.
        if (!forceConnect && !innerDev.isRequestLocalConnection()){
            XLinkDeviceManager.getInstance().changInnerDevState(innerDev, XDevice.State.DISCONNECTED, StateSource.LOCAL);
            XLinkCoreDeviceManager.getInstance().cancelNewDeviceConnected(innerDev.getMacAddress(), innerDev.getProductId());
            if (CoreDeviceHelper.isSessionValid(innerDev.getDeviceTag())){
                XLinkDeviceManager.getInstance().localCloseSession(innerDev);
            }
        } else {
            // 只有硬件在线才打开连接
            int subState = XLinkGatewayDeviceHelper.getSubDeviceHardwareState(devTag);
            boolean doConnect = subState == 0 || subState == 1;
            // The session is opened only when the hardware state is 0 or 1, the device is not
            // already connected and no connect is in progress, so repeated calls do not open a
            // second session.
            if (doConnect && !innerDev.isLocalConnected() && innerDev.getLocalState() != XDevice.State.CONNECTING){
                XLinkDeviceManager.getInstance().localOpenSession(innerDev);
            }
        }
        return true;
    }

    @Override
    public void disconnectedDevice(@NotNull String devTag) {
        super.disconnectedDevice(devTag);

        // The base class's disconnect handling has already run for every tag; the sub-device
        // handling below applies only to tags of type 1.
        if (GatewayCoreDeviceHelper.getDeviceTypeByDevTag(devTag) != 1){
            return;
        }

        synchronized (mSubDeviceTags){
            // 断开所有子设备的连接
            XLinkGatewayDeviceManager.getInstance().getSubDeviceTagsFromGateway(devTag, mSubDeviceTags);
            for (String subDev : mSubDeviceTags){
                XLinkInnerDevice innerDev = XLinkDeviceManager.getInstance().getInnerDevice(subDev);
                if (innerDev != null){
                    XLinkDeviceManager.getInstance().changInnerDevState(innerDev, XDevice.State.DISCONNECTED, StateSource.LOCAL);
                }
            }
            // Clearing the buffer before leaving the lock keeps it empty for the next caller.
            mSubDeviceTags.clear();
        }
    }

    @Override
    public void connectedDevice(@NotNull String devTag) {
        super.connectedDevice(devTag);

        if (GatewayCoreDeviceHelper.getDeviceTypeByDevTag(devTag) != 1){
            return;
        }

        synchronized (mSubDeviceTags){
            // 链接所有子设备
            XLinkGatewayDeviceManager.getInstance().getSubDeviceTagsFromGateway(devTag, mSubDeviceTags);
            for (String subDev : mSubDeviceTags){
                // Unlike the disconnect path, no inner-device lookup is made here; each tag goes
                // straight to connectDeviceLocal.
                XLinkDeviceManager.getInstance().connectDeviceLocal(subDev);
            }
            mSubDeviceTags.clear();
        }
    }

    @Override
    public void removeDevice(@NotNull String devTag) {
        super.removeDevice(devTag);

        // After the base removal, every gateway helper cache held for the tag is dropped as well.
        GatewayCoreDeviceHelper.removeDeviceAllCache(devTag);
    }

    @Override
    public void release() {
        super.release();
        mSubDeviceTags.clear();
        // Refresh actions are stopped before the listener is unregistered.
        mGatewayStateListener.stopAllRefreshAction();
        XLinkDeviceManager.getInstance().removeDeviceStateListener(mGatewayStateListener);
    }
}
