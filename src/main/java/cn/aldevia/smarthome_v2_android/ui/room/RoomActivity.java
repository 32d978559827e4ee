/*
 * Hosts one fragment for the room screens, chosen by the intent's type extra: the room detail
 * page, or otherwise the add/edit page. buildIntent writes the home id, room id and type, and
 * createFragment reads them back when the base activity asks for its fragment.
 */
package cn.aldevia.smarthome_v2_android.ui.room;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.aldevia.base.activity.BaseFragmentActivity;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.smarthome_v2_android.ui.room.fragment.RoomDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.room.fragment.RoomFragment;

/**
 * 房间Activity
 */
public class RoomActivity extends BaseFragmentActivity {

    public static final String TYPE_FRAGMENT = "type";
    public static final int TYPE_ADD = 0;
    public static final int TYPE_EDIT = 1;
    public static final int TYPE_DETAIL = 2;
    private static final String ROOM_ID = "ROOM_ID";
    private static final String HOME_ID = "HOME_ID";

    public static Intent buildIntent(Activity activity, String homeId, String roomId, boolean isDetail) {
        Intent intent = new Intent(activity, RoomActivity.class);
        intent.putExtra(HOME_ID, homeId);
        intent.putExtra(ROOM_ID, roomId);
        // -1 marks "not detail". TYPE_ADD and TYPE_EDIT are never written here, and createFragment
        // treats every value other than TYPE_DETAIL the same way.
        intent.putExtra(TYPE_FRAGMENT, isDetail ? TYPE_DETAIL : -1);
        return intent;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected Fragment createFragment() {
        Intent intent = getIntent();
        if (intent == null) {
            // With no intent, no fragment is made.
            return null;
        }
        int type = intent.getIntExtra(TYPE_FRAGMENT, -1);
        String roomId = intent.getStringExtra(ROOM_ID);
        String homeId = intent.getStringExtra(HOME_ID);
        if (type == TYPE_DETAIL) {
            return RoomDetailFragment.getInstance(homeId, roomId);
        }
        // This fragment receives only the room id, not the home id. The room id is null when the
        // extra is missing.
        return RoomFragment.getInstance(roomId);
    }
}
