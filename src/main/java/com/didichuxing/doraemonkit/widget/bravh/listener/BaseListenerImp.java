/*
 * Contract for setting five adapter callbacks: item click, child click, their long-click forms,
 * and a grid span-size lookup.
 */
package com.didichuxing.doraemonkit.widget.bravh.listener;

public interface BaseListenerImp {
    void setOnItemChildClickListener(OnItemChildClickListener listener);

    void setOnItemChildLongClickListener(OnItemChildLongClickListener listener);

    void setOnItemClickListener(OnItemClickListener listener);

    void setOnItemLongClickListener(OnItemLongClickListener listener);

    void setGridSpanSizeLookup(GridSpanSizeLookup listener);
}
