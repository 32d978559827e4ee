/* Stand-in for the lany192 Banner library (JitPack only): a paged row of images, one per item, with
 * a title line; a tap reports the item to the adapter. */
package com.lany.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class BannerView extends FrameLayout {
    private final ViewPager pager;
    private final TextView title;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        title = new TextView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = android.view.Gravity.BOTTOM;
        addView(title, lp);
    }

    public <T> void setAdapter(BannerAdapter<T> adapter) {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return adapter.getData().size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView iv = new ImageView(container.getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                T item = adapter.getData().get(position);
                adapter.bindImage(iv, item);
                iv.setOnClickListener(v -> adapter.onItemClicked(position, item));
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        ViewPager.SimpleOnPageChangeListener titles = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position < adapter.getData().size()) {
                    adapter.bindTitle(title, adapter.getData().get(position));
                }
            }
        };
        pager.clearOnPageChangeListeners();
        pager.addOnPageChangeListener(titles);
        titles.onPageSelected(0);
    }
}
