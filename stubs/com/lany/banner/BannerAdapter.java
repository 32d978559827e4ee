/* Stand-in for the lany192 Banner library (JitPack only): binds the banner's items. */
package com.lany.banner;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BannerAdapter<T> {
    private final List<T> data;

    public BannerAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public List<T> getData() {
        return data;
    }

    public abstract void bindTitle(TextView titleTv, T item);

    public abstract void bindImage(ImageView imageView, T item);

    public abstract void onItemClicked(int position, T item);
}
