/*
 * Supplies the voice platform entries shown in the configuration list and opens the matching page
 * when one is chosen. The constructor's platform keys feed createConfigItems, and handleConfigItem
 * dispatches on the chosen entry's platform key.
 */
package cn.aldevia.smarthome_v2_android.ui.voice;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import cn.aldevia.smarthome_v2_android.ui.home.TaobaoActivity;
import cn.aldevia.smarthome_v2_android.ui.voice.contract.IVoicePlatformProvider;
import cn.aldevia.smarthome_v2_android.ui.voice.model.VoicePlatform;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

/**
 * 功 能 描 述：默认的语音平台接口实现类
 */
public class DefaultVoicePlatformProvider implements IVoicePlatformProvider {
    private String[] defaultPlatforms;

    public DefaultVoicePlatformProvider() {
        // The no-argument form offers the two built-in platform keys, which are the keys
        // handleConfigItem recognizes.
        this("PLATFORM_ALI_TMALL_GENIE", "PLATFORM_DUSMART_SPEAKER");
    }

    public DefaultVoicePlatformProvider(String ... defaultPlatforms) {
        this.defaultPlatforms = defaultPlatforms;
    }

    @Override
    public List<VoicePlatform> createConfigItems() {
        // Null is returned when the varargs constructor received an explicit null array.
        return this.defaultPlatforms != null ? VoicePlatform.createDefaultVoiceEntrance(defaultPlatforms) : null;
    }

    @Override
    public boolean handleConfigItem(Context context, Fragment fragment, VoicePlatform voicePlatform) {
        switch (voicePlatform.platform) {
            case "PLATFORM_ALI_TMALL_GENIE":
                context.startActivity(new Intent(context, TaobaoActivity.class));
                return true;
            case "PLATFORM_DUSMART_SPEAKER":
                // Without an attachUrl there is no page to open, so false reports the item as not
                // handled.
                if (TextUtils.isEmpty(voicePlatform.attachUrl)) {
                    return false;
                }
                // Opens the routed web page for attachUrl with its title bar shown.
                ARouter.getInstance().build("/tool/h5_activity")
                        .withString("H5_URL", voicePlatform.attachUrl)
                        .withBoolean("H5_IS_SHOW_TITLE", true)
                        .navigation(context);
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean handleOnContextResult(Context context, Fragment fragment, int requestCode, int resultCode, Intent data) {
        // No activity results are consumed here.
        return false;
    }
}
