/*
 * Declares a view whose visibility is controlled: a control view is handed in through
 * initializeView, other views can be attached or detached, and a listener hears of visibility
 * changes.
 */
package cn.aldevia.base.bridge.view;

import android.view.View;

/**
 * 可控制显示状态的视图操作
 */
public interface IBaseViewOperation {

    View getView();

    void initializeView(View controlView);

    void attachVisibleView(View... views);

    void detachVisibleView(View... views);

    void setOnVisibilityChangedListener(OnVisibilityChangedListener l);

    void setVisibility(int visibility);

    int getVisibility();

    interface OnVisibilityChangedListener {
        void onVisibilityChanged(int visibility);
    }
}
