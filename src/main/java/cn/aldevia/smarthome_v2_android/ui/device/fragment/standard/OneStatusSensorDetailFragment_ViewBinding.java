/*
 * Binds the image and state text views of OneStatusSensorDetailFragment from the source view.
 * unbind clears them before handing off to the superclass.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.standard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.device.BaseDefaultNativeDetailFragment_ViewBinding;

public class OneStatusSensorDetailFragment_ViewBinding extends BaseDefaultNativeDetailFragment_ViewBinding {
    private OneStatusSensorDetailFragment target;

    public OneStatusSensorDetailFragment_ViewBinding(OneStatusSensorDetailFragment target, View source) {
        super(target, source);

        this.target = target;

        // Both lookups are required, so a layout missing either id throws here instead of leaving
        // a null field.
        target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_device_img, "field 'mIvImage'", ImageView.class);
        target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_device_state, "field 'mTvState'", TextView.class);
    }

    @Override
    public void unbind() {
        OneStatusSensorDetailFragment target = this.target;
        // Guards against a second unbind, since the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvImage = null;
        target.mTvState = null;

        super.unbind();
    }
}
