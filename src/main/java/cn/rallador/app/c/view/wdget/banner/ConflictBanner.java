package cn.rallador.app.c.view.wdget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lany.banner.BannerView;

/**
 * A banner inside a scrolling list: while touched it keeps the parent from taking the swipe.
 */
public class ConflictBanner extends BannerView {

    public ConflictBanner(Context context) {
        super(context);
    }

    public ConflictBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        return super.dispatchTouchEvent(ev);
    }
}
