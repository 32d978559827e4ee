/* Stand-in for the xj MarqueeView library: an adapter inflating one layout per item. */
package com.xj.marqueeview.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class CommonAdapter<T> {
    protected final Context mContext;
    private final int layoutId;
    private final List<T> datas;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.layoutId = layoutId;
        this.datas = datas;
    }

    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public View createView(ViewGroup parent, int position) {
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        convert(new ViewHolder(view), datas.get(position), position);
        return view;
    }

    protected abstract void convert(ViewHolder viewHolder, T item, int position);
}
