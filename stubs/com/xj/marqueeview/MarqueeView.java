/* Stand-in for the xj MarqueeView library: a box that shows its adapter's items one after another. */
package com.xj.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

import com.xj.marqueeview.base.CommonAdapter;

public class MarqueeView extends ViewFlipper {

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void setAdapter(CommonAdapter<?> adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            addView(adapter.createView(this, i));
        }
        if (getChildCount() > 1) {
            startFlipping();
        }
    }
}
