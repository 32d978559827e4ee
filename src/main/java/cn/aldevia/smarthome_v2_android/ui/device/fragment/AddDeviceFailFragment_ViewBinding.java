/*
 * Binds the add-device failure screen. It stores the toolbar, a text view, the retry button and
 * the serial-number input link in the fragment. Clicks on retry, on the input link and on the
 * toolbar's left item all go to one onViewClicked. unbind clears the four fields and then the
 * three listeners, and it may run only once.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;

public class AddDeviceFailFragment_ViewBinding implements Unbinder {
  private AddDeviceFailFragment target;

  /**
   * The clicked views are kept here as well as in the fragment, because unbind nulls the
   * fragment's fields before it removes the listeners.
   */
  private View viewBtnRetry;

  private View viewTvAddDeviceInputSn;

  private View viewToolbarLeftItem;

  public AddDeviceFailFragment_ViewBinding(final AddDeviceFailFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_smart_home, "field 'mToolbar'", CustomerToolBar.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    // One lookup serves both the field and the click handler. castView then checks that the view
    // is a CommonIconButton and throws with the quoted field name if it is not.
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'mBtnRetry' and method 'onViewClicked'");
    target.mBtnRetry = Utils.castView(view, R.id.btn_retry, "field 'mBtnRetry'", CommonIconButton.class);
    viewBtnRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_device_input_sn, "field 'mTvInputSn' and method 'onViewClicked'");
    target.mTvInputSn = Utils.castView(view, R.id.tv_add_device_input_sn, "field 'mTvInputSn'", TextView.class);
    viewTvAddDeviceInputSn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toolbar's left item gets a handler but no field, so the fragment reaches it only as the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.toolbar_left_item, "method 'onViewClicked'");
    viewToolbarLeftItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddDeviceFailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvText = null;
    target.mBtnRetry = null;
    target.mTvInputSn = null;

    viewBtnRetry.setOnClickListener(null);
    viewBtnRetry = null;
    viewTvAddDeviceInputSn.setOnClickListener(null);
    viewTvAddDeviceInputSn = null;
    viewToolbarLeftItem.setOnClickListener(null);
    viewToolbarLeftItem = null;
  }
}
