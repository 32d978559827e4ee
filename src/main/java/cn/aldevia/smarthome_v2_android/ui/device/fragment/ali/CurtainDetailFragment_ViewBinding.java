/*
 * Binds a CurtainDetailFragment. The toolbar, empty view and curtain image become fields, and the
 * open and close controls route taps to onViewClick(View). Unlike the AliCurtainDetailFragment
 * binding, it looks up toolbar_smart_home and layout_empty_view and has no suspend control. unbind
 * nulls the three fields and removes both listeners.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.ali;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;

public class CurtainDetailFragment_ViewBinding implements Unbinder {
  private CurtainDetailFragment target;

  private View viewIvCurtainControlOpen;

  private View viewIvCurtainControlClose;

  public CurtainDetailFragment_ViewBinding(final CurtainDetailFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is another class.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_smart_home, "field 'mToolbar'", CustomerToolBar.class);
    // Fetched untyped, so any View class at this id satisfies it.
    target.mEmptyView = Utils.findRequiredView(source, R.id.layout_empty_view, "field 'mEmptyView'");
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    // Listener-only. The reference is kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.iv_curtain_control_open, "method 'onViewClick'");
    viewIvCurtainControlOpen = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled.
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
  }

  @Override
  public void unbind() {
    CurtainDetailFragment target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEmptyView = null;
    target.mIvImage = null;

    // Detaching the listeners releases the anonymous classes that capture the fragment.
    viewIvCurtainControlOpen.setOnClickListener(null);
    viewIvCurtainControlOpen = null;
    viewIvCurtainControlClose.setOnClickListener(null);
    viewIvCurtainControlClose = null;
  }
}
