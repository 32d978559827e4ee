/*
 * Binds the curtain fragment's views and click handlers to a given view root, and clears them
 * again in unbind. Each lookup by id fails at bind time if a required view is missing or has the
 * wrong type. The three channel and rename views route their clicks to onViewClick through
 * debouncing listeners. unbind nulls every bound field, detaches the listeners, and then lets the
 * base class clear its own bindings.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.standard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.device.BaseDefaultNativeDetailFragment_ViewBinding;

public class CurtainTwoWayDetailFragment_ViewBinding extends BaseDefaultNativeDetailFragment_ViewBinding {

    private CurtainTwoWayDetailFragment target;

    /**
     * Kept only so unbind can detach their click listeners.
     */
    private View viewEditWayName;
    private View viewFirstWay;
    private View viewSecondWay;


    public CurtainTwoWayDetailFragment_ViewBinding(final CurtainTwoWayDetailFragment target, View source) {
        // The base binding runs first and binds the base fragment's views.
        super(target, source);

        this.target = target;

        target.mIvCurtainLeft = Utils.findRequiredViewAsType(source, R.id.iv_curtain_left, "field 'mIvCurtainLeft'", ImageView.class);
        target.mIvCurtainRight = Utils.findRequiredViewAsType(source, R.id.iv_curtain_right, "field 'mIvCurtainRight'", ImageView.class);
        target.mTvCurtainState = Utils.findRequiredViewAsType(source, R.id.tv_curtain_state, "field 'mTvCurtainState'", TextView.class);

        View view;
        // The description string is used in the error raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.tv_first_way, "field 'mTvFirstWay' and method 'onViewClick'");
        target.mTvFirstWay = Utils.castView(view, R.id.tv_first_way, "field 'mTvFirstWay'", TextView.class);
        viewFirstWay = view;
        // The debouncing listener drops taps that come in too fast after another, so onViewClick
        // is not run twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_second_way, "field 'mTvSecondWay' and method 'onViewClick'");
        target.mTvSecondWay = Utils.castView(view, R.id.tv_second_way, "field 'mTvSecondWay'", TextView.class);
        viewSecondWay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        // Bound only for its click; the fragment has no field for this view.
        view = Utils.findRequiredView(source, R.id.tv_edit_way_name, "method 'onViewClick'");
        viewEditWayName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CurtainTwoWayDetailFragment target = this.target;
        // A second unbind call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvCurtainLeft = null;
        target.mIvCurtainRight = null;
        target.mTvCurtainState = null;
        target.mTvFirstWay = null;
        target.mTvSecondWay = null;

        viewFirstWay.setOnClickListener(null);
        viewFirstWay = null;

        viewSecondWay.setOnClickListener(null);
        viewSecondWay = null;

        viewEditWayName.setOnClickListener(null);
        viewEditWayName = null;

        // The base bindings are cleared last, after this class's fields and listeners.
        super.unbind();
    }
}
