/*
 * Binds DeviceListFragment's views to its fields by id, and sends clicks on the more icon and the
 * filter container to onViewClicked. Each click goes through DebouncingOnClickListener, which
 * drops rapid repeat clicks. unbind nulls every bound field and detaches both listeners, and a
 * second call throws IllegalStateException.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.smarthome_v2_android.R;

public class DeviceListFragment_ViewBinding implements Unbinder {
  private DeviceListFragment target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners.
   */
  private View view7f090184;

  private View view7f0900de;

  public DeviceListFragment_ViewBinding(final DeviceListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the error
    // message names the field.
    target.mRvDevice = Utils.findRequiredViewAsType(source, R.id.recycler_view_device, "field 'mRvDevice'", RecyclerView.class);
    target.mTvDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'mTvDeviceType'", TextView.class);
    target.mTvRoomSel = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'mTvRoomSel'", TextView.class);
    target.mEmptyViewContainer = Utils.findRequiredView(source, R.id.nsv_device_empty_container, "field 'mEmptyViewContainer'");
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'mEmptyView'", CommonEmptyView.class);
    View view;
    // mIvMore is both stored as a field and wired for clicks, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onViewClicked'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    view7f0900de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_filter, "field 'mClFilter' and method 'onViewClicked'");
    target.mClFilter = Utils.castView(view, R.id.cl_filter, "field 'mClFilter'", ConstraintLayout.class);
    view7f090184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNoFilterData = Utils.findRequiredViewAsType(source, R.id.tv_filter_no_data, "field 'mNoFilterData'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is cleared first, so a later unbind call reaches the exception above.
    DeviceListFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRvDevice = null;
    target.mTvDeviceType = null;
    target.mTvRoomSel = null;
    target.mEmptyViewContainer = null;
    target.mEmptyView = null;
    target.mIvMore = null;
    target.mClFilter = null;
    target.mNoFilterData = null;

    // Removing the listeners drops the anonymous listeners' references to the fragment held by
    // these views.
    view7f0900de.setOnClickListener(null);
    view7f0900de = null;
    view7f090184.setOnClickListener(null);
    view7f090184 = null;
  }
}
