/*
 * Fills both abstract hooks with no-ops: initData does nothing and getAllProperties returns an
 * empty array, for subclasses that keep state in their own fields.
 */
package cn.aldevia.smarthome_v2_android.ui.device.model;

@Deprecated
public abstract class AbsParticularDeviceModel extends AbsDeviceModel {
    public AbsParticularDeviceModel(SHBaseDevice SHBaseDevice) {
        super(SHBaseDevice);
    }

    @Override
    protected void initData(SHBaseDevice SHBaseDevice) {

    }

    @Override
    protected String[] getAllProperties() {
        return new String[0];
    }
}
