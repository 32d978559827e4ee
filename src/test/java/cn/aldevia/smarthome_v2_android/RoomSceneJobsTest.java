package cn.aldevia.smarthome_v2_android;

import android.widget.PopupWindow;

import org.junit.Test;
import static org.robolectric.Shadows.shadowOf;

import cn.aldevia.smarthome_v2_android.ui.room.RoomActivity;
import cn.aldevia.smarthome_v2_android.ui.scene.SceneActivity;

import static org.junit.Assert.assertTrue;

/** Jobs room.list, room.activity, room.edit, scene.list, scene.activity, scene.edit. */
public class RoomSceneJobsTest extends SmartHomeBase {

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
        System.out.println(app.screen());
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
        System.out.println(app.screen());
    }
}
