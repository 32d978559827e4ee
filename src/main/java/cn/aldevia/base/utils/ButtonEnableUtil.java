/*
 * TextWatcher shared by a set of text views. After any edit in one of them, it tells a single
 * listener whether every registered view currently has text. addEditText registers a view in the
 * list and as a watcher, and removeEditText undoes both. afterTextChanged calls the listener
 * without a null check, so setListener must run before any registered view changes.
 */
package cn.aldevia.base.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 跟随输入框变化 ， 按钮是否可用的工具类
 *
 */

public class ButtonEnableUtil implements TextWatcher {
    /**
     * Adding the same view twice stores it twice, and List.remove drops only the first matching
     * entry.
     */
    private List<TextView> mTextViewList = new ArrayList<>();
    private EditTextChangeListener listener;

    public  interface  EditTextChangeListener {
        /**
         * @param hasContent 所有输入框是否有内容
         */
        void allHasContent(boolean hasContent);
    }

    public void setListener(EditTextChangeListener listener) {
        this.listener = listener;
    }

    public void addEditText(TextView... textViews) {
        for (TextView textView : textViews) {
            mTextViewList.add(textView);
            textView.addTextChangedListener(this);
        }
    }

    public void removeEditText(TextView... textViews) {
        for (TextView textView : textViews) {
            textView.removeTextChangedListener(this);
            mTextViewList.remove(textView);
        }
    }

    /**
     * An empty list returns false, so the listener hears that all views have content.
     * Whitespace-only text counts as content.
     */
    public boolean hasEmptyEdit() {
        for (TextView textView : mTextViewList) {
            if (TextUtils.isEmpty(textView.getText().toString()))
                return true;
        }
        return false;
    }

    /**
     * Left empty because only the finished text matters, which afterTextChanged checks.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
     // 判断是否有空的EditText  然后回调listener
        if (hasEmptyEdit()){
            listener.allHasContent(false);
        }else {
            listener.allHasContent(true);
        }
    }
}
