/*
 * Binds the scene panel list after the base detail fragment's binder, which the constructor calls
 * first, has done its own bindings. unbind clears the list field and refuses a second call, then
 * lets the parent clear its own bindings.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.ali;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.device.BaseDefaultNativeDetailFragment_ViewBinding;

public class AliScenePanelDetailFragment_ViewBinding extends BaseDefaultNativeDetailFragment_ViewBinding {
  private AliScenePanelDetailFragment target;

  @UiThread
  public AliScenePanelDetailFragment_ViewBinding(AliScenePanelDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    target.rvScenePanel = Utils.findRequiredViewAsType(source, R.id.rv_scene_panel_state, "field 'rvScenePanel'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AliScenePanelDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvScenePanel = null;

    super.unbind();
  }
}
