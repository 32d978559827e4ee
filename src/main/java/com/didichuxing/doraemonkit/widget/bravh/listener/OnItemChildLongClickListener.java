/*
 * Takes the same arguments as the child-click callback, but returns a boolean to its caller.
 */
package com.didichuxing.doraemonkit.widget.bravh.listener;

import android.view.View;

import com.didichuxing.doraemonkit.widget.bravh.BaseQuickAdapter;

public interface OnItemChildLongClickListener {
    boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
}
