/*
 * Binds a SmartSwitchNewDetailFragment to a layout holding separate button groups for one, two,
 * three and four switches, plus an edit-device text, a notice, an empty view, a toolbar and two
 * changed-state images. The constructor writes eighteen view fields on the fragment and routes
 * thirteen tappable views to one onViewClicked method; unbind nulls the fields and then detaches
 * the listeners. Because each lookup is required, every group and its container must be present in
 * the layout, whichever group the fragment actually uses.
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

public class SmartSwitchNewDetailFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind to mark the binding as released.
   */
  private SmartSwitchNewDetailFragment target;

  /**
   * Each of these thirteen fields keeps a click target solely so unbind can remove its listener.
   */
  private View viewBtnSwitchOne;

  private View viewBtnSwitchTwoLeft;

  private View viewBtnSwitchTwoRight;

  private View viewBtnSwitchThreeLeft;

  private View viewBtnSwitchThreeMiddle;

  private View viewBtnSwitchThreeRight;

  private View viewBtnSwitchFourFirst;

  private View viewBtnSwitchFourSecond;

  private View viewBtnSwitchFourThird;

  private View viewBtnSwitchFourFourth;

  private View viewTvEditDevice;

  private View viewIvBtnChangedOff;

  private View viewIvBtnChangedOn;

  public SmartSwitchNewDetailFragment_ViewBinding(final SmartSwitchNewDetailFragment target, View source) {
    // Only the fragment is stored; views come from source, which must already contain the inflated
    // layout.
    this.target = target;

    View view;
    target.mIvBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'mIvBackground'", ImageView.class);
    // The button is found once and then cast; the description names both the field and the
    // handler, so an error for a missing id points at both.
    view = Utils.findRequiredView(source, R.id.btn_switch_one, "field 'mBtnOne' and method 'onViewClicked'");
    target.mBtnOne = Utils.castView(view, R.id.btn_switch_one, "field 'mBtnOne'", Button.class);
    viewBtnSwitchOne = view;
    // Debounced: a tap that arrives before the main thread re-enables clicks after the previous
    // tap is ignored, and that gate is static in the library, so it is shared by all debouncing
    // listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two-switch container is bound as a plain View with no listener, unlike the buttons
    // inside it.
    target.mBtnTwoLayout = Utils.findRequiredView(source, R.id.vid_two_switch_layout, "field 'mBtnTwoLayout'");
    // Each button in the two-, three- and four-switch groups follows the same pattern: find, cast
    // to Button, store for unbind, then attach a listener that calls onViewClicked with the tapped
    // view.
    view = Utils.findRequiredView(source, R.id.btn_switch_two_left, "field 'mBtnTwoLeft' and method 'onViewClicked'");
    target.mBtnTwoLeft = Utils.castView(view, R.id.btn_switch_two_left, "field 'mBtnTwoLeft'", Button.class);
    viewBtnSwitchTwoLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_switch_two_right, "field 'mBtnTwoRight' and method 'onViewClicked'");
    target.mBtnTwoRight = Utils.castView(view, R.id.btn_switch_two_right, "field 'mBtnTwoRight'", Button.class);
    viewBtnSwitchTwoRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBtnThreeLayout = Utils.findRequiredView(source, R.id.vid_three_switch_layout, "field 'mBtnThreeLayout'");
    view = Utils.findRequiredView(source, R.id.btn_switch_three_left, "field 'mBtnThreeLeft' and method 'onViewClicked'");
    target.mBtnThreeLeft = Utils.castView(view, R.id.btn_switch_three_left, "field 'mBtnThreeLeft'", Button.class);
    viewBtnSwitchThreeLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_switch_three_middle, "field 'mBtnThreeMiddle' and method 'onViewClicked'");
    target.mBtnThreeMiddle = Utils.castView(view, R.id.btn_switch_three_middle, "field 'mBtnThreeMiddle'", Button.class);
    viewBtnSwitchThreeMiddle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_switch_three_right, "field 'mBtnThreeRight' and method 'onViewClicked'");
    target.mBtnThreeRight = Utils.castView(view, R.id.btn_switch_three_right, "field 'mBtnThreeRight'", Button.class);
    viewBtnSwitchThreeRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four-switch container is required like the other two, so a layout without it fails here.
    target.mVFourLayout = Utils.findRequiredView(source, R.id.vid_four_switch_layout, "field 'mVFourLayout'");
    view = Utils.findRequiredView(source, R.id.btn_switch_four_first, "field 'mBtnFourFirst' and method 'onViewClicked'");
    target.mBtnFourFirst = Utils.castView(view, R.id.btn_switch_four_first, "field 'mBtnFourFirst'", Button.class);
    viewBtnSwitchFourFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_switch_four_second, "field 'mBtnFourSecond' and method 'onViewClicked'");
    target.mBtnFourSecond = Utils.castView(view, R.id.btn_switch_four_second, "field 'mBtnFourSecond'", Button.class);
    viewBtnSwitchFourSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_switch_four_third, "field 'mBtnFourThird' and method 'onViewClicked'");
    target.mBtnFourThird = Utils.castView(view, R.id.btn_switch_four_third, "field 'mBtnFourThird'", Button.class);
    viewBtnSwitchFourThird = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_switch_four_fourth, "field 'mBtnFourFourth' and method 'onViewClicked'");
    target.mBtnFourFourth = Utils.castView(view, R.id.btn_switch_four_fourth, "field 'mBtnFourFourth'", Button.class);
    viewBtnSwitchFourFourth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit-device text is both a field and a click target; the notice just below is only a
    // field.
    view = Utils.findRequiredView(source, R.id.tv_edit_device, "field 'mTvEditDevice' and method 'onViewClicked'");
    target.mTvEditDevice = Utils.castView(view, R.id.tv_edit_device, "field 'mTvEditDevice'", TextView.class);
    viewTvEditDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEditDeviceNotice = Utils.findRequiredViewAsType(source, R.id.tv_edit_device_notice, "field 'mEditDeviceNotice'", TextView.class);
    // The empty view stays untyped, so any View subclass is accepted; the toolbar must be a
    // CustomerToolBar or the typed lookup throws.
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomerToolBar.class);
    // The off and on images are click-only: the fragment gets no field for them, so they are found
    // with the untyped lookup and kept solely here.
    view = Utils.findRequiredView(source, R.id.iv_btn_changed_off, "method 'onViewClicked'");
    viewIvBtnChangedOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both images pass themselves to onViewClicked, so the handler can tell on from off by the
    // view it receives.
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
    SmartSwitchNewDetailFragment target = this.target;
    // A second unbind throws before touching anything, since target is nulled right after this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that reads any of these eighteen fields sees null, so it must not
    // run after unbind.
    target.mIvBackground = null;
    target.mBtnOne = null;
    target.mBtnTwoLayout = null;
    target.mBtnTwoLeft = null;
    target.mBtnTwoRight = null;
    target.mBtnThreeLayout = null;
    target.mBtnThreeLeft = null;
    target.mBtnThreeMiddle = null;
    target.mBtnThreeRight = null;
    target.mVFourLayout = null;
    target.mBtnFourFirst = null;
    target.mBtnFourSecond = null;
    target.mBtnFourThird = null;
    target.mBtnFourFourth = null;
    target.mTvEditDevice = null;
    target.mEditDeviceNotice = null;
    target.mEmptyView = null;
    target.mToolbar = null;

    // Each listener captured the fragment, so detaching them releases that reference from the
    // views; the null listener also stops later taps from reaching the fragment.
    viewBtnSwitchOne.setOnClickListener(null);
    viewBtnSwitchOne = null;
    viewBtnSwitchTwoLeft.setOnClickListener(null);
    viewBtnSwitchTwoLeft = null;
    viewBtnSwitchTwoRight.setOnClickListener(null);
    viewBtnSwitchTwoRight = null;
    viewBtnSwitchThreeLeft.setOnClickListener(null);
    viewBtnSwitchThreeLeft = null;
    viewBtnSwitchThreeMiddle.setOnClickListener(null);
    viewBtnSwitchThreeMiddle = null;
    viewBtnSwitchThreeRight.setOnClickListener(null);
    viewBtnSwitchThreeRight = null;
    viewBtnSwitchFourFirst.setOnClickListener(null);
    viewBtnSwitchFourFirst = null;
    viewBtnSwitchFourSecond.setOnClickListener(null);
    viewBtnSwitchFourSecond = null;
    viewBtnSwitchFourThird.setOnClickListener(null);
    viewBtnSwitchFourThird = null;
    viewBtnSwitchFourFourth.setOnClickListener(null);
    viewBtnSwitchFourFourth = null;
    viewTvEditDevice.setOnClickListener(null);
    viewTvEditDevice = null;
    viewIvBtnChangedOff.setOnClickListener(null);
    viewIvBtnChangedOff = null;
    viewIvBtnChangedOn.setOnClickListener(null);
    viewIvBtnChangedOn = null;
  }
}
