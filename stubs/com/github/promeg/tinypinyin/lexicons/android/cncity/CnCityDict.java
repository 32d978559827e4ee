/* Stand-in for TinyPinyin's Chinese city lexicon: city names whose characters read unusually. */
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

import com.github.promeg.pinyinhelper.PinyinMapDict;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives just five cities, where TinyPinyin's lexicon loads a full city list from assets.
 */
public class CnCityDict extends PinyinMapDict {
    private static CnCityDict instance;

    public static synchronized CnCityDict getInstance(Context context) {
        if (instance == null) {
            instance = new CnCityDict();
        }
        return instance;
    }

    @Override
    public Map<String, String[]> mapping() {
        Map<String, String[]> m = new HashMap<>();
        m.put("重庆", new String[]{"CHONG", "QING"});
        m.put("长沙", new String[]{"CHANG", "SHA"});
        m.put("长春", new String[]{"CHANG", "CHUN"});
        m.put("厦门", new String[]{"XIA", "MEN"});
        m.put("蚌埠", new String[]{"BENG", "BU"});
        return m;
    }
}
