package cn.aldevia.cache;

import org.junit.Test;

import cn.aldevia.cache.device.DeviceCacheHelper;
import cn.aldevia.cache.device.DeviceCacheManager;
import cn.aldevia.smarthome_v2_android.ui.device.DeviceAppTest;
import cn.rallador.app.c.router.RouterWrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The home's devices the smart-home page loads are kept in the device cache
 * (split into controls and sensors for scenes); a device the cloud no longer has in the home leaves the cache.
 */
public class DeviceCacheJobsTest extends DeviceAppTest {

    private static DeviceCacheHelper devices() {
        return DeviceCacheManager.getInstance().getDeviceCacheHelper();
    }

    @Test
    public void cache_device_homeDevicesKeptAsControlsAndSensors() throws Exception {
        phone = "13910000052";
        String light = String.valueOf(cloudDevice("pid_smart_light", "SN-F52L", "缓存灯"));
        String door = String.valueOf(cloudDevice("pid_door_sensor", "SN-F52D", "缓存门磁"));
        openSmartHome();
        assertEquals("缓存灯", devices().getUserDeviceById(light).getDeviceName());
        assertTrue(devices().getControlDeviceIds().contains(light));
        assertTrue(devices().getSensorDeviceIds().contains(door));
        assertFalse(devices().getControlDeviceIds().contains(door));
    }

    @Test
    public void cache_standard_deviceRemovedInCloudLeavesTheCacheOnReload() throws Exception {
        phone = "13910000053";
        String kept = String.valueOf(cloudDevice("pid_smart_light", "SN-F53K", "留下的灯"));
        String gone = String.valueOf(cloudDevice("pid_smart_light", "SN-F53G", "移走的灯"));
        openSmartHome();
        assertEquals("移走的灯", devices().getUserDeviceById(gone).getDeviceName());
        // another member removes the lamp from the home; the user opens the smart home again
        call("DELETE", "/v2/home/home-device/" + homeId + "/" + gone, null);
        cn.rallador.app.c.utils.Utils.resetLastClickTime();
        RouterWrapper.openTargetRouter(app.current(), "", "yunzhiyi", "", "", "", "", "", false);
        app.settle();
        assertNull(devices().getUserDeviceById(gone));
        assertEquals("留下的灯", devices().getUserDeviceById(kept).getDeviceName());
        assertFalse(app.screen(), app.screen().contains("移走的灯"));
    }
}
