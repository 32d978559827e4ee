/*
 * Wires a FanDetailFragment's views from an inflated layout. Four views are looked up by id and
 * assigned to the fragment's fields. Two image views get debouncing click listeners, and both
 * forward to the fragment's onViewClick. The listened views are kept in fields so unbind can
 * detach their listeners later. unbind is meant to run once: it clears the fragment's fields and
 * listeners, and a second call throws.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.ali;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;

public class FanDetailFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private FanDetailFragment target;

    /**
     * Kept only so unbind can remove the click listener attached here.
     */
    private View viewChangedOn;
    private View viewChangedOff;

    public FanDetailFragment_ViewBinding(final FanDetailFragment target, View source) {
        this.target = target;

        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar_smart_home, "field 'mToolBar'", CustomerToolBar.class);
        target.mEmptyView = Utils.findRequiredView(source, R.id.layout_empty_view, "field 'mEmptyView'");
        target.mIvFanBlade = Utils.findRequiredViewAsType(source, R.id.iv_fan_blade, "field 'mIvFanBlade'", ImageView.class);
        target.mRvController = Utils.findRequiredViewAsType(source, R.id.rv_fan_controller, "field 'mRvController'", RecyclerView.class);
        View view;
        // Both click targets call the same onViewClick, and the fragment tells them apart by the
        // view passed in.
        view = Utils.findRequiredView(source, R.id.iv_fan_changed_on, "method 'onViewClick'");
        viewChangedOn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_fan_changed_off, "method 'onViewClick'");
        viewChangedOff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FanDetailFragment target = this.target;
        // Guards against a second unbind, after which the fragment's fields would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.mEmptyView = null;
        target.mIvFanBlade = null;
        target.mRvController = null;

        // Removing the listeners drops the anonymous classes' hold on the fragment.
        viewChangedOn.setOnClickListener(null);
        viewChangedOn = null;
        viewChangedOff.setOnClickListener(null);
        viewChangedOff = null;
    }
}
