/*
 * Produces the same fifteen named scene icons as the default provider, but backed by numbered
 * icon_scene drawables and in a different order (leisure and music come third and fourth).
 * createConfigItems maps each table row to a SceneIcon in row order. The two handler methods
 * return false for every input.
 */
package cn.aldevia.smarthome_v2_android.provider;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.smarthome_v2_android.R;

import java.util.ArrayList;
import java.util.List;

public class SimpleSceneIconProvider implements ISceneIconProvider {

    @Override
    public List<SceneIcon> createConfigItems() {
        // Rows are {string resource id, drawable resource id}. The list order follows row order,
        // so row 3 (leisure) pairs with icon_scene_3 and appears third.
        int[][] value = new int[][] {
                {R.string.scene_icon_name_get_up, R.drawable.icon_scene_1},
                {R.string.scene_icon_name_sleep, R.drawable.icon_scene_2},
                {R.string.scene_icon_name_leisure, R.drawable.icon_scene_3},
                {R.string.scene_icon_name_music, R.drawable.icon_scene_4},
                {R.string.scene_icon_name__back_home, R.drawable.icon_scene_5},
                {R.string.scene_icon_name_leave_home, R.drawable.icon_scene_6},
                {R.string.scene_icon_name_sport, R.drawable.icon_scene_7},
                {R.string.scene_icon_name_walk, R.drawable.icon_scene_8},
                {R.string.scene_icon_name_fit, R.drawable.icon_scene_9},
                {R.string.scene_icon_name_turn_light_on, R.drawable.icon_scene_10},
                {R.string.scene_icon_name_turn_light_off, R.drawable.icon_scene_11},
                {R.string.scene_icon_name_shower, R.drawable.icon_scene_12},
                {R.string.scene_icon_name_eat, R.drawable.icon_scene_13},
                {R.string.scene_icon_name_birthday, R.drawable.icon_scene_14},
                {R.string.scene_icon_name_business, R.drawable.icon_scene_15}
        };

        // A fresh list is created on each call. Names are resolved through CommonUtil.getString at
        // that moment, not cached.
        List<SceneIcon> icons = new ArrayList<>();
        for(int i = 0; i < value.length; i++) {
            SceneIcon icon = new SceneIcon(CommonUtil.getString(value[i][0]), value[i][1]);
            icons.add(icon);
        }
        return icons;
    }

    @Override
    public boolean handleConfigItem(Context context, Fragment fragment, SceneIcon item) {
        // Returns false for every item, so nothing is handled here.
        return false;
    }

    @Override
    public boolean handleOnContextResult(Context context, Fragment fragment, int requestCode, int resultCode, Intent data) {
        // Returns false for all request and result codes.
        return false;
    }
}
