/*
 * Shows rooms as checkbox-styled items with only one room selectable at a time. Styling is applied
 * in two places: convert applies it on a full bind, and setItemSelectedState applies it when
 * selection changes. Both use the same checked state, background and text color, so a change to
 * one should be mirrored in the other.
 */
package cn.aldevia.smarthome_v2_android.ui.assistant.adapter;

import android.widget.CheckBox;

import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeUtil;
import cn.aldevia.smarthome_v2_android.base.BaseMultiItemSelectQuickAdapter;
import cn.aldevia.smarthome_v2_android.entity.room.SHRoom;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class AssistantInstallRoomAdapter extends BaseMultiItemSelectQuickAdapter<SHRoom, BaseViewHolder> {

    public AssistantInstallRoomAdapter() {
        super(R.layout.item_device_type, null);
        // Selecting a room deselects the previous one.
        setEnabledSingleSelected(true);
    }

    @Override
    protected void setItemSelectedState(BaseViewHolder baseViewHolder, int itemPosition, boolean isSelected) {
        if (baseViewHolder != null) {
            CheckBox cb = baseViewHolder.getView(R.id.tv_type);
            cb.setChecked(isSelected);
            cb.setBackgroundResource(isSelected ? R.drawable.shape_item_device_type_picked : R.drawable.shape_item_device_type_normal);
            // The selected text color comes from a resource id looked up by key through
            // SmartHomeUtil. Unselected items use color_333333.
            cb.setTextColor(getContext().getResources().getColor(isSelected ? SmartHomeUtil.getDrawableResId("RES_COLOR_FILTER_DEVICE_TEXT") : R.color.color_333333));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SHRoom item) {
        // Selection is read from the base adapter's state for this holder, so rebinding keeps the
        // current pick.
        boolean isItemSelected = isItemSelected(helper);
        CheckBox cb = helper.getView(R.id.tv_type);
        cb.setChecked(isItemSelected);
        cb.setBackgroundResource(isItemSelected ? R.drawable.shape_item_device_type_picked : R.drawable.shape_item_device_type_normal);
        cb.setTextColor(helper.itemView.getResources().getColor(isItemSelected ? SmartHomeUtil.getDrawableResId("RES_COLOR_FILTER_DEVICE_TEXT") : R.color.color_333333));
        cb.setText(item.getName());
        // The checkbox is neither clickable nor focusable, so touches go to the item view and
        // selection is driven by the adapter, not by the checkbox toggling itself.
        cb.setClickable(false);
        cb.setFocusable(false);
    }
}
