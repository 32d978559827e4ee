/*
 * Renders device-type chips with one checked at a time. The checked state lives in each
 * DeviceType's flag plus the index in mCurrentChecked. A click on an unchecked chip asks the
 * listener, and only a true reply moves the check from the old index to the clicked position and
 * redraws. format resets the check to the ALL type.
 */
package cn.aldevia.smarthome_v2_android.ui.device.adapter;

import android.view.View;
import android.widget.Checkable;

import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.entity.devicetype.DeviceType;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 *
 *
 * <p>设备类型列表适配</p>
 * <p>
 */

public class DeviceTypeNewAdapter extends BaseQuickAdapter<DeviceType,BaseViewHolder> {
    /**
     * Index of the checked chip; it starts at 0, so item 0 is taken as checked until a click or
     * format changes it.
     */
    private int mCurrentChecked = 0;
    private OnItemClickListener mItemClickListener;

    public DeviceTypeNewAdapter(List<DeviceType> data) {
        super(R.layout.item_device_type,data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DeviceType deviceType) {
        boolean isChecked = deviceType.isChecked();
        Checkable checkedTextView = (Checkable) helper.getView(R.id.tv_type);
        checkedTextView.setChecked(isChecked);
        // Checked chips get the picked background and white text; others get the normal background
        // and dark text.
        helper.setBackgroundResource(R.id.tv_type,isChecked ? R.drawable.shape_item_device_type_picked : R.drawable.shape_item_device_type_normal)
                .setTextColor(R.id.tv_type,helper.itemView.getResources().getColor(isChecked ? R.color.color_FFFFFF : R.color.color_333333))
                .setText(R.id.tv_type,deviceType.getText());

        helper.getView(R.id.tv_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = helper.getAdapterPosition();
                DeviceType clickType = getItem(position);
                // Clicking the chip that is already checked does nothing beyond tracking.
                if (clickType == null || clickType.isChecked()){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // With no listener, or when it returns false, the selection stays as it was.
                final boolean isHandle = mItemClickListener != null && mItemClickListener.onTypeClick(clickType);
                if(isHandle) {
                    // The old item is read before mCurrentChecked is overwritten. Example: if 0 is
                    // checked and 3 is clicked, item 0 is unchecked, item 3 is checked and the
                    // index becomes 3.
                    final DeviceType lastType = getItem(mCurrentChecked);
                    //记录切换位置
                    mCurrentChecked = position;
                    if (lastType != null) lastType.setChecked(false);
                    clickType.setChecked(true);
                    notifyDataSetChanged();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    //初始化复位
    public void format() {
        for (int i = 0; i < getData().size(); i++) {
            DeviceType deviceType = getData().get(i);
            // Checks every item whose category id equals ALL's and unchecks the rest.
            if (DeviceType.ALL.getCategoryId().equals(deviceType.getCategoryId())) {
                deviceType.setChecked(true);
            } else {
                deviceType.setChecked(false);
            }
        }
        // The index is set to 0 whatever position the ALL item holds.
        mCurrentChecked = 0;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener{
        /**
         * Returning true accepts the switch to the clicked type.
         */
        boolean onTypeClick(DeviceType deviceType);
    }

}
