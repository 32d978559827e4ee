/*
 * Binds a device list with one checkbox per row and a select-all checkbox in a header, and leaves
 * the selection bookkeeping to BaseMultiItemSelectQuickAdapter. The base class calls
 * setItemSelectedState and setSelectedAllState to show its state on the checkboxes. convert works
 * out each row's checked state again on every bind. Devices whose ids are in existDeviceIdList get
 * a disabled checkbox.
 */
package cn.aldevia.smarthome_v2_android.ui.member.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.aldevia.base.helper.StyleHelper;
import cn.aldevia.base.utils.ImageLoaderUtil;
import cn.aldevia.cache.room.RoomCacheManager;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeUtil;
import cn.aldevia.smarthome_v2_android.base.BaseHeaderFooterQuickAdapter;
import cn.aldevia.smarthome_v2_android.base.BaseMultiItemSelectQuickAdapter;
import cn.aldevia.smarthome_v2_android.entity.room.SHRoom;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.utils.DeviceUtil;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class AssignDevicesMultiSelectedNewAdapter extends BaseMultiItemSelectQuickAdapter<SHBaseDevice, BaseViewHolder> {
    /**
     * Header checkbox; while it is checked, convert shows every row as checked whatever the
     * per-item selection is.
     */
    private CheckBox cbSelectAll;
    /**
     * Ids of devices whose row checkbox is disabled; null means every row is enabled.
     */
    private List<String> existDeviceIdList;

    public AssignDevicesMultiSelectedNewAdapter(Context context) {
        super(R.layout.item_assign_devices, null);
        setEnabledSelectedAll(true);
        setItemClickTriggerSelected(true);

        View headerView = LayoutInflater.from(context).inflate(R.layout.layout_select_all, null);
        cbSelectAll = headerView.findViewById(R.id.iv_pick);
        cbSelectAll.setButtonDrawable(StyleHelper.createFourStateRoundIconDrawable());
        addHeaderView(headerView);


        // A header click asks the base class to set select-all to the opposite of the checkbox's
        // current state.
        setOnHeaderViewClickListener(new OnHeaderViewClickListener() {
            @Override
            public void onHeaderViewClick(BaseHeaderFooterQuickAdapter adapter, View view, int position) {
                changedSelectedAllState(!cbSelectAll.isChecked());
            }
        });
    }

    public void setExistDeviceIdList(List<String> existDeviceIdList) {
        this.existDeviceIdList = existDeviceIdList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        ImageView ivIcon = holder.getViewOrNull(R.id.iv_icon);
        // Icon tint handling and the checkbox drawable are set once per created holder, not per
        // bind, since neither depends on the device.
        SmartHomeUtil.checkDeviceSimulatedIconWithClearTint(ivIcon);
        CheckBox cbPick = holder.getView(R.id.iv_pick);
        cbPick.setButtonDrawable(StyleHelper.createFourStateRoundIconDrawable());
        return holder;
    }

    @Override
    protected void convert(BaseViewHolder helper, SHBaseDevice device) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvRoomName = helper.getView(R.id.tv_room_name);
        CheckBox cbPick = helper.getView(R.id.iv_pick);

        ImageLoaderUtil.loadImage(DeviceUtil.getProductIconUrl(device.getProductId()),ivIcon);
        tvName.setText(SmartHomeCommonUtil.getDeviceName(device));

        // The room comes from the device's extra when that already holds an SHRoom, otherwise from
        // the room cache by device id.
        SHRoom room;
        if (device.getExtra() instanceof SHRoom) {
            room = (SHRoom) device.getExtra();
        } else {
            room = RoomCacheManager.getInstance().getRoomCacheHelper().getRoomByDeviceId(device.getDeviceId(),false);
        }

        if (room != null && !TextUtils.isEmpty(room.getName())) {
            tvRoomName.setVisibility(View.VISIBLE);
            tvRoomName.setText(room.getName());
        } else {
            // INVISIBLE rather than GONE keeps the room label's space, so rows with and without a
            // room keep the same layout.
            tvRoomName.setVisibility(View.INVISIBLE);
        }

        // For example, with existDeviceIdList ["a"] the row for device "a" is disabled and all
        // other rows are enabled.
        cbPick.setEnabled(existDeviceIdList == null || !existDeviceIdList.contains(device.getDeviceId()));

        boolean isSelected;
        if(cbSelectAll!=null && cbSelectAll.isChecked()){
            isSelected = true;
        }else{
            // The holder's adapter position is converted with getRealDataItemPosition before the
            // base class is asked whether that item is selected.
            isSelected = isItemSelected(getRealDataItemPosition(helper.getAdapterPosition()));
        }
        cbPick.setChecked(isSelected);
    }

    @Override
    protected void setItemSelectedState(BaseViewHolder itemHolder,int position,boolean isSelected) {
        if(itemHolder!=null){
            CheckBox cbPick = itemHolder.getView(R.id.iv_pick);
            cbPick.setChecked(isSelected);
        }
    }

    @Override
    protected void setSelectedAllState(boolean isSelectedAll) {
        cbSelectAll.setChecked(isSelectedAll);
    }
}
