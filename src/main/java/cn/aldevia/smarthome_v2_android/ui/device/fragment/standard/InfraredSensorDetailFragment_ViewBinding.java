/*
 * Connects InfraredSensorDetailFragment to its layout. The constructor looks up the image, state
 * text and protection button in the source view, stores them in the fragment's fields and routes
 * button clicks to onViewClicked. unbind undoes all of this.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.standard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.device.BaseDefaultNativeDetailFragment_ViewBinding;

public class InfraredSensorDetailFragment_ViewBinding extends BaseDefaultNativeDetailFragment_ViewBinding {
    private InfraredSensorDetailFragment target;

    /**
     * Kept apart from the fragment's field so unbind can still detach the click listener after
     * that field is nulled.
     */
    private View btnInfraredView;

    public InfraredSensorDetailFragment_ViewBinding(final InfraredSensorDetailFragment target, View source) {
        super(target, source);

        this.target = target;

        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_device_img, "field 'ivImage'", ImageView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_device_state, "field 'tvState'", TextView.class);
        View view;
        // A required lookup, so a layout without this id fails here instead of leaving a null
        // field.
        view = Utils.findRequiredView(source, R.id.btn_infrared_protection_status, "field 'btnInfrared' and method 'onViewClicked'");
        target.btnInfrared = Utils.castView(view, R.id.btn_infrared_protection_status, "field 'btnInfrared'", CommonIconButton.class);
        btnInfraredView = view;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap does not toggle
        // protection twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InfraredSensorDetailFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImage = null;
        target.tvState = null;
        target.btnInfrared = null;

        btnInfraredView.setOnClickListener(null);
        btnInfraredView = null;

        super.unbind();
    }
}
