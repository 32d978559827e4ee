/*
 * Looks up the toolbar, tip and countdown text views by id and stores them in the fragment's
 * fields, then clears them in unbind. No click listeners are bound. Because the first unbind
 * clears the target, a second call throws.
 */
package cn.aldevia.smarthome_v2_android.ui.member.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;

public class InviteSuccessFragment_ViewBinding implements Unbinder {
  private InviteSuccessFragment target;

  public InviteSuccessFragment_ViewBinding(InviteSuccessFragment target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar_smart_home, "field 'toolBar'", CustomerToolBar.class);
    target.tvInviteSuccessTip = Utils.findRequiredViewAsType(source, R.id.tv_invite_success_tip, "field 'tvInviteSuccessTip'", TextView.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_invite_success_count_down, "field 'tvCountdown'", TextView.class);
  }

  @Override
  public void unbind() {
    InviteSuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.tvInviteSuccessTip = null;
    target.tvCountdown = null;
  }
}
