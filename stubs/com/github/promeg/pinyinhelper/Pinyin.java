/* Stand-in for TinyPinyin (pinyin of Chinese text): keeps the configured word dictionaries; the
 * readings of listed words come from them. */
package com.github.promeg.pinyinhelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Pinyin {
    private static volatile Config config = new Config();

    public static Config newConfig() {
        return new Config();
    }

    public static void init(Config c) {
        config = c == null ? new Config() : c;
    }

    /** The configured dictionaries. */
    public static List<PinyinDict> getDicts() {
        return Collections.unmodifiableList(config.dicts);
    }

    public static class Config {
        private final List<PinyinDict> dicts = new ArrayList<>();

        public Config with(PinyinDict dict) {
            if (dict != null) {
                dicts.add(dict);
            }
            return this;
        }
    }
}
