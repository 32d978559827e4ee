/*
 * Keeps a SwipeRefreshLayout disabled while a ViewPager is being dragged or is settling, and
 * enables it again once paging is idle; only scroll-state changes are used.
 */
package cn.aldevia.base.widgets;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 左右滑动时暂停下拉刷新，避免手势冲突
 */
public class ViewPageRefreshScrollConflictListener implements ViewPager.OnPageChangeListener {

    private final SwipeRefreshLayout refreshLayout;

    public ViewPageRefreshScrollConflictListener(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // With a null layout the listener does nothing.
        if (refreshLayout != null) {
            refreshLayout.setEnabled(state == ViewPager.SCROLL_STATE_IDLE);
        }
    }
}
