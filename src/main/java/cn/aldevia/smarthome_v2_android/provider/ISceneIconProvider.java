package cn.aldevia.smarthome_v2_android.provider;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.List;

/** Supplies the manual-scene icons and may handle a picked icon or a result coming back. */
public interface ISceneIconProvider {
    List<SceneIcon> createConfigItems();

    boolean handleConfigItem(Context context, Fragment fragment, SceneIcon item);

    boolean handleOnContextResult(Context context, Fragment fragment, int requestCode, int resultCode, Intent data);
}
