/*
 * Callback taking an adapter of any type arguments, a view and a position.
 */
package com.didichuxing.doraemonkit.widget.bravh.listener;

import android.view.View;

import com.didichuxing.doraemonkit.widget.bravh.BaseQuickAdapter;

public interface OnItemClickListener {
    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
