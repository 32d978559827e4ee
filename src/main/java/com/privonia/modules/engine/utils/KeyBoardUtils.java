/*
 * Shows and hides the soft keyboard through InputMethodManager, and tests whether a touch falls
 * outside an EditText so a screen can hide the keyboard on outside taps.
 */
package com.privonia.modules.engine.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard helpers.
 */
public class KeyBoardUtils {

    public static void openKeybord(EditText editText, Context context) {
        // Focus comes first so the input method has a focused view to attach to.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void closeKeybord(View view, Context context) {
        if (view == null || context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Only the window token is used, so any view in the same window can close the
            // keyboard.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** A touch outside the focused EditText. */
    public static boolean isShouldHideSoftKeyBoard(View v, MotionEvent event) {
        if (!(v instanceof EditText)) {
            return false;
        }
        int[] loc = new int[2];
        v.getLocationInWindow(loc);
        float x = event.getX(), y = event.getY();
        // The bounds are strict, so a touch exactly on an edge counts as outside. For example,
        // with loc (0,100) and a 300x50 view, y=120 gives false and y=200 gives true.
        return !(x > loc[0] && x < loc[0] + v.getWidth() && y > loc[1] && y < loc[1] + v.getHeight());
    }
}
