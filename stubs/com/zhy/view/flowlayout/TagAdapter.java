/* Stand-in for hongyang's flowlayout-lib: makes the tag views and keeps the selected positions. */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lacks the onSelected and unSelected view hooks that flowlayout-lib's TagAdapter lets subclasses
 * override.
 */
public abstract class TagAdapter<T> {
    private final List<T> datas;
    private final Set<Integer> selected = new HashSet<>();
    private Runnable onChanged;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void setSelectedList(int... positions) {
        selected.clear();
        for (int p : positions) {
            if (p >= 0) {
                selected.add(p);
            }
        }
        if (onChanged != null) {
            onChanged.run();
        }
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }

    void setOnDataChanged(Runnable onChanged) {
        this.onChanged = onChanged;
    }
}
