/*
 * Finds ChangeIconFragment's toolbar, under toolbar_smart_home rather than toolbar, and its
 * recycler view, and stores both in the fragment. No click handlers are attached, so unbind only
 * nulls the two fields.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.smarthome_v2_android.R;

/**
 * Binds ChangeIconFragment's views and click handlers (written in the form of the generated bindings).
 */
public class ChangeIconFragment_ViewBinding implements Unbinder {
  private ChangeIconFragment target;

  public ChangeIconFragment_ViewBinding(final ChangeIconFragment target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar_smart_home, "field 'mToolBar'", cn.aldevia.base.widgets.CustomerToolBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", androidx.recyclerview.widget.RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChangeIconFragment target = this.target;
    // A second call throws here, because the line below clears target on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mRecyclerView = null;
  }
}
