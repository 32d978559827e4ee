/*
 * Connects the fragment's annotated fields and click handler to views in its inflated layout. The
 * constructor looks up each view by id, and the lookup helpers throw if a required view is missing
 * or has the wrong type. The name field and the add button each get a debouncing listener that
 * forwards to onViewClicked. Both views are kept so that unbind can detach those listeners.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.ali;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;

public class AliScenePanelConfigNewFragment_ViewBinding implements Unbinder {
  private AliScenePanelConfigNewFragment target;

  private View etBtnNameView;
  private View btnAddSceneView;

  @UiThread
  public AliScenePanelConfigNewFragment_ViewBinding(final AliScenePanelConfigNewFragment target,
      View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar_smart_home, "field 'toolBar'", CustomerToolBar.class);
    view = Utils.findRequiredView(source, R.id.et_scene_panel_btn_name, "field 'etBtnName' and method 'onViewClicked'");
    target.etBtnName = Utils.castView(view, R.id.et_scene_panel_btn_name, "field 'etBtnName'", EditText.class);
    etBtnNameView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled, so a
    // double tap starts only one dialog or scene editor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvScenes = Utils.findRequiredViewAsType(source, R.id.rv_scene_panel_option_scenes, "field 'rvScenes'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_scene_panel_add_scene, "field 'btnAddScene' and method 'onViewClicked'");
    target.btnAddScene = Utils.castView(view, R.id.btn_scene_panel_add_scene, "field 'btnAddScene'", CommonIconButton.class);
    btnAddSceneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'emptyView'", CommonEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AliScenePanelConfigNewFragment target = this.target;
    // unbind may run only once. The target is cleared first, so a second call throws instead of
    // writing to fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.etBtnName = null;
    target.rvScenes = null;
    target.btnAddScene = null;
    target.emptyView = null;

    // Listeners are removed from the kept views so they no longer reference the fragment after
    // unbinding.
    etBtnNameView.setOnClickListener(null);
    etBtnNameView = null;
    btnAddSceneView.setOnClickListener(null);
    btnAddSceneView = null;
  }
}
