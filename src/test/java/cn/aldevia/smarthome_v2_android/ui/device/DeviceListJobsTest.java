package cn.aldevia.smarthome_v2_android.ui.device;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** Job device.list (with api.deviceList, the presenter that loads it): the smart-home page's device tab. */
public class DeviceListJobsTest extends DeviceAppTest {

    @Test
    public void device_list_showsTheHomesDevices() throws Exception {
        cloudDevice("pid_smart_light", "SN-LA", "列表灯A");
        cloudDevice("pid_door_sensor", "SN-LB", "列表门磁B");
        openSmartHome();
        assertTrue(served("GET /v2/home/" + homeId + "/devices"));
        String s = app.screen();
        assertTrue(s, s.contains("#tv_name \"列表灯A\"") && s.contains("#tv_name \"列表门磁B\""));
        assertTrue(s, s.contains("#tv_status \"离线\""));
    }
}
