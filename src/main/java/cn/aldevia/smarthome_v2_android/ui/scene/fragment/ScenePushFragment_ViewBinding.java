/*
 * Binds ScenePushFragment's toolbar and text input, and forwards taps on both toolbar items to
 * onViewClicked with the tapped view. unbind clears both fields and both listeners, and a second
 * call throws.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.smarthome_v2_android.R;

/**
 * Binds ScenePushFragment's views and click handlers (written in the form of the generated bindings).
 */
public class ScenePushFragment_ViewBinding implements Unbinder {
  private ScenePushFragment target;

  private View viewToolbarLeftItem;

  private View viewToolbarRightItem;

  public ScenePushFragment_ViewBinding(final ScenePushFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", cn.aldevia.base.widgets.CustomerToolBar.class);
    // The view is cast to EditText. If et_input is absent, the constructor stops before any
    // listener is attached.
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", android.widget.EditText.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left_item, "method 'onViewClicked'");
    viewToolbarLeftItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The right item shares the handler, and the view argument tells onViewClicked which item was
    // tapped.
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
    ScenePushFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEtInput = null;

    // Removing the listeners releases the anonymous classes that captured target.
    viewToolbarLeftItem.setOnClickListener(null);
    viewToolbarLeftItem = null;
    viewToolbarRightItem.setOnClickListener(null);
    viewToolbarRightItem = null;
  }
}
