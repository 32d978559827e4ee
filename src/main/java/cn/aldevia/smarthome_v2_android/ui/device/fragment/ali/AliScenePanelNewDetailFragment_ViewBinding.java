/*
 * Binds rvScenePanel from the inflated view after the superclass has bound its own views, and
 * clears it again in unbind. It clears its own field before handing over to the superclass unbind.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.ali;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.device.BaseDefaultNativeDetailFragment_ViewBinding;

public class AliScenePanelNewDetailFragment_ViewBinding extends BaseDefaultNativeDetailFragment_ViewBinding {
  private AliScenePanelNewDetailFragment target;

  public AliScenePanelNewDetailFragment_ViewBinding(AliScenePanelNewDetailFragment target,
      View source) {
    super(target, source);
    this.target = target;

    target.rvScenePanel = Utils.findRequiredViewAsType(source, R.id.rv_scene_panel_state, "field 'rvScenePanel'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AliScenePanelNewDetailFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvScenePanel = null;

    super.unbind();
  }
}
