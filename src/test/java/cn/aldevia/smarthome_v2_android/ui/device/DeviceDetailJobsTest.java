package cn.aldevia.smarthome_v2_android.ui.device;

import org.junit.Test;

import cn.aldevia.smarthome_v2_android.ui.device.fragment.BaseNativeDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.ali.AliAirConditionDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.ali.AliCurtainDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.ali.AliFanDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.ali.AliFloorHeatDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.ali.AliLightDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.ali.AliScenePanelNewDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.ali.EmergencyBtnDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.ali.InfraredSensorDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.ali.SocketDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.ali.TempHumSensorDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.standard.AirDetectorDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.standard.CenterAirConditionDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.standard.OneStatusSensorDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.standard.SmartSwitchNewDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.standard.StandardCurtainDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.standard.StandardMeteringSocketDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.zensun.GatewayDetailFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs detail.* (and device.detail.host/base): a device card on the smart-home page opens DeviceDetailActivity with
 * the page the shipped config adapter maps to the product's category. Devices are stand-ins without a live
 * connection, so each page shows its frame in the offline state.
 */
public class DeviceDetailJobsTest extends DeviceAppTest {

    private BaseNativeDetailFragment open(String productId, String name, Class<?> page) throws Exception {
        cloudDevice(productId, "SN-" + name, name);
        openSmartHome();
        clickCard(name);
        assertTrue(app.screen(), app.current() instanceof DeviceDetailActivity);
        assertEquals(page, shownFragment().getClass());
        assertTrue(app.screen(), app.screen().contains("#toolbar_center_text \"" + name + "\""));
        return (BaseNativeDetailFragment) shownFragment();
    }

    @Test
    public void device_detail_host_cardOpensCategoryPage() throws Exception {
        open("pid_smart_light", "灯A", AliLightDetailFragment.class);
    }

    @Test
    public void device_detail_base_offlineDeviceShowsOfflinePage() throws Exception {
        open("pid_socket", "插座B", SocketDetailFragment.class);
        assertTrue(app.screen(), app.screen().contains("设备已离线"));
    }

    @Test
    public void detail_ac_ali() throws Exception {
        open("pid_air_condition", "空调C", AliAirConditionDetailFragment.class);
    }

    @Test
    public void detail_fan_ali() throws Exception {
        open("pid_fresh_air_panel", "新风D", AliFanDetailFragment.class);
    }

    @Test
    public void detail_floorheat_ali() throws Exception {
        open("pid_floor_heating_controller", "地暖E", AliFloorHeatDetailFragment.class);
    }

    @Test
    public void detail_light_ali() throws Exception {
        open("pid_smart_light", "灯F", AliLightDetailFragment.class);
        assertTrue(app.screen().contains("iv_light_changed_on"));
    }

    @Test
    public void detail_curtain_ali() throws Exception {
        open("pid_curtain", "窗帘G", AliCurtainDetailFragment.class);
    }

    @Test
    public void detail_infrared() throws Exception {
        open("pid_infrared_sensor", "人体H", InfraredSensorDetailFragment.class);
    }

    @Test
    public void detail_temphum() throws Exception {
        open("pid_air_sensor", "温湿I", TempHumSensorDetailFragment.class);
    }

    @Test
    public void detail_socket() throws Exception {
        open("pid_standard_smart_socket", "插座J", SocketDetailFragment.class);
    }

    @Test
    public void detail_sos() throws Exception {
        open("pid_emergency_button", "紧急K", EmergencyBtnDetailFragment.class);
    }

    @Test
    public void detail_switch() throws Exception {
        open("pid_smart_switch", "开关L", SmartSwitchNewDetailFragment.class);
    }

    @Test
    public void detail_onestate() throws Exception {
        open("pid_door_sensor", "门磁M", OneStatusSensorDetailFragment.class);
    }

    @Test
    public void detail_ac_central() throws Exception {
        open("pid_standard_smart_air_condition", "空调N", CenterAirConditionDetailFragment.class);
    }

    @Test
    public void detail_gateway() throws Exception {
        open("pid_gateway", "网关O", GatewayDetailFragment.class);
    }

    @Test
    public void detail_scenepanel() throws Exception {
        open("pid_scene_switch", "面板P", AliScenePanelNewDetailFragment.class);
    }

    @Test
    public void detail_airdetector() throws Exception {
        open("pid_air_detector", "检测Q", AirDetectorDetailFragment.class);
    }

    @Test
    public void detail_curtain_std() throws Exception {
        open("pid_standard_smart_curtain", "窗帘R", StandardCurtainDetailFragment.class);
    }

    @Test
    public void detail_meteringsocket() throws Exception {
        open("pid_standard_metering_socket", "计量S", StandardMeteringSocketDetailFragment.class);
    }
}
