/*
 * Binds the fragment's view fields by id, routes clicks on the phone-invite text and both toolbar
 * items to onViewClicked, and undoes all of this in unbind. The constructor needs the inflated
 * layout, because each required lookup expects its view to exist. unbind may run only once; it
 * clears the fields and listeners so the fragment no longer holds the destroyed views.
 */
package cn.aldevia.smarthome_v2_android.ui.member.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;

public class InviteByCodeFragment_ViewBinding implements Unbinder {
  private InviteByCodeFragment target;

  /**
   * Click sources kept so that unbind can detach their listeners.
   */
  private View inviteByPhoneView;
  private View toolbarLeftView;
  private View toolbarRightView;

  public InviteByCodeFragment_ViewBinding(final InviteByCodeFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_smart_home, "field 'mToolbar'", CustomerToolBar.class);
    target.mGroupView = Utils.findRequiredViewAsType(source, R.id.group_invite_code, "field 'mGroupView'", Group.class);
    target.mIvCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'mIvCode'", ImageView.class);
    // One view serves as both the mTvPhoneInvite field and a click source, so it is looked up once
    // and then cast.
    inviteByPhoneView = Utils.findRequiredView(source, R.id.tv_invite_code_switch_phone_invite, "field 'mTvPhoneInvite' and method 'onViewClicked'");
    target.mTvPhoneInvite = Utils.castView(inviteByPhoneView, R.id.tv_invite_code_switch_phone_invite, "field 'mTvPhoneInvite'", TextView.class);
    // The debouncing listener suppresses a second click that arrives before the first has been
    // handled, so a double tap does not open the phone invite screen twice.
    inviteByPhoneView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'mEmptyView'", CommonEmptyView.class);
    toolbarLeftView = Utils.findRequiredView(source, R.id.toolbar_left_item, "method 'onViewClicked'");
    toolbarLeftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    toolbarRightView = Utils.findRequiredView(source, R.id.toolbar_right_item, "method 'onViewClicked'");
    toolbarRightView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteByCodeFragment target = this.target;
    // A second unbind fails fast instead of running on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mGroupView = null;
    target.mIvCode = null;
    target.mTvPhoneInvite = null;
    target.mEmptyView = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the fragment.
    inviteByPhoneView.setOnClickListener(null);
    inviteByPhoneView = null;
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
  }
}
