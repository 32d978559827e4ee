/*
 * Wraps one boolean show flag as a mutable event payload, set by the constructor and read through
 * isShow.
 */
package cn.aldevia.smarthome_v2_android.event;

/**
 * 设备类型变化事件
 */

public class DeviceTypeEvent
{
    private boolean mShow;

    public DeviceTypeEvent(boolean show)
    {
        mShow = show;
    }

    public boolean isShow()
    {
        return mShow;
    }

    public void setShow(boolean show)
    {
        mShow = show;
    }
}
