/*
 * Runs the device manager's queued background messages, chosen by message id. The cases connect
 * pending devices, react to network transport changes, apply or re-publish device online state,
 * and drop or refresh a device's cloud state. Others recheck a connection, upload pairing info to
 * the cloud and fan subscription-state notices out to the state listeners. The shared
 * pending-device map and pairing-tag set on the manager are each read while holding their own
 * lock.
 */
package cn.aldevia.sdk.v5.manager;

import cn.aldevia.sdk.common.CommonUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.common.handler.XHandlerable;
import cn.aldevia.sdk.common.handler.XMessageable;
import cn.aldevia.sdk.common.handler.XMsgHandleAction;
import cn.aldevia.sdk.core.java.inner.PairingReadable;
import cn.aldevia.sdk.core.java.inner.XLinkCoreDeviceManager;
import cn.aldevia.sdk.core.java.mqtt.CloudMQTTClientManager;
import cn.aldevia.sdk.core.model.CoreDeviceContact;
import cn.aldevia.sdk.v5.base.XLinkEnvironmentNotifyHelper;
import cn.aldevia.sdk.v5.listener.XLinkDeviceStateListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class DeviceManagerHandleAction implements XMsgHandleAction {

    private static final String TAG = "DeviceMgrHandleActionImpl";

    @Override
    public boolean handleMessage(XHandlerable handler, XMessageable message) {
        switch (message.getMsgId()) {
            case 101: {
                Collections.emptyList();

                List<XLinkInnerDevice> needConnectedDevices;
                // The pending map is copied and cleared under its lock, and the devices are
                // connected after the lock is released. A device queued after the clear stays in
                // the map until the next 101 message runs.
                synchronized (XLinkDeviceManager.getInstance().pendingConnectDevices) {
                    needConnectedDevices = new ArrayList<>(XLinkDeviceManager.getInstance().pendingConnectDevices.values());
                    XLinkDeviceManager.getInstance().pendingConnectDevices.clear();
                }
                for (XLinkInnerDevice innerDevice : needConnectedDevices) {
                    XLinkDeviceManager.getInstance().connectDevice(innerDevice);
                }
            }
            break;
            case 102:
                // The payload must be an Integer of available network transports. Any other object
                // is ignored.
                if (message.getObj() != null && message.getObj() instanceof Integer) {
                    int availableNetworkTransports = (int) message.getObj();
                    boolean wifiAvailable = XLinkEnvironmentNotifyHelper.getInstance().isWifiAvailable(availableNetworkTransports);

                    XLog.d(TAG, "wifiAvailableState : " + wifiAvailable);

                    if (wifiAvailable) {
                        //如果有wifi可用,则提前重制网络检查的等待状态
                        CloudMQTTClientManager.getInstance().cancelWaitReconnection(true);

                        XLinkDeviceManager.getInstance().onWifiAvailable();
                    } else {

                        XLinkDeviceManager.getInstance().onWifiUnavailable();

                        // Without Wi-Fi, the cloud connection is retried at once only if some
                        // other network transport is available. With no network at all, nothing is
                        // retried here.
                        if (XLinkEnvironmentNotifyHelper.getInstance().isOtherNetworkAvailable(availableNetworkTransports)) {
                            XLinkCloudConnectionManager.getInstance().retryCloudConnectionImmediately();
                        }
                    }
                }
                break;
            case 103:
            case 104: {
                // Other queued messages with this same id are removed, so a burst of updates is
                // handled once, with this message's payload.
                handler.removeXMessages(message.getMsgId());
                // 103 leads to onDeviceOnlineStateUpdated and 104 to onDeviceOnlineStateRefreshed.
                // The difference only matters when there is no payload.
                boolean online = message.getMsgId() == 103;
                Object data = message.getObj();
                // A non-null payload is applied only if it is a List whose element type is a
                // device reader. Anything else is dropped without any notification.
                if (data == null) {
                    //数据为空，从本地列表读取再发送结果
                    if (online) {
                        XLinkDeviceManager.getInstance().onDeviceOnlineStateUpdated();
                    } else {
                        XLinkDeviceManager.getInstance().onDeviceOnlineStateRefreshed();
                    }
                } else {
                    //更新在线状态并通知
                    if (data instanceof List &&
                            CoreDeviceContact.XLinkDeviceReader.class.isAssignableFrom(CommonUtil.getCollectionValueType(data))) {

                        XLog.d(TAG, "device online state changed and from subscribed device list,needn't request subscribed device again");

                        List readerDevices = (List) data;
                        XLinkDeviceManager.getInstance().updateDeviceOnlineState(readerDevices);
                    }
                }
            }
            break;
            // For 203, 204 and 300 the payload is a device tag String. For 203 and 204, a tag the
            // manager no longer knows is skipped. For 300, the tag is passed to
            // checkDeviceConnection as is.
            case 204: {
                String deviceTag = (String) message.getObj();
                XLinkInnerDevice innerDevice = XLinkDeviceManager.getInstance().getInnerDevice(deviceTag);
                if (innerDevice != null) {
                    XLinkDeviceManager.getInstance().setDeviceCloudDisconnected(innerDevice);
                }
            }
            break;
            case 203: {
                String deviceTag = (String) message.getObj();
                XLinkInnerDevice innerDevice = XLinkDeviceManager.getInstance().getInnerDevice(deviceTag);
                if (innerDevice != null) {
                    XLinkDeviceManager.getInstance().refreshDeviceState(innerDevice);
                }
            }
            break;
            case 300: {
                String deviceTag = (String) message.getObj();
                XLinkDeviceManager.getInstance().checkDeviceConnection(deviceTag, false);
            }
            break;
            case 105://上云
            {
                XLog.d(TAG, "try uploading pairing info on background");

                // The tag set stays locked for the whole pass. Tags whose device is no longer held
                // are pruned from it. Other tags stay in the set after their upload is queued.
                synchronized (XLinkDeviceManager.getInstance().pairingUploadDeviceTags) {
                    Iterator<String> iterator = XLinkDeviceManager.getInstance().pairingUploadDeviceTags.iterator();
                    while (iterator.hasNext()) {
                        String deviceTag = iterator.next();
                        XLinkInnerDevice innerDevice = XLinkDeviceManager.getInstance().getInnerDevice(deviceTag);
                        if (innerDevice == null) {
                            iterator.remove();
                            continue;
                        }
                        int deviceId = innerDevice.getDeviceId();
                        int uid = XLinkUserManager.getInstance().getUid();

                        PairingReadable pairingInfo = XLinkCoreDeviceManager.getInstance().getReadablePairingSession(innerDevice.getMacAddress());
                        // An upload is queued only when pairing info exists for the MAC and both
                        // the device id and the uid are positive. A logged-out user, whose uid is
                        // 0, queues nothing.
                        if(pairingInfo != null && deviceId > 0 && uid > 0) {
                            XLinkHttpProxy.getInstance()
                                    .setDeviceSubscribedInfo(uid, deviceId, pairingInfo)
                                    .enqueue(new PairingInfoUploadCallback(deviceTag));
                        }
                    }
                }
            }
            break;
            case 106: {
                Class classType = DeviceNotifyMessage.class;
                Object obj = message.getObj();
                // This case is skipped entirely when no listeners are registered or the payload is
                // not a DeviceNotifyMessage. The event passed to listeners comes from the message
                // itself.
                if (classType.isInstance(obj) && XLinkDeviceManager.getInstance().deviceStateListeners.size() != 0) {
                    XLog.d(TAG, null, "notify device subscribed state changed:", obj);
                    DeviceNotifyMessage notifyMessage = (DeviceNotifyMessage) obj;
                    XLinkInnerDevice innerDevice = XLinkDeviceManager.getInstance().getInnerDevice(notifyMessage.deviceTag);
                    if (innerDevice != null) {
                        for (XLinkDeviceStateListener listener : XLinkDeviceManager.getInstance().deviceStateListeners) {
                            listener.onDeviceChanged(innerDevice, notifyMessage.getEvent());
                        }
                    }
                }
            }
            break;
        }
        // Every message id, known or not, is reported as handled.
        return true;
    }
}
