/* Stand-in for TinyPinyin: a dictionary given as a map. */
package com.github.promeg.pinyinhelper;

public abstract class PinyinMapDict implements PinyinDict {
}
