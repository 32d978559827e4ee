/*
 * Connects the fragment's four view fields to views found by id in the given view, and clears them
 * again on unbind. findRequiredViewAsType fails when a view is missing or has the wrong type. The
 * target reference is the only state, and clearing it makes a second unbind throw.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.ali;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;

/**
 * Keeps the fragment only until unbind; a null target marks the bindings as already cleared.
 */
public class AliScenePanelConfigFragment_ViewBinding implements Unbinder {
    private AliScenePanelConfigFragment target;

    public AliScenePanelConfigFragment_ViewBinding(AliScenePanelConfigFragment target, View source) {
        this.target = target;

        // Each lookup names its field in the message, so a missing id or a wrong view class
        // reports which field failed.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar_smart_home, "field 'toolBar'", CustomerToolBar.class);
        target.etBtnName = Utils.findRequiredViewAsType(source, R.id.et_scene_panel_btn_name, "field 'etBtnName'", EditText.class);
        target.rvOptionalScenes = Utils.findRequiredViewAsType(source, R.id.rv_scene_panel_option_scenes, "field 'rvOptionalScenes'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'emptyView'", CommonEmptyView.class);
    }

    @Override
    public void unbind() {
        AliScenePanelConfigFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so the check above rejects any later call.
        this.target = null;

        target.toolBar = null;
        target.etBtnName = null;
        target.rvOptionalScenes = null;
        target.emptyView = null;
    }
}
