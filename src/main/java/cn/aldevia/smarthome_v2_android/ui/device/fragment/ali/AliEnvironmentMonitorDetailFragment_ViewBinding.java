/*
 * Wires the environment monitor fragment to its inflated layout. The constructor first lets the
 * base binding bind its own views, then looks up each required view by id and stores it in the
 * fragment's fields. It also attaches debounced click listeners to the off and on images that call
 * onViewClicked. unbind clears the fragment's fields, detaches both listeners and only then lets
 * the base binding clear its part.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.ali;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.device.BaseDefaultNativeDetailFragment_ViewBinding;

public class AliEnvironmentMonitorDetailFragment_ViewBinding extends BaseDefaultNativeDetailFragment_ViewBinding {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private AliEnvironmentMonitorDetailFragment target;

    /**
     * Kept only so unbind can remove the click listeners attached to these views.
     */
    private View viewOff;
    private View viewOn;

    public AliEnvironmentMonitorDetailFragment_ViewBinding(final AliEnvironmentMonitorDetailFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup fails with an error naming the quoted field if the layout lacks that id, so
        // the layout must contain all six views.
        target.mIvDeviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_device_icon, "field 'mIvDeviceIcon'", ImageView.class);
        // One lookup serves both the field and the click binding; the view is cast to ImageView
        // before being stored.
        View view = Utils.findRequiredView(source, R.id.iv_device_off, "field 'mIvDeviceOff' and method 'onViewClicked'");
        target.mIvDeviceOff = Utils.castView(view, R.id.iv_device_off, "field 'mIvDeviceOff'", ImageView.class);
        viewOff = view;
        // The debounced listener drops repeat clicks that arrive before the next frame, then
        // forwards to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_device_on, "field 'mIvDeviceOn' and method 'onViewClicked'");
        target.mIvDeviceOn = Utils.castView(view, R.id.iv_device_on, "field 'mIvDeviceOn'", ImageView.class);
        viewOn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRvDeviceState = Utils.findRequiredViewAsType(source, R.id.rv_device_state, "field 'mRvDeviceState'", RecyclerView.class);
        target.mRvDeviceController = Utils.findRequiredViewAsType(source, R.id.rv_device_controller, "field 'mRvDeviceController'", RecyclerView.class);
        target.mClDeviceState = Utils.findRequiredViewAsType(source, R.id.cl_device_state, "field 'mClDeviceState'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        AliEnvironmentMonitorDetailFragment target = this.target;
        // A second unbind call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mIvDeviceIcon = null;
        target.mIvDeviceOff = null;
        target.mIvDeviceOn = null;
        target.mRvDeviceState = null;
        target.mRvDeviceController = null;
        target.mClDeviceState = null;

        // Listeners are removed from the retained views so those views no longer reference the
        // fragment.
        viewOff.setOnClickListener(null);
        viewOff = null;
        viewOn.setOnClickListener(null);
        viewOn = null;

        // Base bindings are cleared last, after this class's own fields.
        super.unbind();
    }
}
