package cn.aldevia.smarthome_v2_android;

import android.widget.PopupWindow;

import org.junit.Test;
import static org.robolectric.Shadows.shadowOf;

import cn.aldevia.smarthome_v2_android.ui.room.RoomActivity;
import cn.aldevia.smarthome_v2_android.ui.scene.SceneActivity;

import static org.junit.Assert.assertTrue;

/** Jobs room.list, room.activity, room.edit, scene.list, scene.activity, scene.edit. */
public class RoomSceneJobsTest extends SmartHomeBase {

    private String homeId() {
        return cloud("GET", "/v2/home/homes", cloudToken, null).getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
    }

    @Test
    public void room_list_andDetail_roomOfTheCloudHome() {
        userWithHome("13960000013", "列表家");
        cloud("POST", "/v2/home/home-room-create/" + homeId(), cloudToken, "{\"name\":\"客厅\"}");
        openSmartHome();
        tab(1);
        assertTrue(app.screen(), app.screen().contains("客厅"));
        // room.detail: tapping the room opens its page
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

    @Test
    public void room_edit_addRoomFromTheRoomsTab() {
        userWithHome("13960000011", "房间家");
        openSmartHome();
        tab(1);
        tap("iv_add");
        assertTrue(app.screen(), app.current() instanceof RoomActivity);
        type("et_room_name", "书房");
        app.click("toolbar_right_item");
        assertTrue(served("/v2/home/home-room-create/"));
        assertTrue(cloud("GET", "/v2/home/home-detail/" + homeId(), cloudToken, null).toString().contains("书房"));
    }

    /** "+" on the scenes tab, then the kind of scene from the popup (tv_auto / tv_hand). */
    private void newScene(String kind) {
        tab(2);
        tap("iv_add");
        PopupWindow popup = shadowOf((android.app.Application) context()).getLatestPopupWindow();
        popup.getContentView().findViewById(context().getResources().getIdentifier(kind, "id", context().getPackageName())).performClick();
        app.settle();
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
        newScene("tv_hand");
        assertTrue(app.screen(), app.screen().contains("添加手动场景"));
        addTo("recycler_view_action");
        // scene.condition-type: the kinds of action
        assertTrue(app.screen(), app.screen().contains("发送通知"));
        pick("recycler_view", 2);
        // scene.push: the notice text
        type("et_input", "回家了");
        tap("toolbar_right_item");
        assertTrue(app.screen(), app.screen().contains("回家了"));
        type("et_scene_name", "回家");
        tap("toolbar_right_item");
        assertTrue(app.screen(), served("/v3/scene/home-scene-create-scene/"));
        assertTrue(cloud("POST", "/v3/scene/home-scene-get-scenes/" + homeId(), cloudToken, "{}").toString().contains("回家"));
    }

    @Test
    public void scene_timer_autoSceneTriggeredByTime() {
        userWithHome("13960000015", "定时家");
        openSmartHome();
        newScene("tv_auto");
        assertTrue(app.screen(), app.screen().contains("添加自动场景"));
        addTo("recycler_view_condition");
        assertTrue(app.screen(), app.screen().contains("到达某个时间时"));
        pick("recycler_view", 0);
        // the time picker with weekdays; saved as it stands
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

    @Test
    public void scene_sceneAction_andDeviceList_emptyWithoutScenesOrDevices() {
        userWithHome("13960000017", "动作家");
        openSmartHome();
        newScene("tv_hand");
        addTo("recycler_view_action");
        // scene.scene-action: enable/disable an automatic scene; the home has none
        pick("recycler_view", 1);
        assertTrue(app.screen(), app.screen().contains("暂无场景"));
        tap("toolbar_left_item");
        // scene.device-list: a device action; the home has no devices
        pick("recycler_view", 0);
        assertTrue(app.screen(), app.screen().contains("暂无设备"));
    }
}
