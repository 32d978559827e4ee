/*
 * Shows scenes with one checkbox each for picking a single scene to execute, and the selection
 * state is kept by the base select adapter. Single selection and click-to-select are turned on at
 * construction. The base class reports changes through setItemSelectedState, which updates a row's
 * checkbox. convert asks the base for the selected state, so rebound rows agree.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.aldevia.base.helper.StyleHelper;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.base.BaseMultiItemSelectQuickAdapter;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHScene;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 场景执行列表
 */
public class SimpleSceneExecuteListAdapter extends BaseMultiItemSelectQuickAdapter<SHScene, BaseViewHolder> {
    public SimpleSceneExecuteListAdapter() {
        // Starts with no data; the list is supplied later.
        super(R.layout.item_scene_execute_action, null);
        setEnabledSingleSelected(true);
        setItemClickTriggerSelected(true);
    }

    @Override
    protected void setItemSelectedState(BaseViewHolder baseViewHolder, int position, boolean isSelected) {
        // A null holder means the row is not on screen, and convert sets its state when it is next
        // bound.
        if (baseViewHolder != null) {
            CheckBox cbPick = baseViewHolder.getView(R.id.iv_pick);
            cbPick.setChecked(isSelected);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        ImageView ivIcon = holder.getView(R.id.iv_icon);
        CheckBox cbPick = holder.getView(R.id.iv_pick);
        ivIcon.setVisibility(View.GONE);
        cbPick.setButtonDrawable(StyleHelper.createFourStateRoundIconDrawable());
        return holder;
    }

    @Override
    protected void convert(BaseViewHolder helper, SHScene item) {
        TextView tvName = helper.getView(R.id.tv_name);
        CheckBox cbPick = helper.getView(R.id.iv_pick);
        tvName.setText(item.getName());
        // The adapter position is turned into a data position with getRealDataItemPosition before
        // the selection lookup.
        cbPick.setChecked(isItemSelected(getRealDataItemPosition(helper.getAdapterPosition())));
    }
}
