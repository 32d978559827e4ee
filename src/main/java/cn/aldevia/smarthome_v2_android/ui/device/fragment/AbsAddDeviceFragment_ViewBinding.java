/*
 * Wires only the toolbar's left and right items to the fragment's onViewClicked and binds no
 * fields. The AddDeviceNewNewFragment binding extends this class and adds its own field lookups.
 * unbind removes both listeners and throws if it is called a second time.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.smarthome_v2_android.R;

public class AbsAddDeviceFragment_ViewBinding implements Unbinder {
  private AbsAddDeviceFragment target;

  private View viewToolbarLeftItem;

  private View viewToolbarRightItem;

  public AbsAddDeviceFragment_ViewBinding(final AbsAddDeviceFragment target, View source) {
    this.target = target;

    View view;
    // Both toolbar items lead to the same handler, which must tell them apart by the clicked
    // view's id.
    view = Utils.findRequiredView(source, R.id.toolbar_left_item, "method 'onViewClicked'");
    viewToolbarLeftItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right_item, "method 'onViewClicked'");
    viewToolbarRightItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AbsAddDeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
    this.target = null;

    viewToolbarLeftItem.setOnClickListener(null);
    viewToolbarLeftItem = null;
    viewToolbarRightItem.setOnClickListener(null);
    viewToolbarRightItem = null;
  }
}
