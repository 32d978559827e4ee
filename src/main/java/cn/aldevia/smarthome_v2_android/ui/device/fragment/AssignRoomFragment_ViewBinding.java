/*
 * Binds the assign-room screen. The toolbar, recycler view, icon, the install and assign-room
 * containers and the install image go into the fragment. Clicks on the toolbar's left item and on
 * the skip text call onViewClicked. unbind nulls the six fields, removes both listeners, and
 * throws if the bindings were already cleared.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;

public class AssignRoomFragment_ViewBinding implements Unbinder {
  private AssignRoomFragment target;

  private View viewToolbarLeftItem;

  private View viewTvSkip;

  public AssignRoomFragment_ViewBinding(final AssignRoomFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomerToolBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    // The two containers are bound without a type check, so these fields are typed View and any
    // view class in the layout is accepted.
    target.groupInstallContainer = Utils.findRequiredView(source, R.id.assign_room_install, "field 'groupInstallContainer'");
    target.groupAssignRoomContainer = Utils.findRequiredView(source, R.id.assign_room_container, "field 'groupAssignRoomContainer'");
    target.ivAssignRoomInstall = Utils.findRequiredViewAsType(source, R.id.iv_assign_room_install, "field 'ivAssignRoomInstall'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left_item, "method 'onViewClicked'");
    viewToolbarLeftItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Skip has a click handler but no field; the fragment gets it only as the argument of
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onViewClicked'");
    viewTvSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AssignRoomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views, so the view tree can be
    // released while the fragment object lives on.
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mIvIcon = null;
    target.groupInstallContainer = null;
    target.groupAssignRoomContainer = null;
    target.ivAssignRoomInstall = null;

    viewToolbarLeftItem.setOnClickListener(null);
    viewToolbarLeftItem = null;
    viewTvSkip.setOnClickListener(null);
    viewTvSkip = null;
  }
}
