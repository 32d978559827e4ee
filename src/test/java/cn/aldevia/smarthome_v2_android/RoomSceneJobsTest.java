package cn.aldevia.smarthome_v2_android;

import org.junit.Test;

import cn.aldevia.smarthome_v2_android.ui.room.RoomActivity;
import cn.aldevia.smarthome_v2_android.ui.scene.SceneActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Rooms (list, page, detail, editor, background, the room chain) and scenes (list, page, editor, condition types, push,
 * timer, icon, scene actions, device list, device conditions, value editors, weather with its geography, host
 * activities, lamp values, the scene API, the scene log).
 */
public class RoomSceneJobsTest extends SmartHomeBase {

    /** The cloud MQTT broker is up before the app starts, as the cloud is: the SDK connects at its first try. */
    @org.junit.Before
    public void cloudUp() throws Exception {
        standin.CloudBroker.start();
    }

    @Test
    public void room_list_andDetail_roomOfTheCloudHome() {
        userWithHome("13960000013", "列表家");
        cloud("POST", "/v2/home/home-room-create/" + homeId(), cloudToken, "{\"name\":\"客厅\"}");
        openSmartHome();
        tab(1);
        assertTrue(app.screen(), app.screen().contains("客厅"));
        // tapping the room opens its page
        ((androidx.recyclerview.widget.RecyclerView) shown("recycler_view_room")).findViewHolderForAdapterPosition(0).itemView.performClick();
        app.settle();
        assertTrue(app.screen(), app.current() instanceof RoomActivity);
        assertTrue(app.screen(), app.screen().contains("房间内暂无设备"));
    }

    @Test
    public void scene_list_emptyStateAndSceneLog() {
        userWithHome("13960000014", "日志家");
        openSmartHome();
        tab(2);
        assertTrue(app.screen(), app.screen().contains("暂无场景"));
        assertTrue(served("/v3/scene/home-scene-get-scenes/"));
        app.click("iv_scene_log");
        assertTrue(app.screen(), app.screen().contains("暂无日志"));
    }

    /** A new room with the light picked in the editor keeps the light. */
    @Test
    public void room_edit_addRoomFromTheRoomsTab() {
        userWithHome("13960000011", "房间家");
        cloudDevice("pid_smart_light", "SN-R11", "书房灯");
        openSmartHome();
        tab(1);
        tap("iv_add");
        assertTrue(app.screen(), app.current() instanceof RoomActivity);
        type("et_room_name", "书房");
        // the light waits in the home's default room; the person taps its box
        app.click("iv_pick");
        app.click("toolbar_right_item");
        assertTrue(served("/v2/home/home-room-create/"));
        // the new room's page lists the light
        assertEquals("书房", ((android.widget.TextView) shown("toolbar_center_text")).getText().toString());
        assertTrue(app.screen(), app.screen().contains("书房灯") && !app.screen().contains("默认房间"));
    }

    /** "+" on the scenes tab, then the kind of scene from the popup (tv_auto / tv_hand). */
    private void newScene(String kind) {
        tab(2);
        tap("iv_add");
        app.click(kind); // the popup's 自动 / 手动
        assertTrue(app.screen(), app.current() instanceof SceneActivity);
    }

    /** The "add ..." footer of a condition list of the scene editor. */
    private void addTo(String listId) {
        androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) shown(listId);
        android.view.View footer = rv.getChildAt(rv.getChildCount() - 1);
        ((android.view.ViewGroup) footer).getChildAt(0).performClick();
        app.settle();
    }

    private void pick(String listId, int position) {
        ((androidx.recyclerview.widget.RecyclerView) shown(listId)).findViewHolderForAdapterPosition(position).itemView.performClick();
        app.settle();
    }

    @Test
    public void scene_edit_manualSceneWithPushActionSaved() {
        userWithHome("13960000012", "场景家");
        openSmartHome();
        // the kinds of action; the notice text
        manualScene("回家");
        assertTrue(cloud("POST", "/v3/scene/home-scene-get-scenes/" + homeId(), cloudToken, "{}").toString().contains("回家"));
        // the scenes tab lists it with its "more" arrow, and a tap reopens it in the editor
        tab(2);
        assertTrue(app.screen(), app.screen().contains("#iv_scene_more"));
        pickText("recycler_view_scene", "回家");
        assertTrue(app.screen(), app.current() instanceof SceneActivity && app.screen().contains("回家了"));
    }

    @Test
    public void scene_timer_autoSceneTriggeredByTime() {
        userWithHome("13960000015", "定时家");
        openSmartHome();
        newScene("tv_auto");
        String s = app.screen();
        assertTrue(s, s.contains("添加自动场景") && s.contains("#et_scene_name hint \"请输入场景名称\""));
        assertTrue(s, s.contains("\"触发条件\"") && s.contains("\"限制条件\"") && s.contains("\"执行动作\""));
        addTo("recycler_view_condition");
        assertTrue(app.screen(), app.screen().contains("到达某个时间时"));
        pick("recycler_view", 0);
        // the time picker with weekdays; saved as it stands
        assertTrue(app.screen(), app.screen().contains("触发时间"));
        tap("toolbar_right_item");
        // a tap on the saved trigger's row reopens its picker
        app.click("cl_content");
        assertTrue(app.screen(), app.screen().contains("触发时间"));
        tap("toolbar_right_item");
        addTo("recycler_view_action");
        // an automatic scene also offers "execute a scene"; the notice is the fourth kind
        pick("recycler_view", 3);
        type("et_input", "到点了");
        tap("toolbar_right_item");
        type("et_scene_name", "定时");
        tap("toolbar_right_item");
        assertTrue(app.screen(), cloud("POST", "/v3/scene/home-scene-get-scenes/" + homeId(), cloudToken, "{}").toString().contains("定时"));
    }

    @Test
    public void scene_icon_pickedIconShownInTheEditor() {
        userWithHome("13960000016", "图标家");
        openSmartHome();
        newScene("tv_hand");
        android.graphics.drawable.Drawable before = ((android.widget.ImageView) shown("iv_scene")).getDrawable();
        tap("btn_change_icon");
        assertTrue(app.screen(), app.screen().contains("选择图标"));
        pick("recycler_view", 3);
        tap("toolbar_right_item");
        assertTrue(app.screen(), app.screen().contains("添加手动场景"));
        assertTrue(before != ((android.widget.ImageView) shown("iv_scene")).getDrawable());
    }

    /** A manual scene whose stored icon number is past the app's icon set still lists. */
    @Test
    public void scene_icon_unknownStoredIconStillListed() {
        userWithHome("13960000076", "旧图标家");
        cloud("POST", "/v3/scene/home-scene-create-scene/" + homeId(), cloudToken, "{\"name\":\"旧场景\",\"type\":2,\"icon\":\"99\",\"actions\":{\"list\":[]}}");
        openSmartHome();
        tab(2);
        assertTrue(app.screen(), app.screen().contains("旧场景"));
    }

    @Test
    public void scene_sceneAction_andDeviceList_emptyWithoutScenesOrDevices() {
        userWithHome("13960000017", "动作家");
        openSmartHome();
        newScene("tv_hand");
        addTo("recycler_view_action");
        // enable/disable an automatic scene; the home has none
        pick("recycler_view", 1);
        assertTrue(app.screen(), app.screen().contains("暂无场景"));
        tap("toolbar_left_item");
        // a device action; the home has no devices
        pick("recycler_view", 0);
        assertTrue(app.screen(), app.screen().contains("暂无设备"));
    }

    /** The row that shows that text, in a shown list of that id (the home page has two lists of one id). */
    private void pickText(String listId, String label) {
        int id = context().getResources().getIdentifier(listId, "id", context().getPackageName());
        java.util.ArrayList<android.view.View> lists = new java.util.ArrayList<>();
        collectShown(app.current().getWindow().getDecorView(), id, lists);
        for (android.view.View list : lists) {
            androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) list;
            for (int i = 0; i < rv.getChildCount(); i++) {
                java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
                rv.getChildAt(i).findViewsWithText(found, label, android.view.View.FIND_VIEWS_WITH_TEXT);
                if (!found.isEmpty()) {
                    rv.getChildAt(i).performClick();
                    app.settle();
                    return;
                }
            }
        }
        throw new AssertionError("no row " + label + "\n" + app.screen());
    }

    private static void collectShown(android.view.View v, int id, java.util.List<android.view.View> out) {
        if (v.getVisibility() != android.view.View.VISIBLE) return;
        if (v.getId() == id) out.add(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collectShown(((android.view.ViewGroup) v).getChildAt(i), id, out);
        }
    }

    /**
     * The city of a weather condition is picked from the geography lists (country, province, city). This
     * product's condition-type list offers no weather kind (only time / device), so the picker is reached through its
     * host WeatherActivity, started by its buildIntent as a caller would.
     */
    @Test
    public void scene_weather_outdoorTemperatureOfAPickedCity() {
        userWithHome("13960000018", "天气家");
        openSmartHome();
        app.start(cn.aldevia.smarthome_v2_android.ui.scene.WeatherActivity.buildIntent(app.current(), null));
        pickText("recycler_view", "室外温度");
        tap("tv_city");
        assertTrue(served("/v3/geography/geography-get-geographies"));
        tapDialogButton("确定");
        assertTrue(app.screen(), text("tv_city").contains("深圳市"));
    }

    /** A tap on the dial away from both pointers leaves the active pointer: the condition stays 高于, at its value. */
    @Test
    public void scene_weather_tapOffThePointersKeepsTheCompareType() {
        userWithHome("13960000095", "刻度家");
        openSmartHome();
        app.start(cn.aldevia.smarthome_v2_android.ui.scene.WeatherActivity.buildIntent(app.current(), null));
        pickText("recycler_view", "室外温度");
        cn.aldevia.smarthome_v2_android.utils.widgets.TempHumSensorView dial =
                (cn.aldevia.smarthome_v2_android.utils.widgets.TempHumSensorView) shown("temperature");
        String value = dial.getTempHum();
        // the dial's centre, 150dp in from its corner
        float centre = 150 * dial.getResources().getDisplayMetrics().density;
        long t = android.os.SystemClock.uptimeMillis();
        dial.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, centre, centre, 0));
        dial.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, centre, centre, 0));
        app.settle();
        assertEquals(cn.aldevia.smarthome_v2_android.utils.widgets.TempHumSensorView.TYPE_MORE_THEM, dial.getType());
        assertEquals(value, dial.getTempHum());
    }

    /**
     * The room editor shows the background entrance only with room flag 1, which this product's module config
     * (HKShellModuleAdapter) does not set: the picker is started the way RoomFragment starts it.
     */
    @Test
    public void room_background_picksFromTheServersBackgrounds() {
        userWithHome("13960000019", "背景家");
        openSmartHome();
        app.start(cn.aldevia.base.fragment.FragmentLauncherActivity.buildIntent(app.current(),
                cn.aldevia.smarthome_v2_android.ui.room.fragment.ChangeRoomBgFragment.getInstance(null)));
        assertTrue(served("/v2/home/room-backgrounds"));
        String screen = app.screen();
        assertTrue(screen, screen.contains("背景1") && screen.contains("背景3"));
    }

    /** The picker marks the room's background (without one, the first) and no other. */
    @Test
    public void room_background_marksThePreselectedBackgroundOnly() {
        userWithHome("13960000092", "标记家");
        openSmartHome();
        app.start(cn.aldevia.base.fragment.FragmentLauncherActivity.buildIntent(app.current(),
                cn.aldevia.smarthome_v2_android.ui.room.fragment.ChangeRoomBgFragment.getInstance(null)));
        androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) shown("rv");
        int pick = context().getResources().getIdentifier("iv_pick", "id", context().getPackageName());
        for (int i = 0; i < 3; i++) {
            android.view.View row = rv.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(app.screen(), i == 0 ? android.view.View.VISIBLE : android.view.View.GONE, row.findViewById(pick).getVisibility());
        }
    }

    /** A new automatic scene at a time, limited "while a device is in a state": the person picks that device. */
    private void deviceLimitOf(String device) {
        openSmartHome();
        newScene("tv_auto");
        addTo("recycler_view_condition");
        pickText("recycler_view", "到达某个时间时");
        tap("toolbar_right_item");
        addTo("recycler_view_once");
        pickText("recycler_view", "当某设备处于某状态时");
        pickText("recycler_view", device);
    }

    /** The light product's data points: its switch, with the product's labels. */
    private void lightWithSwitch() {
        switchPoint("pid_smart_light", "power");
    }

    /** A product's data points: its switch point of that name, with the product's labels. */
    private void switchPoint(String productId, String name) {
        java.util.Map<String, Object> power = new java.util.LinkedHashMap<>();
        power.put("index", 0);
        power.put("name", name);
        power.put("field_name", name);
        power.put("description", "开关");
        power.put("type", 1);
        java.util.Map<String, Object> labels = new java.util.LinkedHashMap<>();
        labels.put("0", "关闭");
        labels.put("1", "打开");
        power.put("specs", labels);
        server.store.put("cloud.datapoints." + productId, new java.util.ArrayList<>(java.util.Collections.singletonList(power)));
    }

    /** A limit "while the light is on": the device's thing model (from the product's data points) offers its switch, edited as a yes/no value. */
    @Test
    public void scene_deviceCondition_andValueEditors_lightSwitchAsLimit() {
        lightWithSwitch();
        userWithHome("13960000073", "条件家");
        cloudDevice("pid_smart_light", "SN-C10", "条件灯");
        deviceLimitOf("条件灯");
        // the light has one field, so its yes/no editor opens at once with the product's labels
        assertTrue(app.screen(), text("tv_explain").contains("条件灯") && text("tv_second").equals("打开"));
        tap("tv_second");
        tap("toolbar_right_item");
        // back in the editor, the limit names the light and the chosen state
        String screen = app.screen();
        assertTrue(screen, screen.contains("添加自动场景") && screen.contains("条件灯") && screen.contains("打开"));
    }

    /** A limit on a sensor's humidity (an int16 field of the thing model, 0..100): its number editor opens on that range. */
    @Test
    public void scene_deviceCondition_intFieldAsLimitOpensOnItsRange() {
        java.util.Map<String, Object> humidity = new java.util.LinkedHashMap<>();
        humidity.put("index", 0);
        humidity.put("name", "CurrentHumidity");
        humidity.put("description", "湿度");
        humidity.put("type", 3);
        humidity.put("min", 0);
        humidity.put("max", 100);
        server.store.put("cloud.datapoints.pid_air_sensor", new java.util.ArrayList<>(java.util.Collections.singletonList(humidity)));
        userWithHome("13960000074", "湿度家");
        cloudDevice("pid_air_sensor", "SN-C11", "湿度计");
        deviceLimitOf("湿度计");
        assertTrue(app.screen(), text("tv_explain").contains("湿度计"));
        assertTrue(app.screen(), app.screen().contains("#tv_tip_first \"请选择变化条件\"") && app.screen().contains("#tv_condition hint \"请选择比较方式\""));
        cn.aldevia.smarthome_v2_android.utils.widgets.CustomSeekBar range = (cn.aldevia.smarthome_v2_android.utils.widgets.CustomSeekBar) shown("sb_value");
        assertEquals(0, range.getMinValue());
        assertEquals(100, range.getMaxValue());
    }

    /**
     * "When the hall light turns on, turn on the living-room light": the thing model gives the trigger its event (the
     * reported fields) and the action its service (the fields that can be set).
     */
    @Test
    public void scene_deviceCondition_lightTriggersAnotherLight() {
        lightWithSwitch();
        userWithHome("13960000075", "联动家");
        cloudDevice("pid_smart_light", "SN-T75", "走廊灯");
        cloudDevice("pid_smart_light", "SN-A75", "客厅灯");
        openSmartHome();
        newScene("tv_auto");
        addTo("recycler_view_condition");
        pickText("recycler_view", "当某设备状态变化时");
        pickText("recycler_view", "走廊灯");
        tap("tv_second");
        tap("toolbar_right_item");
        addTo("recycler_view_action");
        pickText("recycler_view", "执行设备动作");
        pickText("recycler_view", "客厅灯");
        tap("tv_second");
        tap("toolbar_right_item");
        String screen = app.screen();
        assertTrue(screen, screen.contains("走廊灯 开关打开") && screen.contains("客厅灯 开关打开"));
        type("et_scene_name", "亮灯");
        tap("toolbar_right_item");
        String scenes = cloud("POST", "/v3/scene/home-scene-get-scenes/" + homeId(), cloudToken, "{}").toString();
        assertTrue(scenes, scenes.contains("device_attribute_sync_event") && scenes.contains("device_attribute_set_service"));
    }

    /** A trigger on a sensor's light level (a float field): a lone "." typed as its value is refused with a tip. */
    @Test
    public void scene_valueEditors_loneDotInAFloatFieldRefused() {
        java.util.Map<String, Object> lux = new java.util.LinkedHashMap<>();
        lux.put("index", 0);
        lux.put("name", "Illuminance");
        lux.put("description", "光照");
        lux.put("type", 5);
        server.store.put("cloud.datapoints.pid_air_sensor", new java.util.ArrayList<>(java.util.Collections.singletonList(lux)));
        userWithHome("13960000077", "光照家");
        cloudDevice("pid_air_sensor", "SN-C77", "光照计");
        openSmartHome();
        newScene("tv_auto");
        addTo("recycler_view_condition");
        pickText("recycler_view", "当某设备状态变化时");
        pickText("recycler_view", "光照计");
        type("et_value", ".");
        tap("toolbar_right_item");
        assertEquals("请输入数值", toastText());
    }

    /**
     * A manual scene made in the editor shows on the home page's scene strip; a tap executes it: the cloud sets the
     * socket online on the broker, whose report turns its card on; the page service (the message module's
     * source of the last scene-log name) reads it from the log, and the scene log page shows the action's row.
     */
    @Test
    public void sh_sceneApi_andSceneLog_manualSceneExecutedFromTheHomeStrip() throws Exception {
        switchPoint("pid_socket", "PowerSwitch");
        userWithHome("13960000072", "执行家");
        int id = cloudDevice("pid_socket", "SN-S72", "茶台插座");
        try (standin.CloudDevice socket = new standin.CloudDevice(id, "SN-S72",
                new cn.aldevia.sdk.core.model.XLinkDataPoint(0, cn.aldevia.sdk.core.model.DataPointValueType.BOOL, false))) {
            openSmartHome();
            // a scene with a device action runs only while the device is online
            for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && !app.screen().contains("#tv_status \"已关闭\""); ) app.settle();
            newScene("tv_hand");
            addTo("recycler_view_action");
            pickText("recycler_view", "执行设备动作");
            pickText("recycler_view", "茶台插座");
            tap("tv_second");
            tap("toolbar_right_item");
            type("et_scene_name", "起床");
            tap("toolbar_right_item");
            pickText("rv_scene", "起床");
            assertTrue(toastText() + app.screen(), served("/v3/scene/home-scene-execute-scene/"));
            for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && !"场景执行成功".equals(toastText()); ) app.settle();
            assertEquals("场景执行成功", toastText());
            for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end && !Boolean.TRUE.equals(socket.points.get(0).getValue()); ) app.settle();
            assertEquals(Boolean.TRUE, socket.points.get(0).getValue());
            tab(0);
            for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && !app.screen().contains("#tv_status \"已开启\""); ) app.settle();
            assertTrue(app.screen(), app.screen().contains("#tv_status \"已开启\""));
        }
        String[] last = new String[1];
        cn.aldevia.component.ComponentServiceFactory.getInstance().getComponentService(cn.aldevia.component.base.ISmartHomePageFragmentService.class)
                .getLastSceneLogName(homeId()).subscribe(name -> last[0] = name, e -> last[0] = "failed " + e);
        app.settle();
        assertTrue(String.valueOf(last[0]), "起床".equals(last[0]));
        app.click("iv_scene_log");
        app.click("iv_log_expand");
        assertTrue(app.screen(), app.screen().contains("#tv_device_name \"茶台插座\"") && app.screen().contains("#tv_device_action \"开关打开\""));
    }

    /** Nothing in the program starts these hosts; each is started by its buildIntent, as a caller would. */
    @Test
    public void scene_hostActivities_timerWeatherAndDeviceStatePickers() {
        userWithHome("13960000071", "宿主家");
        openSmartHome();
        app.start(cn.aldevia.smarthome_v2_android.ui.scene.TimerActivity.buildIntent(app.current(), 0, null));
        assertTrue(app.screen(), app.screen().contains("触发时间"));
        app.start(cn.aldevia.smarthome_v2_android.ui.scene.WeatherActivity.buildIntent(app.current(), null));
        assertTrue(app.screen(), app.screen().contains("室外温度"));
        app.start(cn.aldevia.smarthome_v2_android.ui.scene.DeviceStateActivity.buildIntent(app.current(), 3, null));
        assertTrue(app.screen(), app.screen().contains("暂无设备"));
    }

    /** Nothing in the program opens the brightness / colour-temperature editor; it is started as a caller would. */
    @Test
    public void scene_lampValue_brightnessEditorShowsTheValue() {
        userWithHome("13960000070", "亮度家");
        openSmartHome();
        app.start(cn.aldevia.base.fragment.FragmentLauncherActivity.buildIntent(app.current(),
                cn.aldevia.smarthome_v2_android.ui.scene.fragment.LampLumColorTempFragment.newInstance(0, "调光", "40")));
        assertTrue(app.screen(), app.screen().contains("调光"));
        assertTrue(text("tv_notice").equals("亮度"));
        android.widget.SeekBar lum = (android.widget.SeekBar) shown("sb_lum");
        assertTrue(String.valueOf(lum.getProgress()), lum.getProgress() == 40);
    }

    /** Nothing in the program calls the room chain (RoomPresenter has its own copy); it is called as a caller would. */
    @Test
    public void sh_roomChain_roomWithItsDeviceCreatedAndShownInTheRoomsTab() {
        userWithHome("13960000074", "链家");
        int device = cloudDevice("pid_smart_light", "SN-RC74", "链灯");
        openSmartHome();
        cn.aldevia.smarthome_v2_android.entity.room.SHRoom room = new cn.aldevia.smarthome_v2_android.entity.room.SHRoom();
        room.setName("阳台");
        room.setDeviceIds(new java.util.ArrayList<>(java.util.Collections.singletonList(String.valueOf(device))));
        String[] made = new String[1];
        cn.aldevia.smarthome_v2_android.api.model.HomeApiModel.getInstance().createRoomWithDevices(homeId(), room,
                new cn.aldevia.estate.api.component.DefaultApiObserver<String>() {
                    @Override
                    public void onSuccess(String id) {
                        made[0] = id;
                    }

                    @Override
                    public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                        made[0] = "failed " + error;
                    }
                });
        app.settle();
        assertTrue(String.valueOf(made[0]), made[0] != null && !made[0].startsWith("failed"));
        assertTrue(cloud("GET", "/v2/home/home-detail/" + homeId(), cloudToken, null).toString().contains("阳台"));
        tab(1);
        assertTrue(app.screen(), app.screen().contains("阳台"));
    }

    /** A manual scene with a notice action, made in the editor; ends back on the home page. */
    private void manualScene(String name) {
        newScene("tv_hand");
        addTo("recycler_view_action");
        pickText("recycler_view", "发送通知");
        assertTrue(app.screen(), app.screen().contains("#et_input hint \"请输入通知内容\""));
        type("et_input", name + "了");
        tap("toolbar_right_item");
        type("et_scene_name", name);
        tap("toolbar_right_item");
        assertTrue(app.screen(), app.current() instanceof cn.rallador.app.c.view.activity.DemoHomeActivity);
    }
}
