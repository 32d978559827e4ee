/*
 * Connects GatewayOfflineFragment's toolbar left item to its onViewClicked method through a
 * debouncing click listener, and removes that listener again on unbind.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.smarthome_v2_android.R;

public class GatewayOfflineFragment_ViewBinding implements Unbinder {
    private GatewayOfflineFragment target;

    /**
     * Kept so unbind can detach the listener from the same view.
     */
    private View toolbarLeftItemView;

    public GatewayOfflineFragment_ViewBinding(final GatewayOfflineFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.toolbar_left_item, "method 'onViewClicked'");
        toolbarLeftItemView = view;
        // DebouncingOnClickListener ignores rapid repeated taps, so onViewClicked is not run twice
        // for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        toolbarLeftItemView.setOnClickListener(null);
        toolbarLeftItemView = null;
    }
}
