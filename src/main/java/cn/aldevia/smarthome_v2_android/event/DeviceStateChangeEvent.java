/*
 * Pairs an XDevice with an XDevice.State value as a mutable event payload. The state is passed in
 * and stored on its own rather than read from the device object.
 */
package cn.aldevia.smarthome_v2_android.event;

import cn.aldevia.sdk.v5.model.XDevice;

/**
 * 设备状态改变事件
 */

public class DeviceStateChangeEvent
{
    private XDevice mXDevice;
    private XDevice.State mState;

    public DeviceStateChangeEvent(XDevice xDevice, XDevice.State state)
    {
        mXDevice = xDevice;
        this.mState = state;
    }

    public XDevice getXDevice()
    {
        return mXDevice;
    }

    public void setXDevice(XDevice XDevice)
    {
        mXDevice = XDevice;
    }

    public XDevice.State getState()
    {
        return mState;
    }

    public void setState(XDevice.State state)
    {
        this.mState = state;
    }
}
