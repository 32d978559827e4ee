// Stand-in for RichText (com.zzhoujay.richtext, not served): renders HTML into a TextView with the
// platform's Html parser (no image loading).
package com.zzhoujay.richtext;

import android.text.Html;
import android.widget.TextView;

public class RichText {

    private final String html;

    private RichText(String html) {
        this.html = html;
    }

    public static RichText fromHtml(String html) {
        return new RichText(html);
    }

    public void into(TextView textView) {
        textView.setText(html == null ? "" : Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
    }

    public static void recycle() {
    }
}
