// Stand-in for the CocoaDialog library (com.berwin.cocoadialog): button kinds.
package com.berwin.cocoadialog;

public enum CocoaDialogActionStyle {
    normal, cancel, destructive
}
