/*
 * Maps manual scene icon indexes to drawable resource ids taken from the app's configured scene
 * icon provider. The single shared instance reads the provider's icon list once, when it is
 * created, and fills both an index-to-resource map and an ordered resource list. Lookups then fall
 * back to the icon at index 0, or to the launcher icon when no icons were loaded.
 */
package cn.aldevia.smarthome_v2_android.helper;

import android.text.TextUtils;
import android.util.SparseArray;

import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeApplication;
import cn.aldevia.smarthome_v2_android.provider.ISceneIconProvider;
import cn.aldevia.smarthome_v2_android.provider.SceneIcon;

import java.util.ArrayList;
import java.util.List;

/**
 * 手动场景图标：图标序号与图标资源的对应关系
 */
public class ManualSceneIconHelper {

    private static final String TAG = "ManualSceneIconHelper";

    /**
     * Keys are the positions 0 to n-1 in the provider's list, so key i maps to the resource of the
     * i-th icon.
     */
    private final SparseArray<Integer> mManualScenePickIcon =  new SparseArray<>();

    private final List<Integer> mManualIcons = new ArrayList<>();

    private static class Singleton {
        private static final ManualSceneIconHelper INSTANCE = new ManualSceneIconHelper();
    }

    public static ManualSceneIconHelper getInstance() {
        return Singleton.INSTANCE;
    }

    /**
     * If there is no provider or it returns a null list, both collections stay empty and every
     * getMSPIcon call returns R.mipmap.ic_launcher.
     */
    private ManualSceneIconHelper() {
        ISceneIconProvider iSceneIconProvider = SmartHomeApplication.getSmartHomeConfig().getSceneIconProvider();
        if (iSceneIconProvider != null) {
            List<SceneIcon> sceneIcons = iSceneIconProvider.createConfigItems();
            if (sceneIcons != null) {
                for (int i = 0; i < sceneIcons.size(); i++) {
                    mManualScenePickIcon.put(i, sceneIcons.get(i).getIconRes());
                    mManualIcons.add(sceneIcons.get(i).getIconRes());
                }
            }
        }
    }

    /**
     * An empty or null index is read as 0, and "3" looks up key 3. A non-numeric string makes
     * Integer.parseInt throw NumberFormatException.
     */
    public int getMSPIcon(String iconIndex) {
        int index = Integer.parseInt((TextUtils.isEmpty(iconIndex) ? "0" : iconIndex));

        return getMSPIcon(index);
    }

    /**
     * A key of -1, or any key not in the map, returns the first icon. For example, with 5 icons
     * key 7 gives the icon at index 0.
     */
    public int getMSPIcon(int key) {
        if (mManualScenePickIcon.size() <= 0) return R.mipmap.ic_launcher;
        if (key == -1) {
            return mManualScenePickIcon.get(0);
        } else {
            return mManualScenePickIcon.get(key, mManualScenePickIcon.get(0));
        }
    }

    /**
     * Returns the live list itself, so changes a caller makes to it alter what later calls see.
     */
    public List<Integer> getSceneIcons() {
        return mManualIcons;
    }

}
