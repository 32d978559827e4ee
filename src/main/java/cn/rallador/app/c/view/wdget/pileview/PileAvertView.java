/*
 * Inflates a layout holding a PileView and fills it with avatar images that Glide loads and crops
 * into circles, at a fixed size of 24 dp each.
 */
package cn.rallador.app.c.view.wdget.pileview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import butterknife.ButterKnife;
import cn.rallador.app.c.R;

/**
 * A pile of round avatars (e.g. readers of an article).
 */
public class PileAvertView extends LinearLayout {
    PileView pileView;

    public PileAvertView(Context context) {
        this(context, null);
    }

    public PileAvertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_pile_avert, this, true);
        ButterKnife.bind(this, this);
    }

    /** Shows at most max of the images. */
    public void setAvertImages(List<String> urls, int max) {
        // Removes the old avatars first, so each call replaces the pile rather than adding to it.
        pileView.removeAllViews();
        // 24 dp in pixels, for example 72 px at density 3.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        // Stops at the smaller of the list size and max; a max of 0 or less shows nothing.
        for (int i = 0; i < urls.size() && i < max; i++) {
            ImageView iv = new ImageView(getContext());
            iv.setLayoutParams(new LayoutParams(size, size));
            Glide.with(getContext()).load(urls.get(i)).apply(RequestOptions.circleCropTransform()).into(iv);
            pileView.addView(iv);
        }
    }
}
