/*
 * After each edit, removes from a name field every character outside the CJK range, ASCII letters,
 * the two dot characters and space.
 */
package cn.aldevia.base.widgets;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 姓名输入：只保留中文、英文字母与间隔点
 */
public class NameTextWatcher implements TextWatcher {

    private final EditText editText;

    public NameTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String filtered = text.replaceAll("[^\\u4e00-\\u9fa5A-Za-z·• ]", "");
        // Writing the filtered text calls this method again, but then nothing changes and the loop
        // ends; the cursor moves to the end.
        if (!filtered.equals(text)) {
            editText.setText(filtered);
            editText.setSelection(filtered.length());
        }
    }
}
