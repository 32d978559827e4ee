/*
 * Callback taking the adapter, a view and a position, and returning a boolean.
 */
package com.didichuxing.doraemonkit.widget.bravh.listener;

import android.view.View;

import com.didichuxing.doraemonkit.widget.bravh.BaseQuickAdapter;

public interface OnItemLongClickListener {
    boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
}
