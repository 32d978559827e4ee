/*
 * Leaves beforeTextChanged and onTextChanged as no-ops, so a subclass supplies only
 * afterTextChanged of TextWatcher.
 */
package cn.rallador.app.c.utils;

import android.text.TextWatcher;

/**
 * A TextWatcher that only needs afterTextChanged.
 */
public abstract class AfterTextChangedListener implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
