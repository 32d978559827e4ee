/*
 * Binds WithoutGatewayFragment's icon image and sends taps on the confirm button to its
 * no-argument onViewClicked(). unbind clears the icon field and the button's listener, and it
 * throws if it is called a second time.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.smarthome_v2_android.R;

public class WithoutGatewayFragment_ViewBinding implements Unbinder {
  private WithoutGatewayFragment target;

  private View viewBtnConfirm;

  public WithoutGatewayFragment_ViewBinding(final WithoutGatewayFragment target, View source) {
    this.target = target;

    View view;
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    // The confirm button is looked up only to attach a listener, and the fragment keeps no field
    // for it. Its handler takes no view, since only this one view is wired to it.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WithoutGatewayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;

    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
