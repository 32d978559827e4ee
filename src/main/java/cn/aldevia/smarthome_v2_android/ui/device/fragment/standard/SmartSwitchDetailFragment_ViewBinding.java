/*
 * Binds the views of SmartSwitchDetailFragment in ButterKnife's generated style. The constructor
 * looks up each annotated id in the source view, casts it and stores it in the fragment's field.
 * For the click ids it also attaches a listener that forwards to onViewClicked. A missing or
 * wrongly typed view fails at binding time through Utils rather than later as a null. Each clicked
 * view is also kept in a private field so that unbind can detach its listener; unbind then clears
 * the fragment's fields and may run only once per binding.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.standard;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;

public class SmartSwitchDetailFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; null afterwards marks the binding as released.
     */
    private SmartSwitchDetailFragment target;

    /**
     * Click targets kept only so that unbind can remove their listeners; the two power icons are
     * held here although no fragment field receives them.
     */
    private View viewBtnOne;
    private View viewBtnTwoLeft;
    private View viewBtnTwoRight;
    private View viewBtnThreeLeft;
    private View viewBtnThreeMiddle;
    private View viewBtnThreeRight;
    private View viewTvEditDevice;
    private View viewIvBtnChangedOff;
    private View viewIvBtnChangedOn;

    public SmartSwitchDetailFragment_ViewBinding(final SmartSwitchDetailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType combines lookup and cast for views that have no click handler.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_smart_home, "field 'mToolbar'", CustomerToolBar.class);
        target.mIvBackground = Utils.findRequiredViewAsType(source, R.id.iv_bg_img, "field 'mIvBackground'", ImageView.class);
        // Looked up once as a plain View so the same reference can be cast into the field and
        // receive the click listener; the description string names both uses for the error
        // message.
        View view = Utils.findRequiredView(source, R.id.btn_switch_one, "field 'mBtnOne' and method 'onViewClicked'");
        target.mBtnOne = Utils.castView(view, R.id.btn_switch_one, "field 'mBtnOne'", Button.class);
        viewBtnOne = view;
        // DebouncingOnClickListener drops rapid repeat clicks, then doClick passes the clicked
        // view on so that onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain View fields need no cast, so findRequiredView alone is used.
        target.mEmptyView = Utils.findRequiredView(source, R.id.layout_empty_view, "field 'mEmptyView'");
        target.mBtnTwoLayout = Utils.findRequiredView(source, R.id.ll_switch_two, "field 'mBtnTwoLayout'");
        view = Utils.findRequiredView(source, R.id.btn_switch_two_left, "field 'mBtnTwoLeft' and method 'onViewClicked'");
        target.mBtnTwoLeft = Utils.castView(view, R.id.btn_switch_two_left, "field 'mBtnTwoLeft'", Button.class);
        viewBtnTwoLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_switch_two_right, "field 'mBtnTwoRight' and method 'onViewClicked'");
        target.mBtnTwoRight = Utils.castView(view, R.id.btn_switch_two_right, "field 'mBtnTwoRight'", Button.class);
        viewBtnTwoRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_switch_three_left, "field 'mBtnThreeLeft' and method 'onViewClicked'");
        target.mBtnThreeLeft = Utils.castView(view, R.id.btn_switch_three_left, "field 'mBtnThreeLeft'", Button.class);
        viewBtnThreeLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_switch_three_middle, "field 'mBtnThreeMiddle' and method 'onViewClicked'");
        target.mBtnThreeMiddle = Utils.castView(view, R.id.btn_switch_three_middle, "field 'mBtnThreeMiddle'", Button.class);
        viewBtnThreeMiddle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_switch_three_right, "field 'mBtnThreeRight' and method 'onViewClicked'");
        target.mBtnThreeRight = Utils.castView(view, R.id.btn_switch_three_right, "field 'mBtnThreeRight'", Button.class);
        viewBtnThreeRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mBtnThreeLayout = Utils.findRequiredView(source, R.id.ll_switch_three, "field 'mBtnThreeLayout'");
        // The edit link is both a field and a click target, so it follows the same pattern as the
        // buttons.
        view = Utils.findRequiredView(source, R.id.tv_edit_device, "field 'mEditDevice' and method 'onViewClicked'");
        target.mEditDevice = Utils.castView(view, R.id.tv_edit_device, "field 'mEditDevice'", TextView.class);
        viewTvEditDevice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEditDeviceNotice = Utils.findRequiredViewAsType(source, R.id.tv_edit_device_notice, "field 'mEditDeviceNotice'", TextView.class);
        // The power icons are bound for clicks only; no fragment field is assigned for them.
        view = Utils.findRequiredView(source, R.id.iv_btn_changed_off, "method 'onViewClicked'");
        viewIvBtnChangedOff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_btn_changed_on, "method 'onViewClicked'");
        viewIvBtnChangedOn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SmartSwitchDetailFragment target = this.target;
        // A second unbind throws IllegalStateException because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to the view tree.
        target.mToolbar = null;
        target.mIvBackground = null;
        target.mBtnOne = null;
        target.mEmptyView = null;
        target.mBtnTwoLayout = null;
        target.mBtnTwoLeft = null;
        target.mBtnTwoRight = null;
        target.mBtnThreeLeft = null;
        target.mBtnThreeMiddle = null;
        target.mBtnThreeRight = null;
        target.mBtnThreeLayout = null;
        target.mEditDevice = null;
        target.mEditDeviceNotice = null;

        // Listeners are removed from the kept views so they no longer call into the fragment.
        viewBtnOne.setOnClickListener(null);
        viewBtnOne = null;
        viewBtnTwoLeft.setOnClickListener(null);
        viewBtnTwoLeft = null;
        viewBtnTwoRight.setOnClickListener(null);
        viewBtnTwoRight = null;
        viewBtnThreeLeft.setOnClickListener(null);
        viewBtnThreeLeft = null;
        viewBtnThreeMiddle.setOnClickListener(null);
        viewBtnThreeMiddle = null;
        viewBtnThreeRight.setOnClickListener(null);
        viewBtnThreeRight = null;
        viewTvEditDevice.setOnClickListener(null);
        viewTvEditDevice = null;
        viewIvBtnChangedOff.setOnClickListener(null);
        viewIvBtnChangedOff = null;
        viewIvBtnChangedOn.setOnClickListener(null);
        viewIvBtnChangedOn = null;
    }
}
