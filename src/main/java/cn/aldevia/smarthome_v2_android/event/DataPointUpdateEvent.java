/*
 * Pairs one XDevice with a list of XLinkDataPoint values, and can convert that list into
 * XGDeviceProperty objects on demand. The device and the list are held by reference and can be
 * swapped through their setters.
 */
package cn.aldevia.smarthome_v2_android.event;

import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.home.sdk.utils.XGTypeConverter;
import cn.aldevia.sdk.core.model.XLinkDataPoint;
import cn.aldevia.sdk.v5.model.XDevice;

import java.util.ArrayList;
import java.util.List;

public class DataPointUpdateEvent {

    private XDevice mXDevice;
    private List<XLinkDataPoint> mXLinkDataPoints;

    public DataPointUpdateEvent(XDevice xDevice, List<XLinkDataPoint> XLinkDataPoints) {
        mXDevice = xDevice;
        this.mXLinkDataPoints = XLinkDataPoints;
    }

    public XDevice getXDevice() {
        return mXDevice;
    }

    public void setXDevice(XDevice XDevice) {
        mXDevice = XDevice;
    }

    public List<XLinkDataPoint> getXLinkDataPoints() {
        return mXLinkDataPoints;
    }

    public void setXLinkDataPoints(List<XLinkDataPoint> XLinkDataPoints) {
        this.mXLinkDataPoints = XLinkDataPoints;
    }

    /**
     * Builds a new list on each call by converting every data point in order through
     * XGTypeConverter. A null point list gives an empty list rather than null, and the stored list
     * itself is left unchanged.
     */
    public List<XGDeviceProperty> getDeviceProperties() {
        List<XGDeviceProperty> properties = new ArrayList<>();
        if (mXLinkDataPoints != null) {
            for (XLinkDataPoint xLinkDataPoint : mXLinkDataPoints) {
                properties.add(XGTypeConverter.toDeviceProperty(xLinkDataPoint));
            }
        }
        return properties;
    }
}
