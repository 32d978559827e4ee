/*
 * Drives smart-home screens through helpers inherited from SmartHomeBase and checks which fragment
 * a screen shows. One test follows an empty room's action into the room editor and back out. The
 * other checks the popup that the empty scene list's action opens.
 */
package cn.aldevia.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;

import cn.aldevia.smarthome_v2_android.SmartHomeBase;
import cn.aldevia.smarthome_v2_android.ui.room.RoomActivity;
import cn.aldevia.smarthome_v2_android.ui.room.fragment.RoomDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.room.fragment.RoomFragment;

import static org.junit.Assert.assertTrue;

/**
 * The fragment container (with the empty view): a room's page holds its pages in one screen; the empty
 * room's action shows the room editor over it, back returns to the room, back again leaves the screen. And the common events.
 */
public class FragmentContainerJobsTest extends SmartHomeBase {

    /**
     * Keeps the last fragment in the manager's list that is added and not hidden, so a page shown
     * over another wins. Returns null when no fragment is visible.
     */
    private Fragment shownPage() {
        Fragment shown = null;
        for (Fragment f : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) shown = f;
        }
        return shown;
    }

    @Test
    public void ui_fragmentContainer_emptyRoomEditorThenBackToRoomThenOut() {
        userWithHome("13910000081", "容器家");
        String homeId = homeId();
        // The room is created before openSmartHome so the room list loads it. The click below
        // opens whatever sits at adapter position 0.
        cloud("POST", "/v2/home/home-room-create/" + homeId, cloudToken, "{\"name\":\"书房\"}");
        openSmartHome();
        tab(1);
        ((androidx.recyclerview.widget.RecyclerView) shown("recycler_view_room")).findViewHolderForAdapterPosition(0).itemView.performClick();
        app.settle();
        RoomActivity room = (RoomActivity) app.current();
        assertTrue(shownPage() instanceof RoomDetailFragment);
        tap("btn_common_empty_large_action");
        assertTrue(app.screen(), shownPage() instanceof RoomFragment);
        // The first back pops only the editor and brings back the empty room detail. The second
        // back has nothing left to pop and finishes the activity.
        room.onBackPressed();
        app.settle();
        assertTrue(app.screen(), shownPage() instanceof RoomDetailFragment);
        assertTrue(app.screen().contains("房间内暂无设备"));
        room.onBackPressed();
        app.settle();
        assertTrue(room.isFinishing());
    }

    /** The empty scene list tells the home page by a common event to offer the kinds of scene. */
    @Test
    public void ui_events_emptySceneListActionOffersTheKindsOfScene() {
        userWithHome("13910000082", "事件家");
        openSmartHome();
        tab(2);
        cn.aldevia.base.widgets.CommonEmptyView empty = emptyViewSaying(app.current().getWindow().getDecorView(), "暂无场景");
        empty.findViewById(cn.rallador.app.c.R.id.btn_common_empty_action).performClick();
        app.settle();
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf((android.app.Application) context()).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        assertTrue(popup.getContentView().findViewById(cn.rallador.app.c.R.id.tv_hand).isShown());
    }

    /**
     * Depth-first search: a visible CommonEmptyView whose title text equals the given title is
     * returned before its children are searched. Otherwise each ViewGroup child is searched in
     * order, the first match wins, and null means none.
     */
    private static cn.aldevia.base.widgets.CommonEmptyView emptyViewSaying(android.view.View v, String title) {
        if (v instanceof cn.aldevia.base.widgets.CommonEmptyView && v.isShown()) {
            android.widget.TextView t = v.findViewById(cn.rallador.app.c.R.id.tv_common_empty_title);
            if (t != null && title.contentEquals(t.getText())) return (cn.aldevia.base.widgets.CommonEmptyView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                cn.aldevia.base.widgets.CommonEmptyView f = emptyViewSaying(((android.view.ViewGroup) v).getChildAt(i), title);
                if (f != null) return f;
            }
        }
        return null;
    }
}
