/*
 * Connects the fan fragment to its layout. The constructor looks up six required views and stores
 * them in the fragment's fields, then attaches debounced click listeners to the on and off images
 * that forward to onViewClick. Because it implements Unbinder directly, unbind clears only what
 * this class set: the fragment fields, the two listeners and its own references.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.ali;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;

/**
 * 阿里 新风扇详情
 */
public class AliFanDetailFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here means unbind already ran, and a further call throws.
   */
  private AliFanDetailFragment target;

  /**
   * Held only so unbind can detach the listeners; these two views are not stored in the fragment.
   */
  private View viewOn;
  private View viewOff;

  public AliFanDetailFragment_ViewBinding(final AliFanDetailFragment target, View source) {
    this.target = target;

    // A missing id raises an error naming the quoted field, so the layout must provide every one
    // of these views.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar_smart_home, "field 'mToolBar'", CustomerToolBar.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.layout_empty_view, "field 'mEmptyView'");
    target.mIvFanBlade = Utils.findRequiredViewAsType(source, R.id.iv_fan_blade, "field 'mIvFanBlade'", ImageView.class);
    target.mTvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'mTvTemp'", TextView.class);
    target.mTvTempUnit = Utils.findRequiredViewAsType(source, R.id.tv_temp_unit, "field 'mTvTempUnit'", TextView.class);
    target.mRvController = Utils.findRequiredViewAsType(source, R.id.rv_fan_controller, "field 'mRvController'", RecyclerView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.iv_fan_changed_on, "method 'onViewClick'");
    viewOn = view;
    // Both images share onViewClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fan_changed_off, "method 'onViewClick'");
    viewOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AliFanDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mEmptyView = null;
    target.mIvFanBlade = null;
    target.mTvTemp = null;
    target.mTvTempUnit = null;
    target.mRvController = null;

    // Listeners are cleared so the retained views stop referencing the fragment.
    viewOn.setOnClickListener(null);
    viewOn = null;
    viewOff.setOnClickListener(null);
    viewOff = null;
  }
}
