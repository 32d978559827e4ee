/*
 * Lets swiping be switched off at run time: when the flag is false, both touch hooks report every
 * event as unused, so the pager neither moves nor intercepts its children's touches.
 */
package cn.aldevia.base.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可禁止手势滑动的 ViewPager
 */
public class ControllableViewPager extends ViewPager {

    /**
     * Starts true, so the pager acts as a plain ViewPager until setScrollable(false) is called.
     */
    private boolean scrollable = true;

    public ControllableViewPager(Context context) {
        super(context);
    }

    public ControllableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }
}
