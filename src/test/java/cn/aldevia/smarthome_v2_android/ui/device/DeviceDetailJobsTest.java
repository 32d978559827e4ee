/*
 * Checks that each device card on the smart-home page opens the detail page for its product and
 * that the page then drives the device. Before each test a setup step starts the cloud broker and
 * stores the light's data points. Each case adds a device through cloudDevice, opens the page and
 * clicks its card by name. Cases that test control wrap a standin.CloudDevice on the broker and
 * poll its points until the app's command lands. Every test runs in the same user's home, which
 * cloudHome caches by phone, so devices pile up and each one needs a name no other test uses.
 */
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
import cn.aldevia.smarthome_v2_android.ui.device.fragment.ali.AliScenePanelConfigNewFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.standard.AirDetectorDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.standard.EditWayNameFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.standard.CenterAirConditionDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.standard.OneStatusSensorDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.standard.SmartSwitchNewDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.standard.StandardCurtainDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.standard.StandardMeteringSocketDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.zensun.GatewayDetailFragment;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import android.content.DialogInterface;
import android.widget.EditText;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.CloudRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A device card on the smart-home page opens DeviceDetailActivity with
 * the page the shipped config adapter maps to the product's category. Devices are stand-ins without a live
 * connection, so each page shows its frame in the offline state.
 */
public class DeviceDetailJobsTest extends DeviceAppTest {

    /** The cloud broker is up before the app starts (as on a phone); the light's points are in the cloud. */
    @org.junit.Before
    public void brokerAndLightPoints() throws Exception {
        // Runs before every test, so the broker is up before openSmartHome starts the app and its
        // device SDK.
        standin.CloudBroker.start();
        Map<String, Object> power = new LinkedHashMap<>();
        power.put("index", 0);
        power.put("name", "PowerSwitch");
        power.put("description", "开关");
        power.put("type", 1);
        server.store.put("cloud.datapoints.pid_smart_light", new ArrayList<>(java.util.Collections.singletonList(power)));
    }

    /**
     * Shared path for the pages that only need to open. It adds the device with SN "SN-" plus the
     * name, opens the home and clicks the card. It checks the activity, the exact fragment class
     * and the toolbar title, then returns the page. The cast throws if the page is not a
     * BaseNativeDetailFragment.
     */
    private BaseNativeDetailFragment open(String productId, String name, Class<?> page) throws Exception {
        // clickCard clicks the first card whose name matches. A name reused in the shared home
        // could therefore open an older device.
        cloudDevice(productId, "SN-" + name, name);
        openSmartHome();
        clickCard(name);
        // Passing the screen dump as the message makes a failure show what was on screen.
        assertTrue(app.screen(), app.current() instanceof DeviceDetailActivity);
        // Compares with equals on getClass, so a subclass of the expected page fails too.
        assertEquals(page, shownFragment().getClass());
        assertTrue(app.screen(), app.screen().contains("#toolbar_center_text \"" + name + "\""));
        return (BaseNativeDetailFragment) shownFragment();
    }

    @Test
    public void device_detail_host_cardOpensCategoryPage() throws Exception {
        // Same product as detail_light_ali, under a different name so the two cards stay apart.
        open("pid_smart_light", "灯A", AliLightDetailFragment.class);
    }

    @Test
    public void device_detail_base_offlineDeviceShowsOfflinePage() throws Exception {
        int id = cloudDevice("pid_socket", "SN-插座B", "插座B");
        // cloudDevice always adds the device online, so this PUT turns it offline before the app
        // loads the list.
        call("PUT", "/v2/device/device-modify-product-device-info/pid_socket/" + id, "{\"is_online\":false}");
        openSmartHome();
        clickCard("插座B");
        assertEquals(SocketDetailFragment.class, shownFragment().getClass());
        // The offline cover can appear after the page itself, so this waits up to 10 s. If the
        // text never shows, screenWith returns the last screen, and the assert below fails with
        // it.
        String s = screenWith("设备已离线");
        assertTrue(s, s.contains("设备已离线"));
    }

    /**
     * The air conditioner online on the broker, switched on from its page: a pick in the 模式 panel and one in the 风速
     * panel (they list the product's mode and wind_speed points) set the device's WorkMode and WindSpeed points, and the
     * page's mode and wind icons follow the device's report.
     */
    @Test
    public void detail_ac_ali() throws Exception {
        cn.aldevia.sdk.core.model.XLinkDataPoint[] values = airConditionPoints();
        int id = cloudDevice("pid_air_condition", "SN-空调C", "空调C");
        try (standin.CloudDevice ac = new standin.CloudDevice(id, "SN-空调C", values)) {
            openSmartHome();
            clickCard("空调C");
            assertEquals(AliAirConditionDetailFragment.class, shownFragment().getClass());
            // The power click goes out over the SDK's cloud session, so the session has to be up
            // first.
            awaitCloudSession();
            app.click("iv_device_on");
            // Waits for the mode control to show once the device is switched on.
            screenWith("#tv_mode");
            app.click("tv_mode");
            // "制热" is key 2 of the mode specs, so WorkMode at index 2 should become 2. "高风" below
            // is key 3 of the wind specs, so WindSpeed at index 3 should become 3.
            app.click("\"制热\"");
            app.click("tv_wind_speed");
            app.click("\"高风\"");
            // Polls up to 10 s until WindSpeed, the last pick, reads 3.
            // Integer.valueOf(3).equals(...) stays false rather than throwing while the value is
            // still null or 0.
            for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end && !Integer.valueOf(3).equals(ac.points.get(3).getValue()); ) app.settle();
            assertEquals(2, ac.points.get(2).getValue());
            assertEquals(3, ac.points.get(3).getValue());
            // One more settle lets the device's report reach the page before the icons are read.
            app.settle();
            // Robolectric records which drawable resource a background was created from. Heating
            // mode 2 should show ic_func_warm, and wind speed 3 should show ic_speed_high.
            assertEquals(context().getResources().getIdentifier("ic_func_warm", "drawable", context().getPackageName()),
                    org.robolectric.Shadows.shadowOf(app.find("iv_mode_icon").getBackground()).getCreatedFromResId());
            assertEquals(context().getResources().getIdentifier("ic_speed_high", "drawable", context().getPackageName()),
                    org.robolectric.Shadows.shadowOf(app.find("iv_wind_icon").getBackground()).getCreatedFromResId());
        }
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
        // Besides the page class, the light page must show its "on" control.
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

    /**
     * A four-way switch online on the broker (offline, its page is covered by 设备已离线): its page shows its own
     * toolbar and four buttons only, and no failure view.
     */
    @Test
    public void detail_switch() throws Exception {
        // The switch's four way points must be in the cloud before the page builds its thing
        // model.
        productPoints("pid_smart_switch", "PowerSwitch_1", "PowerSwitch_2", "PowerSwitch_3", "PowerSwitch_4");
        int id = cloudDevice("pid_smart_switch", "SN-开关L", "开关L");
        cn.aldevia.sdk.core.model.XLinkDataPoint[] ways = new cn.aldevia.sdk.core.model.XLinkDataPoint[4];
        // Four INT points at indices 0 to 3, all starting at 0.
        for (int i = 0; i < 4; i++) ways[i] = new cn.aldevia.sdk.core.model.XLinkDataPoint(i, cn.aldevia.sdk.core.model.DataPointValueType.INT, 0);
        String s;
        try (standin.CloudDevice device = new standin.CloudDevice(id, "SN-开关L", ways)) {
            openSmartHome();
            clickCard("开关L");
            assertEquals(SmartSwitchNewDetailFragment.class, shownFragment().getClass());
            s = screenWith("#btn_switch_four_fourth");
        }
        // The four-way layout must show while the one-, two- and three-way layouts do not. The
        // page must use its own toolbar instead of the smart-home one and show no load-failure
        // text.
        assertTrue(s, s.contains("#btn_switch_four_fourth") && !s.contains("#btn_switch_one") && !s.contains("#btn_switch_two_left")
                && !s.contains("#btn_switch_three_left") && !s.contains("#toolbar_smart_home") && !s.contains("加载失败"));
    }

    @Test
    public void detail_onestate() throws Exception {
        open("pid_door_sensor", "门磁M", OneStatusSensorDetailFragment.class);
    }

    /** The air conditioner set to 26 in a 20-degree room: its page shows 26, and + sets the device to 27. */
    @Test
    public void detail_ac_ali_tempAddRaisesTheSetTemperature() throws Exception {
        // Same points as detail_ac_ali: TargetTemperature at index 1 is 26f and CurrentTemperature
        // at index 6 is 20f.
        cn.aldevia.sdk.core.model.XLinkDataPoint[] values = airConditionPoints();
        int id = cloudDevice("pid_air_condition", "SN-空调Q", "空调Q");
        try (standin.CloudDevice ac = new standin.CloudDevice(id, "SN-空调Q", values)) {
            openSmartHome();
            clickCard("空调Q");
            assertEquals(AliAirConditionDetailFragment.class, shownFragment().getClass());
            awaitCloudSession();
            app.click("iv_device_on");
            // The shown "26" comes from TargetTemperature (index 1), not from the 20-degree room
            // reading at index 6.
            String s = screenWith("#tv_temp \"26\"");
            assertTrue(s, s.contains("#tv_temp \"26\""));
            app.click("iv_temp_add");
            // Plus should raise 26 to 27. The point is a FLOAT, so the check compares with Float
            // 27f; an Integer 27 would never equal it.
            for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end && !Float.valueOf(27f).equals(ac.points.get(1).getValue()); ) app.settle();
            assertEquals(27f, ac.points.get(1).getValue());
        }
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

    /** Waits up to 30 s for the SDK's cloud session (a device page's control goes out over it). */
    private void awaitCloudSession() {
        // Polls the SDK's connection state for up to 30 s. On timeout it returns without failing,
        // and the next step's assert reports the problem.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && cn.aldevia.sdk.v5.manager.XLinkCloudConnectionManager.getInstance()
                .getConnectionState() != cn.aldevia.sdk.v5.manager.CloudConnectionState.CONNECTED; ) app.settle();
    }

    /**
     * The air conditioner's data points, the same for every case (the app keeps a product's thing model once it has
     * it): off, set to 26, mode and wind speed 0 (the 模式 and 风速 panels list the mode and wind_speed specs), in a
     * 20-degree room. Returns the device's values.
     */
    private cn.aldevia.sdk.core.model.XLinkDataPoint[] airConditionPoints() {
        // Each row of points is name, type code and optional specs. The type codes line up with
        // the values below: 1 with BOOL, 5 with FLOAT, 4 with INT.
        List<Object> dps = new ArrayList<>();
        // Spec keys are the point's values as strings, for example "2" for 制热 and "3" for 高风.
        Map<String, String> modes = Map.of("1", "制冷", "2", "制热");
        Map<String, String> speeds = Map.of("1", "低风", "3", "高风");
        Object[][] points = {{"PowerSwitch", 1, null}, {"TargetTemperature", 5, null}, {"WorkMode", 4, modes}, {"WindSpeed", 4, speeds},
                {"mode", 4, modes}, {"wind_speed", 4, speeds}, {"CurrentTemperature", 5, null}};
        // Each point's index is its row number, so index i in the cloud matches values[i] on the
        // device.
        for (int i = 0; i < points.length; i++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("index", i);
            m.put("name", points[i][0]);
            m.put("description", points[i][0]);
            m.put("type", points[i][1]);
            // Only the enum-like rows (WorkMode, WindSpeed, mode, wind_speed) carry specs.
            if (points[i][2] != null) m.put("specs", points[i][2]);
            dps.add(m);
        }
        // Each call writes the same list again, so every test that uses it sees the same product.
        server.store.put("cloud.datapoints.pid_air_condition", dps);
        cn.aldevia.sdk.core.model.XLinkDataPoint[] values = new cn.aldevia.sdk.core.model.XLinkDataPoint[points.length];
        values[0] = new cn.aldevia.sdk.core.model.XLinkDataPoint(0, cn.aldevia.sdk.core.model.DataPointValueType.BOOL, false);
        values[1] = new cn.aldevia.sdk.core.model.XLinkDataPoint(1, cn.aldevia.sdk.core.model.DataPointValueType.FLOAT, 26f);
        // Indices 2 to 5 are WorkMode, WindSpeed, mode and wind_speed, all starting at 0.
        for (int i = 2; i < 6; i++) values[i] = new cn.aldevia.sdk.core.model.XLinkDataPoint(i, cn.aldevia.sdk.core.model.DataPointValueType.INT, 0);
        values[6] = new cn.aldevia.sdk.core.model.XLinkDataPoint(6, cn.aldevia.sdk.core.model.DataPointValueType.FLOAT, 20f);
        return values;
    }

    /** The data points the cloud knows for a product (its thing model is built from them). */
    private void productPoints(String productId, String... names) {
        // Unlike airConditionPoints, these entries have no index and give the type as the string
        // "int".
        List<Object> dps = new ArrayList<>();
        for (String n : names) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", n);
            m.put("type", "int");
            m.put("description", n);
            dps.add(m);
        }
        server.store.put("cloud.datapoints." + productId, dps);
    }

    /** Types a name into the shown rename dialog and confirms it. */
    private void renameInDialog(String name) {
        // Takes Robolectric's most recent dialog. The cast throws if the last dialog was not an
        // AlertDialog.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(context().getResources().getIdentifier("et_name", "id", context().getPackageName()))).setText(name);
        // The positive button confirms the name.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the save request and the page refresh run before the caller checks them.
        app.settle();
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> cloudProperties(int deviceId) {
        return (Map<String, Object>) ((CloudRoutes.Db) server.store.get("cloud")).devices.get(deviceId).get("properties");
    }

    @Test
    public void device_curtain_renameWays_trackNameIsSaved() throws Exception {
        // The dual-track curtain's points for its inner and outer tracks.
        productPoints("pid_standard_smart_curtain", "InnerCurtainOperation", "OuterCurtainOperation", "InnerCurtainPosition", "OuterCurtainPosition");
        int id = cloudDevice("pid_standard_smart_curtain", "SN-双轨T", "双轨T");
        openSmartHome();
        clickCard("双轨T");
        // Scoped to the shown fragment, because the detail pages behind it keep views with the
        // same ids.
        clickOnPage("tv_edit_way_name");
        assertEquals(EditWayNameFragment.class, shownFragment().getClass());
        ((RecyclerView) app.find("rv_way_name")).getChildAt(0).performClick();
        // The click on the first way row opens the rename dialog, which renameInDialog then picks
        // up.
        app.settle();
        renameInDialog("纱帘");
        // served checks the server log for the request, and the full log is the failure message.
        assertTrue(server.log.toString(), served("POST /v2/device/device-set-properties/pid_standard_smart_curtain/" + id));
        // String.valueOf prints the stored properties in the failure message and turns a missing
        // map into "null".
        assertTrue(String.valueOf(cloudProperties(id)), String.valueOf(cloudProperties(id)).contains("纱帘"));
        // The renamed way must show on the list row too.
        assertTrue(app.screen(), app.screen().contains("#tv_text \"纱帘\""));
    }

    @Test
    public void device_scenepanel_config_buttonPageRenamesTheButton() throws Exception {
        int id = cloudDevice("pid_scene_switch", "SN-面板U", "面板U");
        openSmartHome();
        clickCard("面板U");
        ((RecyclerView) app.find("rv_scene_panel_state")).getChildAt(1).performClick();
        // The second row of the panel's state list opens the config page for that button.
        app.settle();
        assertEquals(AliScenePanelConfigNewFragment.class, shownFragment().getClass());
        // The button has no scene bound yet.
        assertTrue(app.screen(), app.screen().contains("\"暂无场景\""));
        // A click on the name field opens the rename dialog.
        clickOnPage("et_scene_panel_btn_name");
        renameInDialog("回家键");
        assertTrue(server.log.toString(), served("POST /v2/device/device-set-properties/pid_scene_switch/" + id));
        assertTrue(app.screen(), app.screen().contains("\"回家键\""));
    }

    /**
     * The light page's "on" goes through NativeDeviceDetailPresenter to the light online on the cloud
     * broker once the SDK's cloud session is up; the light's report turns the page to its "on" state. The light's points
     * are in the cloud from the first test on (the device SDK keeps each product's data point template for the process).
     */
    @Test
    public void api_nativeDetail_lightPageSwitchesTheOnlineLight() throws Exception {
        // The light's points come from the before-test setup, so this case stores none of its own.
        int id = cloudDevice("pid_smart_light", "SN-LV", "灯V");
        try (standin.CloudDevice light = new standin.CloudDevice(id, "SN-LV",
                new cn.aldevia.sdk.core.model.XLinkDataPoint(0, cn.aldevia.sdk.core.model.DataPointValueType.BOOL, false))) {
            openSmartHome();
            clickCard("灯V");
            assertEquals(AliLightDetailFragment.class, shownFragment().getClass());
            awaitCloudSession();
            // The click is scoped to the shown page. Below, the page must switch to its "off"
            // control once the light reports it is on.
            clickOnPage("iv_light_changed_on");
            String s = screenWith("#iv_light_changed_off");
            // The command reached the device: point 0 is now TRUE.
            assertEquals(Boolean.TRUE, light.points.get(0).getValue());
            // Only the "off" control shows, which means the page took the device's report.
            assertTrue(s, s.contains("#iv_light_changed_off") && !s.contains("#iv_light_changed_on"));
        }
    }
}
