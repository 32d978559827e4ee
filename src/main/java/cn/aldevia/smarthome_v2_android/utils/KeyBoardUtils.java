/*
 * Hides the soft keyboard for the window that holds a given EditText.
 */
package cn.aldevia.smarthome_v2_android.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** Soft keyboard helper. */
public class KeyBoardUtils {

    public static void closeKeyBoard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // A flags value of 0 hides the keyboard however it was shown. A view that is not
            // attached has no window token, so nothing is hidden.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
