/*
 * Configures the TinyPinyin library with a Chinese city-name dictionary and a small map of phrases
 * whose characters have several readings, so those phrases convert correctly. The class extends
 * the index list's PinyinUtil and adds only this setup, which conversions use once init has run.
 */
package cn.aldevia.base.utils;

import android.content.Context;

import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.pinyinhelper.PinyinMapDict;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;

import java.util.HashMap;
import java.util.Map;

public class PinyinUtil extends me.yokeyword.indexablerv.PinyinUtil {

    public static void init(Context context) {
        Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance(context.getApplicationContext()))
                .with(new PinyinMapDict() {
                    // 多音字词的读音修正
                    @Override
                    public Map<String, String[]> mapping() {
                        // Each phrase maps to one upper-case reading per character; for example,
                        // "厦门" maps to XIA and MEN.
                        Map<String, String[]> map = new HashMap<>();
                        map.put("长流", new String[]{"CHANG", "LIU"});
                        map.put("蔚蓝", new String[]{"WEI", "LAN"});
                        map.put("厦门", new String[]{"XIA", "MEN"});
                        return map;
                    }
                }));
    }
}
