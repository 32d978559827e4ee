/*
 * Connects a ScanDeviceFragment to its inflated layout. The constructor looks up the scanning
 * image, the result list, the empty view, the serial-number entry and the add button by id and
 * stores them in the fragment's fields. Clicks on the serial-number entry, the add button and the
 * toolbar's left item all go to one onViewClicked(View) handler, which receives the tapped view.
 * unbind reverses this in one pass: it nulls each field it set and removes each listener.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.smarthome_v2_android.R;

public class ScanDeviceFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind. unbind sets it to null and uses that null
   * as its "already cleared" marker.
   */
  private ScanDeviceFragment target;

  /**
   * Kept so that unbind can remove this view's click listener.
   */
  private View viewTvAddDeviceInputSn;

  private View viewBtnAddDevice;

  /**
   * The toolbar's left item has no field in the fragment, so this reference is the only way unbind
   * can reach its listener.
   */
  private View viewToolbarLeftItem;

  public ScanDeviceFragment_ViewBinding(final ScanDeviceFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at once if the id is absent or the view is another class. A layout that
    // is missing one of these views therefore fails during binding, not at first use of the field.
    target.mIvScanning = Utils.findRequiredViewAsType(source, R.id.iv_scanning, "field 'mIvScanning'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_scan_device_result, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", CommonEmptyView.class);
    // The view is fetched as a plain View because it needs both a fragment field and a listener.
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.tv_add_device_input_sn, "field 'mTvInputSn' and method 'onViewClicked'");
    target.mTvInputSn = Utils.castView(view, R.id.tv_add_device_input_sn, "field 'mTvInputSn'", TextView.class);
    viewTvAddDeviceInputSn = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_device, "field 'mBtnAddDevice' and method 'onViewClicked'");
    target.mBtnAddDevice = Utils.castView(view, R.id.btn_add_device, "field 'mBtnAddDevice'", CommonIconButton.class);
    viewBtnAddDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is bound for clicks only, and it shares the same handler as the two views above.
    view = Utils.findRequiredView(source, R.id.toolbar_left_item, "method 'onViewClicked'");
    viewToolbarLeftItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanDeviceFragment target = this.target;
    // A second call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvScanning = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mTvInputSn = null;
    target.mBtnAddDevice = null;

    // Removing the listeners releases the anonymous classes that capture the fragment, so views
    // that outlive the fragment do not keep it reachable.
    viewTvAddDeviceInputSn.setOnClickListener(null);
    viewTvAddDeviceInputSn = null;
    viewBtnAddDevice.setOnClickListener(null);
    viewBtnAddDevice = null;
    viewToolbarLeftItem.setOnClickListener(null);
    viewToolbarLeftItem = null;
  }
}
