/*
 * Wires SceneListFragment to its layout. The constructor looks up required views by id and stores
 * them in the fragment's fields. It also attaches debounced click listeners to the auto-check
 * button and the scene-log view, and both call onViewClicked. unbind reverses this by nulling the
 * fields and detaching both listeners.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.fragment;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.smarthome_v2_android.R;

public class SceneListFragment_ViewBinding implements Unbinder {
  private SceneListFragment target;

  /**
   * Kept only so unbind can remove the listener from the auto-check button.
   */
  private View view9cb;

  /**
   * Kept only so unbind can remove the listener from the scene-log view, which has no field on the
   * fragment.
   */
  private View viewcf6;

  public SceneListFragment_ViewBinding(final SceneListFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_scene, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyViewContainer = Utils.findRequiredView(source, R.id.nsv_scene_empty_container, "field 'mEmptyViewContainer'");
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'mEmptyView'", CommonEmptyView.class);
    target.clFunctionContainer = Utils.findRequiredView(source, R.id.cl_scene_function_container, "field 'clFunctionContainer'");
    // The same view is cast into btnAutoCheck and also used as a click source; castView fails if
    // the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_scene_auto_check, "field 'btnAutoCheck' and method 'onViewClicked'");
    target.btnAutoCheck = Utils.castView(view, R.id.btn_scene_auto_check, "field 'btnAutoCheck'", Button.class);
    view9cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scene_log, "method 'onViewClicked'");
    viewcf6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SceneListFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyViewContainer = null;
    target.mEmptyView = null;
    target.clFunctionContainer = null;
    target.btnAutoCheck = null;

    view9cb.setOnClickListener(null);
    view9cb = null;
    viewcf6.setOnClickListener(null);
    viewcf6 = null;
  }
}
