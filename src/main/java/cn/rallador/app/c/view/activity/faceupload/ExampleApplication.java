package cn.rallador.app.c.view.activity.faceupload;

import android.app.Activity;

import com.baidu.idl.face.platform.LivenessTypeEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Face capture settings and the open capture screens (closed together once a result is shown).
 */
public class ExampleApplication {
    public static final List<LivenessTypeEnum> livenessList = new ArrayList<>();
    public static boolean isLivenessRandom = false;
    public static boolean isOpenSound = true;
    public static boolean isActionLive = true;
    private static final Map<String, Activity> destroyMap = new HashMap<>();

    public static void addDestroyActivity(Activity activity, String name) {
        destroyMap.put(name, activity);
    }

    /** Finishes the capture screen kept under the name. */
    public static void destroyActivity(String name) {
        Activity activity = destroyMap.remove(name);
        if (activity != null) {
            activity.finish();
        }
    }
}
