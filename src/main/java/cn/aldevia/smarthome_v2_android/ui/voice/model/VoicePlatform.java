/*
 * Turns platform keys into display entries for voice-assistant platforms, pairing each known key
 * with a drawable, a localized name and description, and, for one platform, an attached web
 * address.
 */
package cn.aldevia.smarthome_v2_android.ui.voice.model;

import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.smarthome_v2_android.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class VoicePlatform {

    /**
     * Marker annotation kept only in source; it declares no allowed values, so nothing checks the
     * strings passed where it is used.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VoicePlatforms {

    }

    /**
     * 天猫精灵
     */
    public static final String PLATFORM_ALI_TMALL_GENIE = "PLATFORM_ALI_TMALL_GENIE";

    /**
     * Dusmart 智能音箱
     */
    public static final String PLATFORM_DUSMART_SPEAKER = "PLATFORM_DUSMART_SPEAKER";

    /**
     * Drawable resource id; never zero in entries returned by createDefaultVoiceEntrance, since
     * zero ids are filtered out there.
     */
    public int imgRes;
    public String description;
    public String name;
    public String platform;

    /**
     * Left null for every platform except the Dusmart speaker, which gets a fixed web address.
     */
    public String attachUrl;

    /**
     * Returns null when platforms is null, otherwise a list in argument order; unknown keys are
     * skipped, so only unknown keys yield an empty list, and duplicate keys yield duplicate
     * entries.
     */
    public static List<VoicePlatform> createDefaultVoiceEntrance(@VoicePlatforms String... platforms) {
        List<VoicePlatform> platformList = null;

        if (platforms != null) {
            platformList = new ArrayList<>();

            int imgId, nameId, descriptionId;
            String attachUrl;

            for (String platform : platforms) {
                // Reset on each pass so an unmatched key keeps zeros and fails the check below
                // instead of reusing the previous platform's ids.
                imgId = nameId = descriptionId = 0;

                attachUrl = null;

                switch (platform) {
                    case PLATFORM_ALI_TMALL_GENIE:
                        imgId = R.drawable.img_tmall_genie;
                        nameId = R.string.voice_platform_tmall_genie;
                        descriptionId = R.string.voice_tmall_genie_description;
                        break;

                    case PLATFORM_DUSMART_SPEAKER:
                        imgId = R.drawable.img_dusmart_speaker;
                        nameId = R.string.voice_platform_dusmart_speaker;
                        descriptionId = R.string.voice_dusmart_speaker_description;
                        attachUrl = "https://voice.example/xiao-du-auth/#/smart";
                        break;
                }

                // Drops keys that matched no case; nameId is not tested, but both known cases set
                // all three ids.
                if ((imgId != 0) & (descriptionId != 0)) {
                    VoicePlatform voicePlatform = new VoicePlatform(platform, CommonUtil.getString(descriptionId), CommonUtil.getString(nameId), imgId);

                    voicePlatform.attachUrl = attachUrl;

                    platformList.add(voicePlatform);
                }
            }
        }

        return platformList;
    }

    private VoicePlatform(String platform, String description, String name, int imgId) {
        this.platform = platform;
        this.description = description;
        this.name = name;
        this.imgRes = imgId;
    }
}
