/*
 * Pairs a device with an integer type code, both set at construction and replaceable through
 * setters; the class gives the code no meaning of its own.
 */
package cn.aldevia.smarthome_v2_android.entity.scene;

import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;

public class SceneLoadFailed {
    private int mType;

    private SHBaseDevice mSHBaseDevice;

    public SceneLoadFailed(SHBaseDevice device, int type) {
        mSHBaseDevice = device;
        mType = type;
    }

    public SHBaseDevice getBaseDevice() {
        return mSHBaseDevice;
    }

    public void setBaseDevice(SHBaseDevice SHBaseDevice) {
        mSHBaseDevice = SHBaseDevice;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }
}
