/*
 * Shows scenes as rows that display only the scene name.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.adapter;

import android.widget.TextView;

import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHScene;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 简单场景列表
 */
public class SimpleSceneListNewAdapter extends BaseQuickAdapter<SHScene, BaseViewHolder> {
    public SimpleSceneListNewAdapter() {
        super(R.layout.item_simple_scene_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SHScene item) {
        TextView tvName = helper.getView(R.id.tv_name);
        // Only the name is bound, so nothing else in the row changes with the item.
        tvName.setText(item.getName());
    }
}
