/*
 * Callback taking the adapter, a child view and a position, and returning nothing.
 */
package com.didichuxing.doraemonkit.widget.bravh.listener;

import android.view.View;

import com.didichuxing.doraemonkit.widget.bravh.BaseQuickAdapter;

public interface OnItemChildClickListener {
    void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
}
