/*
 * Wires the infrared sensor screen's four fields to views found by id in the inflated layout, and
 * clears them again in unbind. No listeners are attached, so unbinding only nulls the fields. A
 * second unbind throws because target is already null.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.ali;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;

public class InfraredSensorDetailFragment_ViewBinding implements Unbinder {
    private InfraredSensorDetailFragment target;

    public InfraredSensorDetailFragment_ViewBinding(InfraredSensorDetailFragment target, View source) {
        this.target = target;

        // These ids come from the gateway layout that the fragment inflates, so each must exist
        // there.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar_smart_home, "field 'mToolBar'", CustomerToolBar.class);
        target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_gateway_img, "field 'mIvImage'", ImageView.class);
        target.mEmptyView = Utils.findRequiredView(source, R.id.layout_empty_view, "field 'mEmptyView'");
        target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_gateway_state, "field 'mTvState'", TextView.class);
    }

    @Override
    public void unbind() {
        InfraredSensorDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.mIvImage = null;
        target.mEmptyView = null;
        target.mTvState = null;
    }
}
