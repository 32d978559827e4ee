/*
 * Builds the list of scene icons offered when configuring a scene. Each entry pairs a localized
 * name with a drawable. createConfigItems turns each row of a fixed two-column table into a
 * SceneIcon, keeping the table's order. Neither handler method takes any action: both return false
 * for every input.
 */
package cn.aldevia.smarthome_v2_android.provider;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.smarthome_v2_android.R;

import java.util.ArrayList;
import java.util.List;

public class DefaultSceneIconProvider implements ISceneIconProvider {

    @Override
    public List<SceneIcon> createConfigItems() {
        // Each row is {string resource id, drawable resource id}. Column 0 is resolved to text
        // through CommonUtil.getString, while column 1 is passed on unchanged as a resource id.
        // Reordering rows reorders the icons in the returned list.
        int[][] value = new int[][] {
                    {R.string.scene_icon_name_get_up, R.drawable.ic_manual_scene_wake},
                    {R.string.scene_icon_name_sleep, R.drawable.ic_manual_scene_sleep},
                    {R.string.scene_icon_name__back_home, R.drawable.ic_manual_scene_back},
                    {R.string.scene_icon_name_leave_home, R.drawable.ic_manual_scene_leave},
                    {R.string.scene_icon_name_leisure, R.drawable.ic_manual_leisure},
                    {R.string.scene_icon_name_fit, R.drawable.ic_manual_fit},
                    {R.string.scene_icon_name_sport, R.drawable.ic_manual_sport},
                    {R.string.scene_icon_name_walk, R.drawable.ic_manual_walk},
                    {R.string.scene_icon_name_turn_light_on, R.drawable.ic_manual_light_on},
                    {R.string.scene_icon_name_turn_light_off, R.drawable.ic_manual_light_off},
                    {R.string.scene_icon_name_music, R.drawable.ic_manual_music},
                    {R.string.scene_icon_name_shower, R.drawable.ic_manual_shower},
                    {R.string.scene_icon_name_eat, R.drawable.ic_manual_rice},
                    {R.string.scene_icon_name_birthday, R.drawable.ic_manual_birthday},
                    {R.string.scene_icon_name_business, R.drawable.ic_manual_business}
            };

        // A new ArrayList is built on every call, so each caller gets its own list of 15 SceneIcon
        // objects.
        List<SceneIcon> icons = new ArrayList<>();
        for(int i = 0; i < value.length; i++) {
            SceneIcon icon = new SceneIcon(CommonUtil.getString(value[i][0]), value[i][1]);
            icons.add(icon);
        }
        return icons;
    }

    @Override
    public boolean handleConfigItem(Context context, Fragment fragment, SceneIcon item) {
        // Returns false for every item; no item is handled here.
        return false;
    }

    @Override
    public boolean handleOnContextResult(Context context, Fragment fragment, int requestCode, int resultCode, Intent data) {
        // Returns false for every request and result code, so no activity result is consumed here.
        return false;
    }
}
