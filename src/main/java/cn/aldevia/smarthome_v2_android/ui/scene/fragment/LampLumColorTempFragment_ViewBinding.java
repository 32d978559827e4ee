/*
 * Binds LampLumColorTempFragment's toolbar, colour-temperature and brightness seek bars and notice
 * text, and routes both toolbar items to onViewClicked. This binding registers no listener on the
 * seek bars; it only sets their fields. unbind clears the four fields and both toolbar listeners
 * once, and it throws on a second call.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.smarthome_v2_android.R;

/**
 * Binds LampLumColorTempFragment's views and click handlers (written in the form of the generated bindings).
 */
public class LampLumColorTempFragment_ViewBinding implements Unbinder {
  private LampLumColorTempFragment target;

  private View viewToolbarLeftItem;

  private View viewToolbarRightItem;

  public LampLumColorTempFragment_ViewBinding(final LampLumColorTempFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", cn.aldevia.base.widgets.CustomerToolBar.class);
    // Both seek bars must be SeekBar or a subclass; otherwise the cast check throws
    // IllegalStateException naming the field.
    target.mSbColorTemp = Utils.findRequiredViewAsType(source, R.id.sb_color_temp, "field 'mSbColorTemp'", android.widget.SeekBar.class);
    target.mSbLum = Utils.findRequiredViewAsType(source, R.id.sb_lum, "field 'mSbLum'", android.widget.SeekBar.class);
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", android.widget.TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left_item, "method 'onViewClicked'");
    viewToolbarLeftItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The right item shares onViewClicked with the left, so the view argument carries the
    // distinction.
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
    LampLumColorTempFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSbColorTemp = null;
    target.mSbLum = null;
    target.mTvNotice = null;

    // Listeners are removed after the fragment fields are nulled. The views are still reachable
    // through these binding fields at that point.
    viewToolbarLeftItem.setOnClickListener(null);
    viewToolbarLeftItem = null;
    viewToolbarRightItem.setOnClickListener(null);
    viewToolbarRightItem = null;
  }
}
