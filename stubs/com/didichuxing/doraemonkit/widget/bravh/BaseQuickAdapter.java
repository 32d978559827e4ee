// Stand-in for the DoKit "bravh" adapter types (a BaseRecyclerViewAdapterHelper copy) that the own listener copies reference.
package com.didichuxing.doraemonkit.widget.bravh;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected final List<T> data = new ArrayList<>();

    public List<T> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
