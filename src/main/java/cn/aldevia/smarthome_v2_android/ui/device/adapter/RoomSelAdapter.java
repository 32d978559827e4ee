/*
 * Shows a row of room filter chips with one chip checked at a time. The checked chip is tracked
 * both by each RoomFilter's checked flag and by mCurrentChecked, its index. A click on an
 * unchecked chip asks the registered listener, and only when the listener returns true is the
 * selection moved and the list refreshed. format resets the selection to the ALL filter.
 */
package cn.aldevia.smarthome_v2_android.ui.device.adapter;

import android.view.View;
import android.widget.Checkable;

import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeUtil;
import cn.aldevia.smarthome_v2_android.entity.room.RoomFilter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class RoomSelAdapter extends BaseQuickAdapter<RoomFilter, BaseViewHolder> {
    /**
     * Starts at 0, so the first item is taken as checked until a click or format changes it.
     */
    private int mCurrentChecked = 0;

    public RoomSelAdapter(List<RoomFilter> rooms) {
        super(R.layout.item_device_type, rooms);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final RoomFilter room) {
        final boolean checked = room.isChecked();
        ((Checkable) helper.getView(R.id.tv_type)).setChecked(checked);
        helper.setBackgroundResource(R.id.tv_type, checked ? R.drawable.shape_item_device_type_picked : R.drawable.shape_item_device_type_normal)
                .setTextColor(R.id.tv_type, helper.itemView.getResources().getColor(checked ? SmartHomeUtil.getDrawableResId("RES_COLOR_FILTER_DEVICE_TEXT") : R.color.color_333333))
                .setText(R.id.tv_type, room.getText());
        helper.getView(R.id.tv_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = helper.getAdapterPosition();
                // Clicking the chip that is already checked changes nothing, but the click is
                // still reported to the analytics tracker.
                if (room.isChecked()){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // With no listener, or a listener that returns false, the click leaves the
                // selection as it is.
                if (mItemClickListener != null && mItemClickListener.onRoomClick(room)) {
                    int lastChecked = mCurrentChecked;
                    mCurrentChecked = pos;
                    RoomFilter lastCheckItem = getItem(lastChecked);;
                    if (lastCheckItem != null) {
                        lastCheckItem.setChecked(false);
                    }
                    room.setChecked(true);
                    // A full refresh redraws both the old and the new chip with their new
                    // background and text colors.
                    notifyDataSetChanged();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void format() {
        for (int i = 0; i < getData().size(); i++) {
            RoomFilter deviceType = getData().get(i);
            // An item is checked only if its room id equals that of RoomFilter.ALL; every other
            // item is unchecked.
            if (RoomFilter.ALL.getRoomId().equals(deviceType.getRoomId())) {
                deviceType.setChecked(true);
            } else {
                deviceType.setChecked(false);
            }
        }
        this.mCurrentChecked = 0;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        /**
         * Returns whether the click may change the selection.
         */
        boolean onRoomClick(RoomFilter room);
    }

    private OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }
}
