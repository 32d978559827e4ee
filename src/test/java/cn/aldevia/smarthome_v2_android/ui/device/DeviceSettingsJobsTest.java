package cn.aldevia.smarthome_v2_android.ui.device;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import cn.aldevia.smarthome_v2_android.ui.device.fragment.DeviceDetailBelongFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.MoreSettingFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.RenameDeviceFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.SelectSharedMemberFragment;
import standin.CloudRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The detail page's toolbar "more" opens the settings rows of the device. */
public class DeviceSettingsJobsTest extends DeviceAppTest {

    private int openSettings(String productId, String name) throws Exception {
        int id = cloudDevice(productId, "SN-" + name, name);
        openSmartHome();
        clickCard(name);
        app.click("toolbar_right_item");
        assertEquals(MoreSettingFragment.class, shownFragment().getClass());
        return id;
    }

    /** The cloud MQTT broker is up before the app starts, as the cloud is: the SDK connects at its first try. */
    @org.junit.Before
    public void cloudUp() throws Exception {
        standin.CloudBroker.start();
    }

    private void row(int index) {
        ((RecyclerView) app.find("rv_more_setting")).getChildAt(index).performClick();
        app.settle();
    }

    private Map<String, Object> cloudDeviceRecord(int id) {
        return ((CloudRoutes.Db) server.store.get("cloud")).devices.get(id);
    }

    @Test
    public void device_settings_rowsOfTheDevice() throws Exception {
        openSettings("pid_smart_light", "设置灯T");
        String s = app.screen();
        assertTrue(s, s.contains("\"设备名称\"") && s.contains("\"设置灯T\"") && s.contains("\"MAC地址\"") && s.contains("\"SN-设置灯T\""));
    }

    /** The home's only device deleted: back on the device list, its card is gone and the list shows no devices. */
    @Test
    public void device_settings_deleteRemovesFromHome() throws Exception {
        phone = "13970000013";
        int id = openSettings("pid_socket", "删插座U");
        app.click("tv_delete_device");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        assertTrue(served("DELETE /v2/home/"));
        assertNull(cloudDeviceRecord(id).get("home_id"));
        assertTrue(app.screen(), app.current() instanceof cn.rallador.app.c.view.activity.DemoHomeActivity
                && !app.screen().contains("删插座U") && app.screen().contains("还没有添加设备"));
    }

    @Test
    public void device_settings_rename_savesNewName() throws Exception {
        int id = openSettings("pid_smart_light", "改名灯V");
        row(0);
        assertEquals(RenameDeviceFragment.class, shownFragment().getClass());
        typeOnPage("et_device_name", "改名后灯V");
        clickOnPage("toolbar_right_item");
        assertEquals("改名后灯V", cloudDeviceRecord(id).get("name"));
        assertEquals(MoreSettingFragment.class, shownFragment().getClass());
    }

    @Test
    public void device_settings_rename_emptyNameIsRefused() throws Exception {
        int id = openSettings("pid_smart_light", "空名灯W");
        row(0);
        typeOnPage("et_device_name", "  ");
        clickOnPage("toolbar_right_item");
        assertEquals(RenameDeviceFragment.class, shownFragment().getClass());
        assertEquals("空名灯W", cloudDeviceRecord(id).get("name"));
    }

    @Test
    public void device_settings_belong_sharePageListsMembers() throws Exception {
        openSettings("pid_smart_light", "共享灯X");
        row(1);
        assertEquals(DeviceDetailBelongFragment.class, shownFragment().getClass());
    }

    @Test
    public void device_settings_belong_moveToAnotherRoom() throws Exception {
        phone = "13970000005";
        cloudHome();
        String roomId = call("POST", "/v2/home/home-room-create/" + homeId, "{\"name\":\"卧室\"}").get("id").getAsString();
        openSettings("pid_smart_light", "搬家灯Y");
        row(2);
        assertEquals(DeviceDetailBelongFragment.class, shownFragment().getClass());
        RecyclerView rooms = shownFragment().getView().findViewById(context().getResources().getIdentifier("recycler_view", "id", context().getPackageName()));
        rooms.getChildAt(0).performClick();
        app.settle();
        clickOnPage("toolbar_right_item");
        assertTrue(server.log.toString(), served("/v2/home/home-room-add-single-device/" + homeId + "/" + roomId));
    }

    /**
     * Two devices shared with one member from their pages both stay on the member's page (成员管理 -> the member); the
     * first one's 共享设备 page lists the member again, and taking that share back leaves the member the second device.
     */
    @Test
    public void device_settings_shareSelect_pickedMemberGetsTheDevice() throws Exception {
        phone = "13970000006";
        cloudMember("13970000106");
        cloudDevice("pid_socket", "SN-分享插座Z", "分享插座Z");
        openSettings("pid_smart_light", "分享灯Z");
        row(1);
        shareWithTheMember();
        backToTheList();
        clickCard("分享插座Z");
        app.click("toolbar_right_item");
        row(1);
        shareWithTheMember();
        backToTheList();
        String member = memberPage();
        assertTrue(member, member.contains("\"分享灯Z\"") && member.contains("\"分享插座Z\""));
        app.back();
        app.back();
        clickCard("分享灯Z");
        app.click("toolbar_right_item");
        row(1);
        assertTrue(app.screen(), app.screen().contains("#tv_name \"member0106\""));
        app.click("iv_pick");
        app.click("\"确定\"");
        assertEquals("设备权限修改成功", toastText());
        backToTheList();
        member = memberPage();
        assertTrue(member, !member.contains("\"分享灯Z\"") && member.contains("\"分享插座Z\""));
    }

    /** From a device's 共享设备 page: 共享设备, the member picked, 保存; back on the page, the member is listed. */
    private void shareWithTheMember() {
        clickOnPage("view_share_device");
        assertEquals(SelectSharedMemberFragment.class, shownFragment().getClass());
        // the member list, with no empty state (加载失败) under it
        assertTrue(app.screen(), app.screen().contains("member0106") && !app.screen().contains("#layout_empty_view"));
        RecyclerView members = shownFragment().getView().findViewById(context().getResources().getIdentifier("rv_members", "id", context().getPackageName()));
        members.getChildAt(0).performClick();
        clickOnPage("toolbar_right_item");
        assertTrue(server.log.toString(), served("POST /v2/home/home-set-members-device-authorities/" + homeId));
        assertEquals(DeviceDetailBelongFragment.class, shownFragment().getClass());
        assertTrue(app.screen(), app.screen().contains("#tv_name \"member0106\""));
    }

    /** From a device's 共享设备 page back to the device list: its settings, its page, the list. */
    private void backToTheList() {
        app.back();
        app.back();
        app.back();
        assertTrue(app.screen(), app.current() instanceof cn.rallador.app.c.view.activity.DemoHomeActivity);
    }

    /** The member's page as 成员管理 shows it: the devices shared with the member. */
    private String memberPage() {
        app.click("tv_home_name_multi_style");
        app.click("\"member0106\"");
        return app.screen();
    }

    @Test
    public void device_gateway_subList_offlineGatewayIsRefused() throws Exception {
        int id = cloudDevice("pid_gateway", "SN-管理网关A", "管理网关A");
        call("PUT", "/v2/device/device-modify-product-device-info/pid_gateway/" + id, "{\"is_online\":false}");
        openSmartHome();
        clickCard("管理网关A");
        app.click("toolbar_right_item");
        row(3);
        assertEquals(MoreSettingFragment.class, shownFragment().getClass());
        assertTrue(app.screen(), app.screen().contains("网关不在线，无法使用设备管理"));
    }

    /**
     * Returns the gateway's id. The cloud MQTT broker (the served Moquette broker on the cloud port the program configures) is up, so the SDK
     * opens the cloud session of the gateway the cloud reports online: "device manager" lists the gateway's
     * sub-devices.
     */
    private int openOnlineGatewayManager(String name, String subSn) throws Exception {
        int gw = cloudDevice("pid_gateway", "SN-" + name, name);
        int sub = cloudDevice("pid_smart_light", subSn, "子灯" + subSn);
        ((CloudRoutes.Db) server.store.get("cloud")).devices.get(sub).put("gateway_id", gw);
        openSmartHome();
        // the SDK's cloud session reports the gateway online in real time; the settings page reads the cached state
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && !cn.aldevia.smarthome_v2_android.utils.DeviceUtil.isDeviceOnline(
                cn.aldevia.cache.device.DeviceCacheManager.getInstance().getDeviceCacheHelper().getCloneDataByKey(String.valueOf(gw))); ) {
            app.settle();
        }
        clickCard(name);
        app.click("toolbar_right_item");
        row(3);
        return gw;
    }

    @Test
    public void device_gateway_subList_onlineGatewayListsItsSubDevices() throws Exception {
        phone = "13970000011";
        openOnlineGatewayManager("在线网关B", "SUB7011");
        assertTrue(app.screen(), app.current() instanceof cn.aldevia.base.fragment.FragmentLauncherActivity);
        assertTrue(app.screen(), app.screen().contains("子灯SUB7011"));
    }

    /** The gateway online on the broker holds its sub-device: it leaves the gateway and the gateway's list. */
    @Test
    public void device_gateway_exitSub_subDeviceLeavesTheGateway() throws Exception {
        phone = "13970000012";
        int gw = openOnlineGatewayManager("在线网关C", "D0D0D0007012");
        try (standin.CloudDevice gateway = new standin.CloudDevice(gw, "SN-在线网关C")) {
            gateway.subDevices.add(new String[]{"D0D0D0007012", "pid_smart_light"});
            clickOnPage("toolbar_right_item");
            assertEquals(cn.aldevia.smarthome_v2_android.ui.device.fragment.ExitSubDeviceFragment.class, shownFragment().getClass());
            RecyclerView subs = shownFragment().getView().findViewById(context().getResources().getIdentifier("rv_add_sub_device", "id", context().getPackageName()));
            subs.getChildAt(0).performClick();
            app.settle();
            clickOnPage("toolbar_right_item");
            // the unpair command goes to the gateway over the cloud; the gateway's answer closes the page
            for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && !"退网指令已发送".equals(toastText()); ) app.settle();
            assertEquals("退网指令已发送", toastText());
            assertTrue(gateway.subDevices.isEmpty());
            row(3);
            assertTrue(app.screen(), app.screen().contains("网关下暂无子设备") && !app.screen().contains("子灯D0D0D0007012"));
        }
    }
}
