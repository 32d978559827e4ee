/*
 * Filters incoming UDP packets down to device notifications for one configured device, or for any
 * device when no filter is set, and hands matching ones to a subclass. handleUdpData returns the
 * subclass result on a match and false otherwise.
 */
package cn.aldevia.sdk.core.advertiser;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.core.java.model.local.TlvDeviceNotify;
import cn.aldevia.sdk.core.java.xlinkpro.UdpDataHandler;

public abstract class AbstractDeviceNotifyHandler implements UdpDataHandler {

    private String mac;

    private String pid;

    public AbstractDeviceNotifyHandler(String macAddress, String pid) {
        this.mac = macAddress;
        this.pid = pid;
    }

    @Override
    public boolean handleUdpData(short packetType, String ip, int port, Object model) {
        // Only packet type 2 is handled, and its model is then cast to TlvDeviceNotify without a
        // type check.
        if (packetType == 2) {
            TlvDeviceNotify deviceNotify = (TlvDeviceNotify) model;
            if (deviceNotify.deviceNotify != null) {
                String macAddress = ByteUtil.bytesToHex(deviceNotify.deviceNotify.mac);
                String rDeviceId = StringUtil.getStringEmptyDefault(deviceNotify.deviceNotify.pid);
                // Both filter fields empty means every notifying device is accepted.
                if (StringUtil.isEmpty(mac) && StringUtil.isEmpty(pid)) {
                    return onDeviceNotify(macAddress, rDeviceId, ip, port, deviceNotify);
                } else if (macAddress.equals(mac) && rDeviceId.equals(pid)) {
                    return onDeviceNotify(macAddress, rDeviceId, ip, port, deviceNotify);
                }
            }
        }
        return false;
    }

    protected abstract boolean onDeviceNotify(String mac, String pid, String ip, int port, TlvDeviceNotify deviceNotify);

}
