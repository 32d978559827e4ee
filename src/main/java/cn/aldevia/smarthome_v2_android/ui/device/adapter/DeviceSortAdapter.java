/*
 * Shows a single-choice list of sort options. A click marks that row as the only selected option,
 * redraws the list, then forwards the click to the base adapter's item-click listener with the
 * row's layout position.
 */
package cn.aldevia.smarthome_v2_android.ui.device.adapter;

import android.view.View;
import android.widget.TextView;

import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.device.model.DeviceSort;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class DeviceSortAdapter extends BaseQuickAdapter<DeviceSort,BaseViewHolder> {

    public DeviceSortAdapter() {
        super(R.layout.item_device_sort);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DeviceSort item) {
        helper.setText(R.id.tv_device_sort, item.getName());
        TextView tvDeviceSort = ((TextView) helper.getView(R.id.tv_device_sort));
        // The selected flag drives the text view's selected state, which the layout can style.
        tvDeviceSort.setSelected(item.isSelected());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selection is updated before the listener runs, so the listener already sees the
                // new choice in the data.
                setSelectedItem(item);
                if (getOnItemClickListener() != null){
                    getOnItemClickListener().onItemClick(DeviceSortAdapter.this,view,helper.getLayoutPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void setSelectedItem(DeviceSort item) {
        // Every item is cleared before the clicked one is set, so exactly one stays selected; a
        // full refresh follows because any row may have changed.
        for (DeviceSort datum : getData()) {
            datum.setSelected(false);
        }
        item.setSelected(true);
        notifyDataSetChanged();
    }
}
