package cn.aldevia.smarthome_v2_android.ui.device;

import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The smart-home page's device tab (with the presenter that loads its list). */
public class DeviceListJobsTest extends DeviceAppTest {

    @Test
    public void device_list_showsTheHomesDevices() throws Exception {
        cloudDevice("pid_smart_light", "SN-LA", "列表灯A");
        cloudDevice("pid_door_sensor", "SN-LB", "列表门磁B");
        openSmartHome();
        assertTrue(served("GET /v2/home/" + homeId + "/devices"));
        String s = app.screen();
        assertTrue(s, s.contains("#tv_name \"列表灯A\"") && s.contains("#tv_name \"列表门磁B\""));
        // the cloud lists them online; the device SDK finds no link to them and reports them offline
        s = screenWith("#tv_status \"离线\"");
        assertTrue(s, s.contains("#tv_status \"离线\""));
    }

    /**
     * A socket (a product of its own: the device SDK keeps each product's data point template for the process) online
     * on the cloud broker with its switch off: its card shows the power icon of the category's rule
     * (PowerSwitch, the point the device reports); each tap on it switches the device, and the card shows each state
     * the device reports (on, off, on again within seconds: a report repeating an earlier one is not a duplicate).
     */
    @Test
    public void device_list_cardPowerTapSwitchesTheDevice() throws Exception {
        phone = "13970000018";
        standin.CloudBroker.start();
        java.util.Map<String, Object> power = new java.util.LinkedHashMap<>();
        power.put("index", 0);
        power.put("name", "PowerSwitch");
        power.put("description", "开关");
        power.put("type", 1);
        server.store.put("cloud.datapoints.pid_standard_smart_socket", new java.util.ArrayList<>(java.util.Collections.singletonList(power)));
        int id = cloudDevice("pid_standard_smart_socket", "SN-LE", "卡片插座E");
        try (standin.CloudDevice socket = new standin.CloudDevice(id, "SN-LE",
                new cn.aldevia.sdk.core.model.XLinkDataPoint(0, cn.aldevia.sdk.core.model.DataPointValueType.BOOL, false))) {
            openSmartHome();
            // the SDK reaches the broker, up only since this test, at its next retry (they grow to 16 s apart)
            for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && !app.screen().contains("#tv_status \"已关闭\""); ) app.settle();
            String s = app.screen();
            assertTrue(s, s.contains("#tv_name \"卡片插座E\"") && s.contains("#tv_status \"已关闭\""));
            View icon = app.find("iv_power");
            assertTrue(s, icon.isShown() && icon.getWidth() > 0 && icon.getHeight() > 0);
            for (int tap = 1; tap <= 5; tap++) {
                Boolean on = tap % 2 == 1;
                String status = on ? "#tv_status \"已开启\"" : "#tv_status \"已关闭\"";
                app.click("iv_power");
                for (long end = System.currentTimeMillis() + 30000; !on.equals(socket.points.get(0).getValue()) && System.currentTimeMillis() < end; ) app.settle();
                assertEquals("tap " + tap, on, socket.points.get(0).getValue());
                s = screenWith(status);
                assertTrue("tap " + tap + "\n" + s, s.contains(status));
            }
        }
    }

    /** The filter bar's popup: picking a room and confirming leaves only that room's devices on the list. */
    @Test
    public void device_list_roomFilterShowsOnlyThatRoomsDevices() throws Exception {
        phone = "13970000015";
        cloudHome();
        String roomId = call("POST", "/v2/home/home-room-create/" + homeId, "{\"name\":\"客厅\"}").get("id").getAsString();
        int inRoom = cloudDevice("pid_smart_light", "SN-LC", "客厅灯C");
        cloudDevice("pid_socket", "SN-LD", "别处插座D");
        call("POST", "/v2/home/home-room-add-single-device/" + homeId + "/" + roomId, "{\"device_id\":" + inRoom + "}");
        openSmartHome();
        app.click("cl_filter");
        PopupWindow popup = org.robolectric.Shadows.shadowOf((android.app.Application) context().getApplicationContext()).getLatestPopupWindow();
        RecyclerView rooms = popup.getContentView().findViewById(context().getResources().getIdentifier("recycler_room", "id", context().getPackageName()));
        app.settle();
        // "all rooms" first, then the rooms holding devices (the default room holds the socket)
        int tvType = context().getResources().getIdentifier("tv_type", "id", context().getPackageName());
        for (int i = 0; i < rooms.getChildCount(); i++) {
            android.widget.TextView room = rooms.getChildAt(i).findViewById(tvType);
            if ("客厅".contentEquals(room.getText())) room.performClick();
        }
        popup.getContentView().findViewById(context().getResources().getIdentifier("btn_sure", "id", context().getPackageName())).performClick();
        app.settle();
        String s = app.screen();
        assertTrue(s, s.contains("#tv_name \"客厅灯C\"") && s.contains("#tv_room \"客厅\""));
        assertFalse(s, s.contains("别处插座D"));
    }

    /**
     * With the shipped HomeLink config (Ali link, channel flag 8) the device list registers
     * its Aliyun channel listeners; the channel stand-in (no Aliyun cloud, the Ali sign-in is refused) reports
     * its state, disconnected, which the listener logs.
     */
    @Test
    public void push_ali_connect_channelStateReachesTheListener() throws Exception {
        phone = "13970000017";
        ShadowLog.clear();
        openSmartHome();
        boolean seen = false;
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("homelink")) seen |= l.msg.equals("通道状态变化，state=DISCONNECTED");
        assertTrue(String.valueOf(ShadowLog.getLogsForTag("homelink")), seen);
    }
}
