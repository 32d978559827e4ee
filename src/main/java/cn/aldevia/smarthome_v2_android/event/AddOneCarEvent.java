/*
 * Holds one car string as a mutable event payload, set by the constructor and replaceable through
 * its setter.
 */
package cn.aldevia.smarthome_v2_android.event;

/**
 * 汽车电子版事件
 */

public class AddOneCarEvent
{
    private String mCar;

    public AddOneCarEvent(String car)
    {
        mCar = car;
    }

    public String getCar()
    {
        return mCar;
    }

    public void setCar(String car)
    {
        mCar = car;
    }
}
