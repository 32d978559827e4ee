/*
 * Turns a gateway category-device frame into a plain holder of packet type, MAC bytes and product
 * id. Callers read all three through public mutable fields.
 */
package cn.aldevia.sdk.core.model;

import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.core.java.model.gateway.CategoryDeviceInfoFrame;

public class XLinkCategoryDeviceInfo {

    public byte type;
    public byte[] mac;
    public String pid;

    public XLinkCategoryDeviceInfo(byte type, byte[] mac, String pid) {
        this.type = type;
        this.mac = mac;
        this.pid = pid;
    }

    /**
     * The frame's MAC array is passed by reference and not copied.
     */
    public static XLinkCategoryDeviceInfo fromCategoryDeviceInfo(CategoryDeviceInfoFrame deviceInfo) {
        return new XLinkCategoryDeviceInfo(
                deviceInfo.packetType, deviceInfo.deviceIdFrame.mac, StringUtil.getStringEmptyDefault(deviceInfo.deviceIdFrame.pid));
    }
}
