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
    private final android.widget.TextView title;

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
        title = new android.widget.TextView(context);
        LayoutParams tp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        tp.addRule(CENTER_IN_PARENT);
        title.setGravity(android.view.Gravity.CENTER);
        addView(title, tp);
        setBackgroundColor(0xFFFFFFFF);
    }

    /** Centred title; colours as "#rrggbb", null keeps the current one. */
    public void setTitle(String text, String textColor, String bgColor) {
        title.setText(text);
        if (textColor != null) {
            title.setTextColor(android.graphics.Color.parseColor(textColor));
        }
        if (bgColor != null) {
            setBackgroundColor(android.graphics.Color.parseColor(bgColor));
        }
    }

    public void setLeftListener(View.OnClickListener listener) {
        leftIv.setOnClickListener(listener);
    }

    public void setRightListener(View.OnClickListener listener) {
        rightIv.setOnClickListener(listener);
    }

    public ImageView getLeftIv() {
        return leftIv;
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
        title.setAlpha(alpha);
        if (getBackground() != null) {
            getBackground().mutate().setAlpha((int) (alpha * 255));
        }
    }

    /** A bar 44dp high unless the layout fixes its height (its parts fill the bar's height). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (44 * getResources().getDisplayMetrics().density), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
