/*
 * Binds MemberFragment's name field, input hint, toolbar, two icon buttons and member list, and
 * routes clicks on the quit-or-transfer button, the invite button and the name field to
 * onViewClicked. The two buttons are looked up twice, as typed fields and as click targets, so the
 * same view serves both roles. Because the name EditText also gets a click listener, taps on it
 * reach the same handler, which must branch on the view id. unbind nulls the six fields, then
 * detaches all three listeners.
 */
package cn.aldevia.smarthome_v2_android.ui.member.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.smarthome_v2_android.R;

/**
 * Binds MemberFragment's views and click handlers (written in the form of the generated bindings).
 */
public class MemberFragment_ViewBinding implements Unbinder {
  private MemberFragment target;

  private View viewViewQuitOrPowerTransfer;

  private View viewViewInviteMember;

  /**
   * Held only to detach its click listener; the same view also sits in target.mEtName until
   * unbind.
   */
  private View viewEtName;

  public MemberFragment_ViewBinding(final MemberFragment target, View source) {
    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", android.widget.EditText.class);
    target.mTvInputSuggestion = Utils.findRequiredViewAsType(source, R.id.tv_input_suggestion, "field 'mTvInputSuggestion'", android.widget.TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", cn.aldevia.base.widgets.CustomerToolBar.class);
    target.mVQuitPowerTransferHolder = Utils.findRequiredViewAsType(source, R.id.view_quit_or_power_transfer, "field 'mVQuitPowerTransferHolder'", cn.aldevia.base.widgets.CommonIconButton.class);
    target.mVInviteMember = Utils.findRequiredViewAsType(source, R.id.view_invite_member, "field 'mVInviteMember'", cn.aldevia.base.widgets.CommonIconButton.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", androidx.recyclerview.widget.RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.view_quit_or_power_transfer, "method 'onViewClicked'");
    viewViewQuitOrPowerTransfer = view;
    // Debouncing drops a tap that arrives before the listener re-enables on the next frame, so one
    // fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_invite_member, "method 'onViewClicked'");
    viewViewInviteMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_name, "method 'onViewClicked'");
    viewEtName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw IllegalStateException rather than call
    // methods on views already set to null.
    this.target = null;

    target.mEtName = null;
    target.mTvInputSuggestion = null;
    target.mToolbar = null;
    target.mVQuitPowerTransferHolder = null;
    target.mVInviteMember = null;
    target.mRecyclerView = null;

    // Each listener captured target, so detaching them stops these views from keeping the fragment
    // reachable after unbind.
    viewViewQuitOrPowerTransfer.setOnClickListener(null);
    viewViewQuitOrPowerTransfer = null;
    viewViewInviteMember.setOnClickListener(null);
    viewViewInviteMember = null;
    viewEtName.setOnClickListener(null);
    viewEtName = null;
  }
}
