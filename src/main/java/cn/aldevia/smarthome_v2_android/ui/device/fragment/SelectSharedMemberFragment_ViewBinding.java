/*
 * Binds a SelectSharedMemberFragment's member list, empty view, toolbar and notice text from its
 * layout by id. It installs no click handlers, so unbind only has to clear these four field
 * references.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;

public class SelectSharedMemberFragment_ViewBinding implements Unbinder {
  private SelectSharedMemberFragment target;

  public SelectSharedMemberFragment_ViewBinding(final SelectSharedMemberFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is another class. Binding fails up front
    // instead of leaving a field null.
    target.mRvMembers = Utils.findRequiredViewAsType(source, R.id.rv_members, "field 'mRvMembers'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'mEmptyView'", CommonEmptyView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_smart_home, "field 'mToolbar'", CustomerToolBar.class);
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectSharedMemberFragment target = this.target;
    // Guards against a second unbind. The first call nulls target, so a repeat throws instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMembers = null;
    target.mEmptyView = null;
    target.mToolbar = null;
    target.mTvNotice = null;
  }
}
