/*
 * Converts between the platform's device and data point models and the XG device and property
 * models, in both directions. Converting to the XG side keeps the source object as extra.
 * Converting back looks the device up in the device manager, or rebuilds the data point from the
 * property id, which joins the data point id and index with an underscore.
 */
package cn.aldevia.home.sdk.utils;

import cn.aldevia.home.sdk.module.device.model.XGDevice;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.sdk.core.model.XLinkDataPoint;
import cn.aldevia.sdk.v5.manager.XLinkDeviceManager;
import cn.aldevia.sdk.v5.model.XDevice;

public class XGTypeConverter {

    /**
     * Returns null for null input. The XG id is the decimal string of the numeric device id, so
     * 1024 becomes "1024", and the source tag is always "xlink".
     */
    public static XGDevice toXGDevice(XDevice xDevice) {
        if (xDevice == null) return null;
        XGDevice xgDevice = new XGDevice("xlink", String.valueOf(xDevice.getDeviceId()), xDevice.getMacAddress(), xDevice.getProductId(), xDevice.isGatewayDevice(), xDevice.isOnline());
        xgDevice.setCloudConnectState(xDevice.getCloudConnectionState());
        xgDevice.setLocalConnectState(xDevice.getLocalConnectionState());
        xgDevice.setGatewayId(String.valueOf(xDevice.getGatewayId()));
        xgDevice.setSn(xDevice.getSN());
        xgDevice.setName(xDevice.getDeviceName());
        xgDevice.setAuthority(xDevice.getAuthority());
        xgDevice.setExtra(xDevice);
        return xgDevice;
    }

    public static XDevice toXDevice(XGDevice device) {
        if (device == null) return null;
        // Integer.parseInt throws NumberFormatException if the id is not a decimal integer. The
        // MAC lookup is tried only after the id lookup finds no device, and null is returned if
        // both miss.
        XDevice xd = XLinkDeviceManager.getInstance().getDeviceFromDeviceId(Integer.parseInt(device.getId()));
        if (xd == null) {
            xd = XLinkDeviceManager.getInstance().getDeviceFromMacAddress(device.getMac());
        }
        return xd;
    }

    public static XGDeviceProperty toDeviceProperty(XLinkDataPoint dataPoint) {
        if (dataPoint == null) return null;
        // For example, id 12 with index 3 gives "12_3"; toDataPoint depends on this format.
        String id = String.format("%s_%s", dataPoint.getId(), dataPoint.getIndex());
        XGDeviceProperty xGDeviceProperty = new XGDeviceProperty(id, dataPoint.getType(), dataPoint.getValue());
        xGDeviceProperty.setName(dataPoint.getName());
        xGDeviceProperty.setDescription(dataPoint.getDescription());
        xGDeviceProperty.setExtra(dataPoint);
        return xGDeviceProperty;
    }

    public static XLinkDataPoint toDataPoint(XGDeviceProperty property) {
        if (property == null) return null;
        // Takes the second underscore-separated part as the index, so "12_3" yields 3 and the
        // leading id is dropped. An id with no underscore throws ArrayIndexOutOfBoundsException,
        // and a non-numeric part throws NumberFormatException.
        String index = property.getId().split("_")[1];
        return new XLinkDataPoint(Integer.parseInt(index), property.getType(), property.getValue());
    }

}
