package com.privonia.modules.engine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * A see-through title bar over a page: back and right (share) icons whose background fades in as
 * the page scrolls.
 */
public class XEngineNavBar2 extends RelativeLayout {
    private final ImageView leftIv;
    private final ImageView rightIv;

    public XEngineNavBar2(Context context) {
        this(context, null);
    }

    public XEngineNavBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftIv = new ImageView(context);
        leftIv.setImageResource(android.R.drawable.ic_media_previous);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_START);
        addView(leftIv, lp);
        rightIv = new ImageView(context);
        LayoutParams rp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rp.addRule(ALIGN_PARENT_END);
        addView(rightIv, rp);
        setBackgroundColor(0xFFFFFFFF);
    }

    public void setLeftListener(View.OnClickListener listener) {
        leftIv.setOnClickListener(listener);
    }

    public void setRightListener(View.OnClickListener listener) {
        rightIv.setOnClickListener(listener);
    }

    public ImageView getRightIv() {
        return rightIv;
    }

    /** Alpha of the back icon. */
    public void setLAlpha(float alpha) {
        leftIv.setAlpha(alpha);
    }

    /** Alpha of the bar's background (and with it, its title area). */
    public void setBAndTAndLAlpha(float alpha) {
        if (getBackground() != null) {
            getBackground().mutate().setAlpha((int) (alpha * 255));
        }
    }
}
