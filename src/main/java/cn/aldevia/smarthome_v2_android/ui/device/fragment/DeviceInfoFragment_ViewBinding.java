/*
 * Binds a device info screen. The icon, text, next button and tip text go into the fragment. The
 * next button gets both a debounced click handler and a long-click handler, and the toolbar's left
 * item gets a click handler. unbind nulls the four fields and removes all three listeners,
 * including the long-click one.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.smarthome_v2_android.R;

public class DeviceInfoFragment_ViewBinding implements Unbinder {
  private DeviceInfoFragment target;

  private View viewBtnNext;

  private View viewToolbarLeftItem;

  public DeviceInfoFragment_ViewBinding(final DeviceInfoFragment target, View source) {
    this.target = target;

    View view;
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked' and method 'onViewLongClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", CommonIconButton.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This handler is not debounced. The fragment's boolean is returned to Android as is, so true
    // consumes the long press, and false lets the release of the press also count as a click.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked(p0);
      }
    });
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    // The left toolbar item shares the same onViewClicked as the next button.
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
    DeviceInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvText = null;
    target.mBtnNext = null;
    target.mTvTip = null;

    viewBtnNext.setOnClickListener(null);
    // The next button carries two listeners, so both are removed before the saved view is dropped.
    viewBtnNext.setOnLongClickListener(null);
    viewBtnNext = null;
    viewToolbarLeftItem.setOnClickListener(null);
    viewToolbarLeftItem = null;
  }
}
