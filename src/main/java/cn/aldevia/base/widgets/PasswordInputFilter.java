/*
 * Drops every character outside ASCII 33 to 126 from typed or pasted text, so spaces and non-ASCII
 * characters never reach the field.
 */
package cn.aldevia.base.widgets;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 密码输入只允许可见 ASCII 字符（不含空格与中文）
 */
public class PasswordInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = new StringBuilder();
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (c > 32 && c < 127) {
                sb.append(c);
            } else {
                changed = true;
            }
        }
        // Null tells the framework to keep the input as typed. Example: "a b" becomes "ab".
        return changed ? sb.toString() : null;
    }
}
