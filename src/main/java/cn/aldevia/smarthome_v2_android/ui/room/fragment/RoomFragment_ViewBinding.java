/*
 * Binds RoomFragment's name field, device tip, device list, background group and background-name
 * label, then hooks three clickable views to the fragment's single onViewClicked handler. All
 * three share that handler, so the view passed in is what tells the fragment which one was tapped.
 * unbind nulls the six fields and detaches the three listeners, and it fails if run twice.
 */
package cn.aldevia.smarthome_v2_android.ui.room.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.smarthome_v2_android.R;

/**
 * Binds RoomFragment's views and click handlers (written in the form of the generated bindings).
 */
public class RoomFragment_ViewBinding implements Unbinder {
  private RoomFragment target;

  private View viewToolbarLeftItem;

  /**
   * This is the same view as target.mTvRoomBgName. It is kept here because unbind nulls that field
   * but still has to detach this view's listener.
   */
  private View viewTvRoomBgName;

  private View viewToolbarRightItem;

  public RoomFragment_ViewBinding(final RoomFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", cn.aldevia.base.widgets.CustomerToolBar.class);
    target.mEtRoomName = Utils.findRequiredViewAsType(source, R.id.et_room_name, "field 'mEtRoomName'", android.widget.EditText.class);
    target.mTvSelectedDeviceTip = Utils.findRequiredViewAsType(source, R.id.tv_selected_device_tip, "field 'mTvSelectedDeviceTip'", android.widget.TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", androidx.recyclerview.widget.RecyclerView.class);
    // Typed as plain View, so any view class under this id passes the cast check.
    target.groupBackground = Utils.findRequiredViewAsType(source, R.id.group_background, "field 'groupBackground'", android.view.View.class);
    target.mTvRoomBgName = Utils.findRequiredViewAsType(source, R.id.tv_room_bg_name, "field 'mTvRoomBgName'", android.widget.TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left_item, "method 'onViewClicked'");
    viewToolbarLeftItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This second lookup of tv_room_bg_name finds the view already stored in mTvRoomBgName. The
    // quoted text now names the click method for the error message if the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_room_bg_name, "method 'onViewClicked'");
    viewTvRoomBgName = view;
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
    RoomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEtRoomName = null;
    target.mTvSelectedDeviceTip = null;
    target.mRecyclerView = null;
    target.groupBackground = null;
    target.mTvRoomBgName = null;

    // Detaching the listeners releases the closures that hold target, so the views no longer
    // reference the fragment.
    viewToolbarLeftItem.setOnClickListener(null);
    viewToolbarLeftItem = null;
    viewTvRoomBgName.setOnClickListener(null);
    viewTvRoomBgName = null;
    viewToolbarRightItem.setOnClickListener(null);
    viewToolbarRightItem = null;
  }
}
