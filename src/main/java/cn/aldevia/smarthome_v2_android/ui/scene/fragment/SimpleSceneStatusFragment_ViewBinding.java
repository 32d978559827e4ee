/*
 * Wires the fragment's toolbar and two check boxes into its fields, and sends clicks on the
 * toolbar's left and right items and on the open and close labels to the fragment's single
 * onViewClicked method. The constructor runs once with the inflated root view and throws if any
 * required id is missing from it. The four clicked views are kept so that unbind can remove their
 * listeners. unbind then clears the fragment's fields, and calling it a second time throws.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.smarthome_v2_android.R;

/**
 * Binds SimpleSceneStatusFragment's views and click handlers (written in the form of the generated bindings).
 */
public class SimpleSceneStatusFragment_ViewBinding implements Unbinder {
  private SimpleSceneStatusFragment target;

  private View viewToolbarLeftItem;

  private View viewToolbarRightItem;

  private View viewTvOpen;

  private View viewTvClose;

  public SimpleSceneStatusFragment_ViewBinding(final SimpleSceneStatusFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", cn.aldevia.base.widgets.CustomerToolBar.class);
    target.mCbOpen = Utils.findRequiredViewAsType(source, R.id.cb_open, "field 'mCbOpen'", android.widget.CheckBox.class);
    target.mCbClose = Utils.findRequiredViewAsType(source, R.id.cb_close, "field 'mCbClose'", android.widget.CheckBox.class);
    // All four click targets share one handler, so onViewClicked has to tell them apart by the
    // clicked view's id. DebouncingOnClickListener ignores further clicks on any bound view until
    // it re-enables itself on the main thread.
    view = Utils.findRequiredView(source, R.id.toolbar_left_item, "method 'onViewClicked'");
    viewToolbarLeftItem = view;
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
    view = Utils.findRequiredView(source, R.id.tv_open, "method 'onViewClicked'");
    viewTvOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    viewTvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SimpleSceneStatusFragment target = this.target;
    // target serves as the bound flag: null means unbind already ran, so a repeat call fails here
    // instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mCbOpen = null;
    target.mCbClose = null;

    // Each anonymous listener captures the fragment, so it is removed from its view before the
    // reference is dropped; otherwise a view that outlives the binding would keep the fragment
    // reachable.
    viewToolbarLeftItem.setOnClickListener(null);
    viewToolbarLeftItem = null;
    viewToolbarRightItem.setOnClickListener(null);
    viewToolbarRightItem = null;
    viewTvOpen.setOnClickListener(null);
    viewTvOpen = null;
    viewTvClose.setOnClickListener(null);
    viewTvClose = null;
  }
}
