// Stand-in for the IndexableRecyclerView library (me.yokeyword:indexablerecyclerview): pinyin of a string,
// done with the platform ICU transliterator (Han -> Latin), upper case without tone marks.
package me.yokeyword.indexablerv;

import android.icu.text.Transliterator;

public class PinyinUtil {

    private static Transliterator sTransliterator;

    public static String getPingYin(String input) {
        if (input == null) {
            return null;
        }
        if (sTransliterator == null) {
            sTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Upper");
        }
        return sTransliterator.transliterate(input).replace(" ", "");
    }
}
