/* Stand-in for TinyPinyin: a dictionary of words with fixed readings. */
package com.github.promeg.pinyinhelper;

import java.util.Map;

public interface PinyinDict {
    Map<String, String[]> mapping();
}
