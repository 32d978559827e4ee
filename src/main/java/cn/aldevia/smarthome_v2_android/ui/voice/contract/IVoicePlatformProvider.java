package cn.aldevia.smarthome_v2_android.ui.voice.contract;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.aldevia.base.provider.IConfigHandler;
import cn.aldevia.smarthome_v2_android.ui.voice.model.VoicePlatform;

import java.util.List;

/** Supplies the voice platforms shown on the voice page and opens the one picked. */
public interface IVoicePlatformProvider extends IConfigHandler<VoicePlatform> {
    List<VoicePlatform> createConfigItems();

    @Override
    boolean handleConfigItem(Context context, Fragment fragment, VoicePlatform item);

    boolean handleOnContextResult(Context context, Fragment fragment, int requestCode, int resultCode, Intent data);
}
