/*
 * Turns a status-icon toggle into property writes for a device. setDeviceStatus takes the card's
 * item, lets getRealDevice swap in the device that actually owns the properties, and looks up that
 * device's cached properties by id. It then keeps only the known switch-like properties, with
 * their values set to the wanted state, and passes them to controlDevice. Nothing is sent if there
 * is no real device or no cache entry.
 */
package cn.aldevia.smarthome_v2_android.base;

import cn.aldevia.cache.device.DevicePropertiesCacheManager;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public abstract class AbsDeviceCardClickListener implements AbsDeviceCardAdapter.OnItemCardClickListener {

    /**
     * 给子类用的获取当前真正设备的回调
     */
    protected SHBaseDevice getRealDevice(SHBaseDevice device) {
        return device;
    }

    /**
     * 控制设备
     */
    protected abstract void controlDevice(AbsDeviceCardAdapter adapter, int position, boolean wantOn, String deviceId, List<XGDeviceProperty> properties);

    @Override
    public void setDeviceStatus(AbsDeviceCardAdapter adapter, int position, boolean wantOn) {
        // A raw adapter is passed in, so the item is cast; every item is expected to be an
        // SHBaseDevice.
        SHBaseDevice baseDevice = (SHBaseDevice) adapter.getItem(position);
        //由于有的设备是组合设备，其属性需要用真实的设备去控制，所有先拿到真实的设备
        SHBaseDevice deviceActual = getRealDevice(baseDevice);

        if (deviceActual == null) {
            return;
        }

        String deviceId = deviceActual.getDeviceId();
        // The cache is keyed by the real device's id, so a combined device is looked up under its
        // real device.
        Map.Entry<String, Map<String, XGDeviceProperty>> entry = (Map.Entry) DevicePropertiesCacheManager.getInstance().getDevicePropertiesCacheHelper().getCloneDataByKey(deviceId);

        if (entry == null) {
            return;
        }

        // Properties of other types or names are skipped, so the list may be empty; controlDevice
        // is called even then.
        Collection<XGDeviceProperty> propertyCollection = entry.getValue().values();
        List<XGDeviceProperty> controlProperties = new ArrayList<>(propertyCollection.size());
        boolean needRefreshLight = false;
        //整理需要控制的属性
        for (XGDeviceProperty property : propertyCollection) {
            switch (property.getType()) {
                case INT: {
                    switch (property.getName()) {
                        case "LockState":{
                            // INT switches take 1 for on and 0 for off, so wantOn true writes 1.
                            property.setValue(wantOn ? 1 : 0);
                            controlProperties.add(property);
                            break;
                        }
                        case "CurtainOperation": {
                            property.setValue(wantOn ? 1 : 0);
                            // Of all the handled properties, only a curtain operation asks for the
                            // card to be redrawn.
                            needRefreshLight = true;
                            controlProperties.add(property);
                            break;
                        }
                    }
                    break;
                }
                case BOOL: {
                    switch (property.getName()) {
                        case "PowerSwitch":
                        case "PowerSwitch_1":
                        case "PowerSwitch_2":
                        case "PowerSwitch_3":
                        case "PowerSwitch_4":
                        case "LightSwitch":
                        case "power_switch": {
                            property.setValue(wantOn);
                            controlProperties.add(property);
                            break;
                        }
                    }
                    break;
                }
            }
        }

        if (needRefreshLight) {
            // Rebinds the card before the control request is made.
            adapter.notifyItemChanged(position);
        }
        // Uses the real device's id, which differs from the adapter item's id for combined
        // devices.
        controlDevice(adapter, position, wantOn, deviceActual.getDeviceId(), controlProperties);
    }
}
