/*
 * Pairs an item's original text with its pinyin form.
 */
package cn.aldevia.base.interfaces;

/**
 * 可按拼音检索的条目
 */
public interface Pinyinable {
    String getPinyin();

    String getOriginal();
}
