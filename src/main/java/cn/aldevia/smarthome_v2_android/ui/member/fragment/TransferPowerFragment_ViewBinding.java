/*
 * Binds TransferPowerFragment's list and save button, and sends clicks on the toolbar's left item
 * and the save button to onViewClicked, which tells them apart by view id. The save button is
 * looked up twice, once as the btnSave field and once as a click target. unbind reverses this: it
 * refuses a second call, nulls both fields, then detaches both listeners.
 */
package cn.aldevia.smarthome_v2_android.ui.member.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.smarthome_v2_android.R;

/**
 * Binds TransferPowerFragment's views and click handlers (written in the form of the generated bindings).
 */
public class TransferPowerFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a repeated unbind throws instead of clearing twice.
   */
  private TransferPowerFragment target;

  private View viewToolbarLeftItem;

  private View viewBtnTransferPowerSave;

  public TransferPowerFragment_ViewBinding(final TransferPowerFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", androidx.recyclerview.widget.RecyclerView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_transfer_power_save, "field 'btnSave'", cn.aldevia.base.widgets.CommonIconButton.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left_item, "method 'onViewClicked'");
    viewToolbarLeftItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_transfer_power_save, "method 'onViewClicked'");
    viewBtnTransferPowerSave = view;
    // Debounced, so a second tap on save that arrives before the next frame is dropped and the
    // save action is not triggered twice by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TransferPowerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.btnSave = null;

    // Removing the listeners drops the anonymous classes that captured target, so these views no
    // longer hold the fragment.
    viewToolbarLeftItem.setOnClickListener(null);
    viewToolbarLeftItem = null;
    viewBtnTransferPowerSave.setOnClickListener(null);
    viewBtnTransferPowerSave = null;
  }
}
