/*
 * Passes the new vertical offset to an optional listener every time the scroll position changes,
 * after the superclass has handled the change.
 */
package cn.rallador.app.c.view.wdget.customscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its vertical scroll offset.
 */
public class ListeningScrollView extends ScrollView {
    private ScrollYViewListener listener;

    public ListeningScrollView(Context context) {
        super(context);
    }

    public ListeningScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollYViewListener(ScrollYViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            // t is the new top offset in pixels, 0 when scrolled to the top.
            listener.onScrollY(t);
        }
    }

    public interface ScrollYViewListener {
        void onScrollY(int y);
    }
}
