/*
 * Wraps one main view plus any number of extra views, so that one visibility call sets them all
 * and notifies an optional listener. The main view is set by initializeView and decides the
 * reported visibility. Views added with attachVisibleView take that visibility at once, so
 * attaching after the main view is set keeps the group in step.
 */
package cn.aldevia.base.bridge.view;

import android.view.View;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AbsBaseViewOperation<T extends View> implements IBaseViewOperation {
    /**
     * Unchecked cast target that stays null until initializeView runs; until then setVisibility
     * only touches attached views and getVisibility reports GONE.
     */
    T viewObject;
    Set<View> attachViews;
    IBaseViewOperation.OnVisibilityChangedListener listener;

    @Override
    public T getView() {
        return viewObject;
    }

    @Override
    public void initializeView(View controlView) {
        viewObject = (T) controlView;
    }

    @Override
    public void attachVisibleView(View... views) {
        if (attachViews == null) {
            attachViews = new HashSet<>();
        }
        attachViews.addAll(Arrays.asList(views));
        // Reapplies the current visibility so new views match it; this also fires the listener,
        // and with no main view it sets the whole group to GONE.
        setVisibility(getVisibility());
    }

    @Override
    public void detachVisibleView(View... views) {
        if (attachViews == null) {
            return;
        }
        // Removed views keep whatever visibility they last received.
        attachViews.removeAll(Arrays.asList(views));
    }

    @Override
    public void setOnVisibilityChangedListener(OnVisibilityChangedListener l) {
        listener = l;
    }

    @Override
    public void setVisibility(int visibility) {
        if (viewObject != null) {
            viewObject.setVisibility(visibility);
        }
        if (attachViews != null) {
            for (View view : attachViews) {
                if (view != null) {
                    view.setVisibility(visibility);
                }
            }
        }
        if (listener != null) {
            listener.onVisibilityChanged(visibility);
        }
    }

    @Override
    public int getVisibility() {
        return viewObject != null ? viewObject.getVisibility() : View.GONE;
    }
}
