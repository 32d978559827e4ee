/*
 * Binds the fragment's list and toolbar to its fields and sends clicks on the toolbar's left item
 * to onViewClicked, keeping that view so unbind can detach it. unbind nulls both fragment fields
 * and the kept view, and throws if it is called twice.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.smarthome_v2_android.R;

/**
 * Binds WeatherFragment's views and click handlers (written in the form of the generated bindings).
 */
public class WeatherFragment_ViewBinding implements Unbinder {
  private WeatherFragment target;

  private View viewToolbarLeftItem;

  public WeatherFragment_ViewBinding(final WeatherFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", androidx.recyclerview.widget.RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", cn.aldevia.base.widgets.CustomerToolBar.class);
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
    WeatherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mToolbar = null;

    // The listener captures the fragment, and the view may outlive this binding, so the listener
    // is detached before the reference is dropped.
    viewToolbarLeftItem.setOnClickListener(null);
    viewToolbarLeftItem = null;
  }
}
