/*
 * Builds an engine title bar in code, with no layout XML. A left group (back icon, a hidden second
 * icon, a left title) is pinned to the start, and a title is centred in the whole bar. Callers set
 * texts, colours and click listeners. They reach the icons through getters. onMeasure forces a
 * default height when the parent leaves it open.
 */
package com.privonia.modules.engine.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The engine's title bar: back icon, a second (avatar) icon and a left title, plus a centred title.
 */
public class XEngineNavBar extends RelativeLayout {
    /**
     * Back icon; clicks are shared with the left title.
     */
    private final ImageView leftIv;
    /**
     * Second left icon. It starts with no image and GONE, so callers must set an image and make it
     * visible through getLeftIv2.
     */
    private final ImageView leftIv2;
    private final TextView leftTitle;
    /**
     * Centred title; setTitle also sets the bar's background.
     */
    private final TextView title;

    public XEngineNavBar(Context context) {
        // Delegates so code-built and XML-inflated bars build the same children.
        this(context, null);
    }

    public XEngineNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout left = new LinearLayout(context);
        // The group fills the bar's height, so centring vertically aligns the icons and the left
        // title on the bar's middle.
        left.setGravity(Gravity.CENTER_VERTICAL);
        leftIv = new ImageView(context);
        // A platform drawable serves as the back arrow, so the bar needs no app resources.
        leftIv.setImageResource(android.R.drawable.ic_media_previous);
        leftIv.setContentDescription("back");
        leftIv2 = new ImageView(context);
        // GONE rather than INVISIBLE, so the hidden icon takes no space and the left title sits
        // next to the back icon.
        leftIv2.setVisibility(GONE);
        leftTitle = new TextView(context);
        leftTitle.setTextColor(Color.parseColor("#121212"));
        left.addView(leftIv);
        left.addView(leftIv2);
        left.addView(leftTitle);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_START);
        addView(left, lp);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        LayoutParams tp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Centred on the whole bar, not the space beside the left group, so a long left title can
        // run under this one.
        tp.addRule(CENTER_IN_PARENT);
        addView(title, tp);
    }

    /** Centred title; colours as "#rrggbb", null keeps the current one. */
    public void setTitle(String text, String textColor, String bgColor) {
        title.setText(text);
        // Null or empty keeps the current colour. parseColor throws IllegalArgumentException for
        // strings it cannot read, so callers must pass a valid "#rrggbb" or "#aarrggbb".
        if (!TextUtils.isEmpty(textColor)) {
            title.setTextColor(Color.parseColor(textColor));
        }
        if (!TextUtils.isEmpty(bgColor)) {
            setBackgroundColor(Color.parseColor(bgColor));
        }
    }

    public void setLeftTitle(String text) {
        leftTitle.setText(text);
    }

    public void setLeftListener(View.OnClickListener listener) {
        // The back icon and left title share one listener, widening the tap area for going back.
        leftIv.setOnClickListener(listener);
        leftTitle.setOnClickListener(listener);
    }

    public void setLeft2Listener(View.OnClickListener listener) {
        // Only the icon reacts; leftIv2 stays unclickable while GONE.
        leftIv2.setOnClickListener(listener);
    }

    public ImageView getLeftIv() {
        return leftIv;
    }

    public ImageView getLeftIv2() {
        return leftIv2;
    }

    /** A bar 44dp high unless the layout fixes its height (its parts fill the bar's height). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only a height left open by the parent (WRAP_CONTENT or unspecified) is replaced. For
        // example, at density 3.0 the bar becomes 132px high.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (44 * getResources().getDisplayMetrics().density), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
