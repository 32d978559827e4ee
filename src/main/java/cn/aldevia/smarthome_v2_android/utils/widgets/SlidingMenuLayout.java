/*
 * Horizontal scroll view for a swipe-to-reveal row: its single child holds a content view and a
 * menu view, whose widths are fixed on the first measure so the menu sits just past the visible
 * content. When the finger lifts, the view snaps either fully open, scrolled by the menu width, or
 * closed, and setCanSliding(false) makes it consume every touch without scrolling.
 */
package cn.aldevia.smarthome_v2_android.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;

/**
 *  横向滑动菜单：布局分成两部分，首次 measure 时设置宽度，
 *  第一部分为屏幕宽减去 36dp，第二部分（菜单）为 88dp。
 */
public class SlidingMenuLayout extends HorizontalScrollView {

    private int mMenuWidth = dp2px(88);
    private boolean mFirstMeasure = true;
    private final int mScreenWidth;
    private boolean mCanSliding = true;

    public SlidingMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScreenWidth = getScreenWidth(context);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    public void setCanSliding(boolean canSliding) {
        mCanSliding = canSliding;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mFirstMeasure) {
            // Child 0 must be a ViewGroup holding the content at index 0 and the menu at index 1;
            // any other structure fails here with a cast or null error.
            ViewGroup outContainer = (ViewGroup) getChildAt(0);
            View content = outContainer.getChildAt(0);
            content.getLayoutParams().width = mScreenWidth - dp2px(36);

            View menu = outContainer.getChildAt(1);
            menu.getLayoutParams().width = mMenuWidth;
            mFirstMeasure = false;
        }
        // Called after the widths are written so this same pass already measures with them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mCanSliding) return true;
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            int scrollXDist = getScrollX();
            // With an 88dp menu at density 2 (176px), a release at scrollX 100 passes the 88
            // threshold and opens; at 80 it closes.
            if (Math.abs(scrollXDist) > mMenuWidth / 2) {
                this.smoothScrollTo(mMenuWidth, 0);
            } else {
                smoothScrollTo(0, 0);
            }
            // The release is consumed here, so the scroll view's own handling of ACTION_UP does
            // not run.
            return true;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    public void closeMenu() {
        this.smoothScrollTo(0, 0);
    }

    private int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }
}
