package cn.aldevia.smarthome_v2_android.ui.device.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.aldevia.base.helper.StyleHelper;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.base.BaseMultiItemSelectQuickAdapter;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHScene;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Lists scenes as name-only rows with a checkbox, in single-select mode where a click anywhere on
 * a row selects it. Selection is read from the base class through isItemSelected and pushed into
 * visible rows through setItemSelectedState, which sets the row's checkbox.
 */
public class ScenePanelOptionScenesAdapter extends BaseMultiItemSelectQuickAdapter<SHScene, BaseViewHolder> {


    public ScenePanelOptionScenesAdapter() {
        super(R.layout.item_assign_devices, null);
        setEnabledSingleSelected(true);
        setItemClickTriggerSelected(true);
    }

    @Override
    protected void setItemSelectedState(BaseViewHolder holder, int dataItemPosition, boolean isSelected) {
        // The holder can be null, and in that case there is no visible row to update.
        if (holder != null) {
            CheckBox cbPick = holder.getView(R.id.iv_pick);
            cbPick.setChecked(isSelected);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        ImageView ivIcon = holder.getView(R.id.iv_icon);
        TextView tvRoomName = holder.getView(R.id.tv_room_name);
        CheckBox cbPick = holder.getView(R.id.iv_pick);
        // The icon and room name are hidden once per holder, since convert never shows them again.
        ivIcon.setVisibility(View.GONE);
        tvRoomName.setVisibility(View.GONE);
        cbPick.setButtonDrawable(StyleHelper.createFourStateRoundIconDrawable());
        return holder;
    }

    @Override
    protected void convert(BaseViewHolder helper, SHScene item) {
        TextView tvName = helper.getView(R.id.tv_name);
        CheckBox cbPick = helper.getView(R.id.iv_pick);
        tvName.setText(item.getName());
        // The adapter position is converted to a data index before the selection lookup, so the
        // checkbox reflects the item rather than the row slot.
        cbPick.setChecked(isItemSelected(getRealDataItemPosition(helper.getAdapterPosition())));
    }

}
