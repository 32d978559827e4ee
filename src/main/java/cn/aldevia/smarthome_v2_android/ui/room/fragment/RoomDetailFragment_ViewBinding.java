/*
 * Wires RoomDetailFragment to its inflated layout. The toolbar, device list, background image and
 * empty view are found by id and stored in the fragment's fields, and both toolbar items forward
 * clicks to onViewClicked. Between the two methods the binding holds the target and the two
 * clickable views. unbind clears them so the views stop pointing back at the fragment.
 */
package cn.aldevia.smarthome_v2_android.ui.room.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.smarthome_v2_android.R;

/**
 * Binds RoomDetailFragment's views and click handlers (written in the form of the generated bindings).
 */
public class RoomDetailFragment_ViewBinding implements Unbinder {
  private RoomDetailFragment target;

  private View viewToolbarLeftItem;

  private View viewToolbarRightItem;

  public RoomDetailFragment_ViewBinding(final RoomDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", cn.aldevia.base.widgets.CustomerToolBar.class);
    target.mRvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'mRvDevice'", androidx.recyclerview.widget.RecyclerView.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", android.widget.ImageView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", cn.aldevia.base.widgets.CommonEmptyView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left_item, "method 'onViewClicked'");
    viewToolbarLeftItem = view;
    // The anonymous listener captures target, so this view keeps the fragment reachable until
    // unbind replaces the listener with null. DebouncingOnClickListener drops extra clicks that
    // arrive before it re-enables itself.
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
    RoomDetailFragment target = this.target;
    // Rejects a second unbind, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRvDevice = null;
    target.mIvBg = null;
    target.mEmptyView = null;

    viewToolbarLeftItem.setOnClickListener(null);
    viewToolbarLeftItem = null;
    viewToolbarRightItem.setOnClickListener(null);
    viewToolbarRightItem = null;
  }
}
