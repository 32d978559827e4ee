package cn.aldevia.smarthome_v2_android.ui.device;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.Map;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import cn.aldevia.base.activity.BaseFragmentActivity;
import cn.aldevia.base.fragment.FragmentLauncherActivity;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.AddDeviceBySnFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.AddDeviceFailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.AddDeviceNewNewFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.AddSubDeviceByGatewayFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.NetworkConfigFailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.NetworkConfigFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.NetworkConfigPreFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.WithoutGatewayFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.AddDeviceFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.AssignRoomFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.DeviceInfoFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.ScanDeviceFragment;
import standin.CloudRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home page's "+" on the device tab opens AddDeviceActivity; the grouped picker, the
 * product intro, the scan page (the LAN/gateway scan stand-ins find nothing), adding by serial number and the
 * room assignment, against the cloud stand-in.
 */
public class AddDeviceJobsTest extends DeviceAppTest {
    static {
        // the device SDK's LAN settings (as the SDK tests set them): its UDP server on a free port, discovery
        // broadcasts to the LAN device stand-ins' address
        System.setProperty("xlink.lan.listen", "0");
        try {
            System.setProperty("xlink.lan.broadcast", standin.LanDevice.ownAddress().getHostAddress());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    {
        // a home without a gateway: the picker offers the gateway group only while the home has none
        phone = "13970000002";
    }

    /** Smart-home page → "+" → gateway group → gateway product: the product intro. */
    private void openGatewayIntro() throws Exception {
        openSmartHome();
        app.click("iv_add");
        assertTrue(app.current() instanceof AddDeviceActivity);
        ((RecyclerView) app.find("rv_sort")).getChildAt(3).performClick();
        app.settle();
        ((RecyclerView) app.find("rv_category")).getChildAt(1).performClick();
        app.settle();
    }

    @Test
    public void device_add_host_plusOpensGroupedPicker() throws Exception {
        openSmartHome();
        app.click("iv_add");
        assertTrue(app.current() instanceof AddDeviceActivity);
        assertEquals(AddDeviceFragment.class, shownFragment().getClass());
    }

    @Test
    public void device_add_pick_grouped_onlyGatewayOutsideInstallMode() throws Exception {
        openSmartHome();
        app.click("iv_add");
        // lights group: TimesHomeAdapter lets no light category into the picker
        assertEquals(0, ((RecyclerView) app.current().findViewById(cn.aldevia.smarthome_v2_android.R.id.rv_category)).getAdapter().getItemCount());
        ((RecyclerView) app.find("rv_sort")).getChildAt(3).performClick();
        app.settle();
        String s = app.screen();
        assertTrue(s, s.contains("#tv_category_name \"网关\"") && s.contains("#tv_product_name \"网关\""));
    }

    @Test
    public void device_add_info_productIntroThenScan() throws Exception {
        openGatewayIntro();
        assertEquals(DeviceInfoFragment.class, shownFragment().getClass());
        assertEquals("接通网关电源，待指示灯闪烁后点击下一步", text("tv_text"));
        app.click("btn_next");
        assertEquals(ScanDeviceFragment.class, shownFragment().getClass());
    }

    @Test
    public void device_add_sn_subscribesAndAddsToHomeThenAssignRoom() throws Exception {
        phone = "13970000003"; // the gateway added here stays in this home
        openGatewayIntro();
        app.click("btn_next");
        app.click("tv_add_device_input_sn");
        assertEquals(AddDeviceBySnFragment.class, shownFragment().getClass());
        type("et_add_device_sn", "GW7001");
        app.click("btn_add_device_add_gateway");
        assertTrue(app.screen() + server.log, served("/v2/device/device-subscribe-by-sn/"));
        CloudRoutes.Db db = (CloudRoutes.Db) server.store.get("cloud");
        Map<String, Object> gw = null;
        for (Map<String, Object> d : db.devices.values()) if ("GW7001".equals(d.get("sn"))) gw = d;
        assertEquals(homeId, gw.get("home_id"));
        assertEquals(AssignRoomFragment.class, shownFragment().getClass());
    }

    @Test
    public void device_add_assignRoom_pickedRoomGetsTheDeviceAndFlowEnds() throws Exception {
        phone = "13970000004";
        cloudHome();
        String roomId = call("POST", "/v2/home/home-room-create/" + homeId, "{\"name\":\"书房\"}").get("id").getAsString();
        openGatewayIntro();
        app.click("btn_next");
        app.click("tv_add_device_input_sn");
        type("et_add_device_sn", "GW7004");
        app.click("btn_add_device_add_gateway");
        assertEquals(AssignRoomFragment.class, shownFragment().getClass());
        app.click("\"添加房间\"");
        assertTrue(app.screen(), app.screen().contains("#et_name hint \"请输入房间名称\""));
        app.click("btn_cancel");
        // the home's rooms: its default room first, then 书房
        RecyclerView rooms = (RecyclerView) app.find("rv");
        for (int i = 0; i < rooms.getChildCount(); i++) {
            java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
            rooms.getChildAt(i).findViewsWithText(found, "书房", android.view.View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) rooms.getChildAt(i).performClick();
        }
        app.settle();
        assertTrue(served("/v2/home/home-room-add-single-device/" + homeId + "/" + roomId));
        assertTrue(app.current().isFinishing() || !(app.current() instanceof AddDeviceActivity));
    }

    @Test
    public void device_add_sn_emptySerialIsRefused() throws Exception {
        openGatewayIntro();
        app.click("btn_next");
        app.click("tv_add_device_input_sn");
        int before = server.log.size();
        app.click("btn_add_device_add_gateway");
        assertEquals(AddDeviceBySnFragment.class, shownFragment().getClass());
        for (String l : server.log.subList(before, server.log.size())) assertFalse(l, l.contains("subscribe-by-sn"));
    }

    /**
     * The sub-device page of the gateway, opened on the add-device screen the way
     * DeviceUtil.checkIfDeviceGatewaySupportSubscribedMethod opens it (the shipped config never reaches it: no install
     * mode, and outside it TimesHomeAdapter lets only gateways into the picker). The gateway already reports one
     * light that is in no home yet.
     */
    private void openSubDevicesOfGateway(String productId, String sn) throws Exception {
        int gw = cloudDevice("pid_gateway", "GW-" + sn, "网关" + sn);
        int sub = call("POST", "/v2/device/device-subscribe-by-sn/" + userId, "{\"product_id\":\"" + productId + "\",\"sn\":\"" + sn + "\"}").get("id").getAsInt();
        call("PUT", "/v2/device/device-modify-product-device-info/" + productId + "/" + sub, "{\"name\":\"子设备" + sn + "\"}");
        ((CloudRoutes.Db) server.store.get("cloud")).devices.get(sub).put("gateway_id", gw);
        openSmartHome();
        app.click("iv_add");
        ((BaseFragmentActivity) app.current()).showHideFragment(AddSubDeviceByGatewayFragment.newInstance(productId, String.valueOf(gw), null));
        app.settle();
    }

    @Test
    public void device_add_subByGateway_pickedSubDeviceJoinsTheHome() throws Exception {
        phone = "13970000007";
        openSubDevicesOfGateway("pid_socket", "SUB7001"); // the room page shows the product's guide image
        assertEquals(AddSubDeviceByGatewayFragment.class, shownFragment().getClass());
        RecyclerView rv = (RecyclerView) app.find("rv_add_sub_device");
        assertTrue(app.screen() + rv.getAdapter().getItemCount(), app.screen().contains("子设备SUB7001"));
        ((RecyclerView) app.find("rv_add_sub_device")).getChildAt(0).performClick();
        app.settle();
        assertTrue(server.log.toString(), served("POST /v2/home/home-add-device/" + homeId));
        assertEquals(AssignRoomFragment.class, shownFragment().getClass());
    }

    /** The phone is on a Wi-Fi network with internet (the network the sub-device is to join). */
    private static void onWifi(String ssid) {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("\"" + ssid + "\"");
        shadowOf(info).setBSSID("a0:b1:c2:d3:e4:f5");
        shadowOf((WifiManager) context().getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /** Sub-device page → "Wi-Fi config" → intro → next: the configuration page on the phone's Wi-Fi. */
    private void openNetworkConfig(String sn) throws Exception {
        openSubDevicesOfGateway("pid_air_condition", sn);
        onWifi("家里WiFi");
        assertTrue(app.screen(), app.screen().contains("#tv_add_sub_device_wifi_config \"配置网络\""));
        clickOnPage("tv_add_sub_device_wifi_config");
        assertTrue(app.current() instanceof FragmentLauncherActivity);
        assertEquals(NetworkConfigPreFragment.class, shownFragment().getClass());
        assertTrue(app.screen(), app.screen().contains("#toolbar_center_text \"配置网络\"") && app.screen().contains("#tv_text \"接通空调电源，待指示灯闪烁后点击下一步\""));
        clickOnPage("btn_retry");
        assertEquals(NetworkConfigFragment.class, shownFragment().getClass());
    }

    /** The sub-device page's "Wi-Fi config" opens the intro of the product's configuration; "next" leads on. */
    @Test
    public void device_netcfg_pre_wifiConfigOpensTheIntro() throws Exception {
        phone = "13970000016";
        openNetworkConfig("SUB7016");
    }

    /** Off Wi-Fi the configuration page shows its 配置WIFI panel only, not the Wi-Fi form beside it. */
    @Test
    public void device_netcfg_run_offWifiShowsTheSetWifiPanelOnly() throws Exception {
        phone = "13970000019";
        openSubDevicesOfGateway("pid_air_condition", "SUB7019");
        clickOnPage("tv_add_sub_device_wifi_config");
        clickOnPage("btn_retry");
        String s = app.screen();
        assertTrue(s, s.contains("#btn_set_wifi \"配置WIFI\"") && !s.contains("#et_password") && !s.contains("#btn_next_step"));
    }

    @Test
    public void device_netcfg_run_deviceJoinsTheWifi() throws Exception {
        phone = "13970000008";
        openNetworkConfig("SUB7002");
        assertEquals("家里WiFi", text("et_wifi_name"));
        typeOnPage("et_password", "12345678");
        clickOnPage("btn_next_step");
        assertTrue(app.current() instanceof AddDeviceActivity);
        assertEquals(AddSubDeviceByGatewayFragment.class, shownFragment().getClass());
    }

    @Test
    public void device_netcfg_fail_wrongKeyShowsTheFailurePage() throws Exception {
        phone = "13970000008";
        openNetworkConfig("SUB7003");
        typeOnPage("et_password", "1234");
        clickOnPage("btn_next_step");
        assertTrue(app.current() instanceof FragmentLauncherActivity);
        assertEquals(NetworkConfigFailFragment.class, shownFragment().getClass());
    }

    @Test
    public void device_add_noGateway_confirmReturnsToPicker() throws Exception {
        openSmartHome();
        app.click("iv_add");
        AddDeviceFragment picker = (AddDeviceFragment) shownFragment();
        // as AbsAddDeviceFragment.navigateWithoutGatewayPage opens it for a sub-device product in a home without gateway
        ((BaseFragmentActivity) app.current()).showHideWithTarget(picker, WithoutGatewayFragment.newInstance(), 0x1000);
        app.settle();
        assertEquals(WithoutGatewayFragment.class, shownFragment().getClass());
        clickOnPage("btn_confirm");
        assertEquals(AddDeviceFragment.class, shownFragment().getClass());
    }

    @Test
    public void device_add_fail_gatewayOfAnotherHomeShowsTheFailurePage() throws Exception {
        phone = "13970000009";
        cloudDevice("pid_gateway", "GW7109", "别家网关");
        phone = "13970000010";
        openGatewayIntro();
        app.click("btn_next");
        app.click("tv_add_device_input_sn");
        type("et_add_device_sn", "GW7109");
        app.click("btn_add_device_add_gateway");
        assertEquals(AddDeviceFailFragment.class, shownFragment().getClass());
        assertTrue(toastText(), toastText().contains("设备已被添加到其他家庭"));
    }

    /**
     * The Aliyun Wi-Fi config page (vendor's, not here) hands the activity its result the way the system does; the
     * pair page then asks the Aliyun API for the product, which the stand-in refuses: the refusal is shown and the
     * flow returns to the picker.
     */
    @Test
    public void device_add_pair_aliConfigResultEndsInTheCloudsRefusal() throws Exception {
        openSmartHome();
        app.click("iv_add");
        android.content.Intent data = new android.content.Intent().putExtra("productKey", "a1StandInPk").putExtra("deviceName", "dn7011").putExtra("token", "tk");
        ((AddDeviceActivity) app.current()).onActivityResult(AddDeviceActivity.REQUEST_CODE_DEVICE, android.app.Activity.RESULT_OK, data);
        app.settle();
        assertTrue(toastText(), toastText().contains("阿里云IoT平台不可用"));
        assertEquals(AddDeviceFragment.class, shownFragment().getClass());
    }

    /**
     * The category-list picker, which AddDeviceActivity.createFragment picks when the category config has no groups
     * (the shipped one has them): with the gateway as the only category and product it goes straight to its intro.
     */
    @Test
    public void device_add_pick_singleGatewayProductOpensItsIntro() throws Exception {
        openSmartHome();
        app.click("iv_add");
        ((BaseFragmentActivity) app.current()).showHideFragment(AddDeviceNewNewFragment.newInstance());
        app.settle();
        assertEquals(DeviceInfoFragment.class, shownFragment().getClass());
        assertEquals("接通网关电源，待指示灯闪烁后点击下一步", text("tv_text"));
    }

    /**
     * A sub-device product while the home's gateway is offline: the add flow's gateway check
     * (DeviceUtil.checkIfDeviceGatewaySupportSubscribedMethod, as the product intro calls it for a non-gateway product;
     * the shipped picker offers gateways only) shows the gateway-offline page; its back item closes it.
     */
    @Test
    public void device_add_gatewayOffline_subDeviceWaitsForTheGateway() throws Exception {
        phone = "13970000013";
        int gw = cloudDevice("pid_gateway", "GW7113", "离线网关");
        call("PUT", "/v2/device/device-modify-product-device-info/pid_gateway/" + gw, "{\"is_online\":false}");
        openSmartHome();
        app.click("iv_add");
        assertTrue(cn.aldevia.smarthome_v2_android.utils.DeviceUtil.checkIfDeviceGatewaySupportSubscribedMethod((BaseFragmentActivity) app.current(),
                cn.aldevia.smarthome_v2_android.configs.ProductConfigHelper.getInstance().getProductConfigByProductId("pid_smart_light"), null, null));
        app.settle();
        assertEquals(cn.aldevia.smarthome_v2_android.ui.device.fragment.GatewayOfflineFragment.class, shownFragment().getClass());
        assertTrue(app.screen(), app.screen().contains("#tv_text \"网关离线\""));
        clickOnPage("toolbar_left_item");
        assertEquals(AddDeviceFragment.class, shownFragment().getClass());
    }

    /** The "gateway added" page (nothing in the program opens it): "add device" starts a new add-device flow. */
    @Test
    public void device_add_gatewayOk_addDeviceStartsANewFlow() throws Exception {
        openSmartHome();
        app.click("iv_add");
        android.app.Activity first = app.current();
        ((BaseFragmentActivity) first).showHideFragment(cn.aldevia.smarthome_v2_android.ui.device.fragment.AddGatewaySucFragment.newInstance());
        app.settle();
        clickOnPage("btn_add_device");
        assertTrue(first.isFinishing());
        assertTrue(app.current() instanceof AddDeviceActivity && app.current() != first);
    }

    /**
     * A scanned device QR code (pk/dn) handed back to the picker as the scan screen's result would be (the toolbar
     * entry is off in the shipped config, and the result path is only started by the unused camera-permission
     * request): a product key no product of the config carries is refused.
     */
    @Test
    public void device_add_qr_unknownProductKeyIsRefused() throws Exception {
        openSmartHome();
        app.click("iv_add");
        android.content.Intent scanned = new android.content.Intent().putExtra("data", "https://link.example/qr?pk=a1UnknownPk&dn=dn7014");
        shownFragment().onActivityResult(0x12, android.app.Activity.RESULT_OK, scanned);
        app.settle();
        assertTrue(toastText(), toastText().contains("配置文件不存在该设备，productKey：a1UnknownPk"));
        assertEquals(AddDeviceFragment.class, shownFragment().getClass());
    }

    /** A scanned QR code (handed back as above) with an Ali product's key, the air conditioner's: the Aliyun config page gets it. */
    @Test
    public void device_add_qr_aliProductKeyOpensTheConfigPage() throws Exception {
        openSmartHome();
        app.click("iv_add");
        android.content.Intent scanned = new android.content.Intent().putExtra("data", "https://link.example/qr?pk=a1TmAirCd01&dn=dn7015");
        shownFragment().onActivityResult(0x12, android.app.Activity.RESULT_OK, scanned);
        android.content.Intent config = shadowOf(app.current()).getNextStartedActivityForResult().intent;
        assertEquals("link://router/connectConfig", config.getDataString());
        assertEquals("a1TmAirCd01", config.getStringExtra("productKey"));
        assertEquals("dn7015", config.getStringExtra("deviceName"));
    }

    /**
     * Adding a Wi-Fi/BLE device: its only trigger, AbsAddDeviceFragment.voicePanelProcess, is never called; it is started
     * on the picker as that caller would, with the shipped config's Wi-Fi product. Bluetooth is off, so it asks to turn
     * it on; on OK the Wi-Fi page shows the phone's network; "next" hands the device (the product's Ali key) and the
     * network to the Aliyun provisioning stand-in; no device answers, so after the page's 60 s the failure is shown and
     * the page stays.
     */
    @Test
    public void device_add_wifiBle_bluetoothThenWifiPageShowsTheTimeout() throws Exception {
        openSmartHome();
        app.click("iv_add");
        androidx.fragment.app.Fragment picker = shownFragment();
        java.lang.reflect.Field product = cn.aldevia.smarthome_v2_android.ui.device.fragment.AbsAddDeviceFragment.class.getDeclaredField("mProduct");
        product.setAccessible(true);
        product.set(picker, cn.aldevia.smarthome_v2_android.configs.ProductConfigHelper.getInstance().getProductConfigByProductId("pid_air_condition"));
        java.lang.reflect.Method start = cn.aldevia.smarthome_v2_android.ui.device.fragment.AbsAddDeviceFragment.class.getDeclaredMethod("voicePanelProcess");
        start.setAccessible(true);
        onWifi("家里WiFi");
        start.invoke(picker);
        assertEquals(android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(app.current()).getNextStartedActivityForResult().intent.getAction());
        picker.onActivityResult(0x555, android.app.Activity.RESULT_OK, null);
        app.settle();
        assertEquals(cn.aldevia.smarthome_v2_android.ui.device.fragment.WifiPairFragment.class, shownFragment().getClass());
        assertEquals("家里WiFi", text("et_ssid"));
        typeOnPage("et_password", "12345678");
        clickOnPage("btn_next");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(60));
        app.settle();
        assertTrue(toastText(), toastText().contains("配网失败 timeout"));
        assertEquals(cn.aldevia.smarthome_v2_android.ui.device.fragment.WifiPairFragment.class, shownFragment().getClass());
    }

    /**
     * The gateway intro's "next" starts the XLink LAN scan for the gateway product; the LAN gateway stand-in answers
     * it and is listed (by MAC) while the spinner turns; picking it and "add" stops the scan and opens the pair page.
     */
    @Test
    public void device_add_scan_lanGatewayIsListedAndPicked() throws Exception {
        phone = "13970000014";
        standin.CloudBroker.start();
        openGatewayIntro();
        try (standin.LanDevice gw = new standin.LanDevice("AABBCC007014", "pid_gateway")) {
            System.setProperty("xlink.lan.port", String.valueOf(gw.port()));
            app.click("btn_next");
            assertEquals(ScanDeviceFragment.class, shownFragment().getClass());
            android.view.View spinner = app.find("iv_scanning");
            assertEquals(android.view.View.VISIBLE, spinner.getVisibility());
            long end = System.currentTimeMillis() + 10000;
            while (!app.screen().toUpperCase().contains("AABBCC007014") && System.currentTimeMillis() < end) app.settle();
            assertTrue(app.screen(), app.screen().toUpperCase().contains("AABBCC007014"));
            RecyclerView found = (RecyclerView) app.find("rv_scan_device_result"); // shown once it lists a device
            found.getChildAt(0).performClick();
            app.settle();
            cn.rallador.app.c.utils.Utils.resetLastClickTime();
            app.find("btn_add_device").performClick();
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); // the pair page opens at once; its pairing goes on
            assertEquals(android.view.View.GONE, spinner.getVisibility());
            assertEquals(cn.aldevia.smarthome_v2_android.ui.device.fragment.PairDeviceFragment.class, shownFragment().getClass());
            // the pair page adds it (pairing, local session, cloud subscription, home) and asks for its room
            for (long until = System.currentTimeMillis() + 20000; !(shownFragment() instanceof AssignRoomFragment) && System.currentTimeMillis() < until; ) app.settle();
            assertEquals(app.screen(), AssignRoomFragment.class, shownFragment().getClass());
            assertTrue(gw.paired);
            assertTrue(served("POST /v2/home/home-add-device/" + homeId));
        }
    }

    /**
     * The picker's routing of a tapped product (AbsAddDeviceFragment.handleSelectedProduct, as the product cell's
     * tap calls it) for an XLink sub-device product in a home without a gateway (the shipped picker lists gateways
     * only): the "add a gateway first" page instead of the product intro.
     */
    @Test
    public void device_add_route_subDeviceWithoutGatewayGoesToTheNoGatewayPage() throws Exception {
        openSmartHome();
        app.click("iv_add");
        androidx.fragment.app.Fragment picker = shownFragment();
        cn.aldevia.smarthome_v2_android.configs.entities.ProductConfig light =
                cn.aldevia.smarthome_v2_android.configs.ProductConfigHelper.getInstance().getProductConfigByProductId("pid_smart_light");
        java.lang.reflect.Field product = cn.aldevia.smarthome_v2_android.ui.device.fragment.AbsAddDeviceFragment.class.getDeclaredField("mProduct");
        product.setAccessible(true);
        product.set(picker, light);
        java.lang.reflect.Method route = cn.aldevia.smarthome_v2_android.ui.device.fragment.AbsAddDeviceFragment.class
                .getDeclaredMethod("handleSelectedProduct", cn.aldevia.smarthome_v2_android.configs.entities.ProductConfig.class);
        route.setAccessible(true);
        route.invoke(picker, light);
        app.settle();
        assertEquals(WithoutGatewayFragment.class, shownFragment().getClass());
    }
}
