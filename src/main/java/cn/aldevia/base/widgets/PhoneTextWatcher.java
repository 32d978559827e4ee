/*
 * Regroups a phone field after every edit by removing all spaces and putting them back after the
 * 3rd and 7th characters. getPhoneText returns the text without spaces.
 */
package cn.aldevia.base.widgets;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 手机号按 3-4-4 分段显示，如 "138 0013 8000"
 */
public class PhoneTextWatcher implements TextWatcher {

    private final EditText editText;
    private boolean formatting;

    public PhoneTextWatcher(EditText editText) {
        this.editText = editText;
    }

    /** 去掉分隔空格后的号码 */
    public static String getPhoneText(EditText editText) {
        return editText.getText().toString().replace(" ", "");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // setText below calls this method again; the flag stops that nested call from formatting a
        // second time.
        if (formatting) {
            return;
        }
        String digits = s.toString().replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // Example: "13800138000" becomes "138 0013 8000". Only spaces are stripped, so any
            // other characters still count toward the grouping.
            if (i == 3 || i == 7) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        String formatted = sb.toString();
        if (!formatted.equals(s.toString())) {
            formatting = true;
            editText.setText(formatted);
            // The cursor always ends at the end of the text, even after an edit in the middle.
            editText.setSelection(formatted.length());
            formatting = false;
        }
    }
}
