/*
 * Connects an AliCurtainDetailFragment to its layout. The toolbar, empty view and curtain image
 * become fields. The open, close and suspend controls each forward taps to onViewClick(View),
 * which receives the tapped control so one method can serve all three. unbind nulls the three
 * fields and removes the three listeners.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.ali;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;

public class AliCurtainDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which nulls it and uses that null to reject a second call.
   */
  private AliCurtainDetailFragment target;

  private View viewIvCurtainControlOpen;

  private View viewIvCurtainControlClose;

  private View viewIvCurtainControlSuspend;

  public AliCurtainDetailFragment_ViewBinding(final AliCurtainDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", CustomerToolBar.class);
    // Fetched untyped, so the empty view can be any View class in the layout.
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_curtain, "field 'mIvImage'", ImageView.class);
    // The three curtain controls are listener-only. Their references are kept here just so unbind
    // can detach them.
    view = Utils.findRequiredView(source, R.id.iv_curtain_control_open, "method 'onViewClick'");
    viewIvCurtainControlOpen = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so a double tap sends one command.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_curtain_control_close, "method 'onViewClick'");
    viewIvCurtainControlClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_curtain_control_suspend, "method 'onViewClick'");
    viewIvCurtainControlSuspend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AliCurtainDetailFragment target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEmptyView = null;
    target.mIvImage = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the controls
    // stop referencing it.
    viewIvCurtainControlOpen.setOnClickListener(null);
    viewIvCurtainControlOpen = null;
    viewIvCurtainControlClose.setOnClickListener(null);
    viewIvCurtainControlClose = null;
    viewIvCurtainControlSuspend.setOnClickListener(null);
    viewIvCurtainControlSuspend = null;
  }
}
