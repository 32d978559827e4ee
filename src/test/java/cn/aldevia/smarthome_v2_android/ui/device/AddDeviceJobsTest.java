package cn.aldevia.smarthome_v2_android.ui.device;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.Map;

import cn.aldevia.smarthome_v2_android.ui.device.fragment.AddDeviceBySnFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.AddDeviceFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.AssignRoomFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.DeviceInfoFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.ScanDeviceFragment;
import standin.CloudRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs device.add.*: the home page's "+" on the device tab opens AddDeviceActivity; the grouped picker, the
 * product intro, the scan page (the LAN/gateway scan stand-ins find nothing), adding by serial number and the
 * room assignment, against the cloud stand-in.
 */
public class AddDeviceJobsTest extends DeviceAppTest {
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
        assertEquals(0, ((RecyclerView) app.find("rv_category")).getAdapter().getItemCount());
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
        ((RecyclerView) app.find("rv")).getChildAt(0).performClick();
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
}
