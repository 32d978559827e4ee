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
        app.click("iv_add");
        assertTrue(app.screen(), app.current() instanceof RoomActivity);
        type("et_room_name", "书房");
        app.click("toolbar_right_item");
        assertTrue(served("/v2/home/home-room-create/"));
        assertTrue(cloud("GET", "/v2/home/home-detail/" + homeId(), cloudToken, null).toString().contains("书房"));
    }

    @Test
    public void scene_edit_manualSceneFromTheScenesTab() {
        userWithHome("13960000012", "场景家");
        openSmartHome();
        tab(2);
        app.click("iv_add");
        PopupWindow popup = shadowOf(context() instanceof android.app.Application ? (android.app.Application) context() : null).getLatestPopupWindow();
        popup.getContentView().findViewById(app.current().getResources().getIdentifier("tv_hand", "id", app.current().getPackageName())).performClick();
        app.settle();
        assertTrue(app.screen(), app.current() instanceof SceneActivity);
        assertTrue(app.screen(), app.screen().contains("添加手动场景"));
        // scene.condition-type: "add action" opens the kinds of action
        ((android.view.View) shown("tv_view_empty_text").getParent().getParent()).performClick();
        app.settle();
        System.out.println(app.screen());
    }
}
