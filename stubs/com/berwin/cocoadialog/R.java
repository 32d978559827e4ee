// Stand-in for the CocoaDialog library's resource class (com.berwin.cocoadialog.R): its slide-up animation style
// is the framework's input-method animation.
package com.berwin.cocoadialog;

public final class R {
    public static final class style {
        public static final int Animation_CocoaDialog_ActionSheet = android.R.style.Animation_InputMethod;
    }
}
