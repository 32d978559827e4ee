// Stand-in for the CocoaDialog library (com.berwin.cocoadialog, iOS-style dialogs): dialog kinds.
package com.berwin.cocoadialog;

public enum CocoaDialogStyle {
    alert, actionSheet, custom
}
