/*
 * Binds scenes into rows that show an icon, a shortened name and a description line.
 */
package cn.aldevia.smarthome_v2_android.ui.device.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.helper.ManualSceneIconHelper;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHScene;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ScenePanelConfigNewAdapter extends BaseQuickAdapter<SHScene, BaseViewHolder> {

    public ScenePanelConfigNewAdapter() {
        super(R.layout.item_scene_panel_config_new);
    }

    @Override
    protected void convert(BaseViewHolder helper, SHScene item) {
        ImageView ivIcon = helper.getView(R.id.iv_item_scene_panel_icon);
        TextView tvSceneName = helper.getView(R.id.tv_item_scene_panel_scene_name);
        TextView tvSceneDesc = helper.getView(R.id.tv_item_scene_panel_scene_desc);
        // Type 1 always gets the fixed auto-scene icon; any other type maps its icon resource
        // through ManualSceneIconHelper.
        if (item.getType() == 1) {
             ivIcon.setImageResource(R.drawable.ic_auto_scene_list);
        } else {
            ivIcon.setImageResource(ManualSceneIconHelper.getInstance().getMSPIcon(item.getIconRes()));
        }
        // The name is shortened by CommonUtil.subStringWithEllipsis with a limit of 10.
        tvSceneName.setText(CommonUtil.subStringWithEllipsis(item.getName(), 10));
        // An invalid scene shows a warning text instead of its description. Otherwise a non-null
        // extra, turned into a string, takes precedence over the description.
        if (item.isInvalidScene()){
            tvSceneDesc.setText(R.string.scene_invalid_and_please_check);
        } else {
            tvSceneDesc.setText(item.getExtra() != null ? String.valueOf(item.getExtra()) : item.getDescription());
        }
    }
}
