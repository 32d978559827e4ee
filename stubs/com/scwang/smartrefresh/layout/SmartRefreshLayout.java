/* Stand-in for SmartRefreshLayout 1.x (not served): a pull down at the top refreshes; with
 * auto load-more on, scrolling the content to its end asks for the next page until there is no
 * more data. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Draws no header or footer and animates nothing, unlike the library; only the flags below change.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private boolean autoLoadMore = true;
    private boolean noMoreData;
    private boolean loadingMore;
    private OnLoadMoreListener loadMoreListener;
    private OnRefreshListener refreshListener;
    private boolean refreshing;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnScrollChangedListener(() -> {
            View content = getChildAt(0);
            if (content != null && autoLoadMore && !noMoreData && !loadingMore && loadMoreListener != null
                    && !content.canScrollVertically(1) && content.canScrollVertically(-1)) {
                loadingMore = true;
                loadMoreListener.onLoadMore(this);
            }
        });
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        autoLoadMore = enabled;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && !refreshing && refreshListener != null
                && ev.getY() - downY > getHeight() / 6f && (content == null || !content.canScrollVertically(-1))) {
            // Refresh fires during the drag, once the finger has moved down more than a sixth of
            // the height, while the library starts it when the finger is lifted past the header.
            refreshing = true;
            refreshListener.onRefresh(this);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loadingMore = false;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }
}
