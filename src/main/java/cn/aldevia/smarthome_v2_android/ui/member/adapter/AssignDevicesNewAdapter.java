/*
 * Binds a device list with per-row checkboxes and a header select-all checkbox, and keeps the
 * selection itself in checkedIndexs. An item click toggles the clicked row's checkbox and adds or
 * removes its position. A header click goes through switchSelectedAll, which fills or clears the
 * set and rebinds every row. convert shows a row as checked when select-all is on or when its data
 * position is in the set, and getCheckedItems turns the same state into the chosen devices.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.aldevia.base.helper.StyleHelper;
import cn.aldevia.base.utils.ImageLoaderUtil;
import cn.aldevia.cache.room.RoomCacheManager;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeUtil;
import cn.aldevia.smarthome_v2_android.base.BaseHeaderFooterQuickAdapter;
import cn.aldevia.smarthome_v2_android.entity.room.SHRoom;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.utils.DeviceUtil;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AssignDevicesNewAdapter extends BaseHeaderFooterQuickAdapter<SHBaseDevice, BaseViewHolder> {
    private CheckBox cbSelectAll;
    /**
     * Positions of checked rows; as a HashSet it merges duplicates, and its iteration order does
     * not follow position.
     */
    private Set<Integer> checkedIndexs = new HashSet<>();
    private List<String> existDeviceIdList;

    /**
     * Non-null only while the adapter is attached to a RecyclerView; item clicks are ignored
     * otherwise.
     */
    private RecyclerView recyclerView;

    public AssignDevicesNewAdapter(Context context) {
        super(R.layout.item_assign_devices, null);

        View headerView = LayoutInflater.from(context).inflate(R.layout.layout_select_all, null);
        cbSelectAll = headerView.findViewById(R.id.iv_pick);
        cbSelectAll.setButtonDrawable(StyleHelper.createFourStateRoundIconDrawable());
        addHeaderView(headerView);

        setOnHeaderViewClickListener(new OnHeaderViewClickListener() {
            @Override
            public void onHeaderViewClick(BaseHeaderFooterQuickAdapter adapter, View view, int position) {
                switchSelectedAll();
            }
        });

        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int clickPosition) {
                if(recyclerView!=null){
                    // The click position is mapped to a view position before the row's holder and
                    // checkbox are looked up.
                    int position = getViewItemPosition(clickPosition);
                    BaseViewHolder holder = getItemViewHolder(position);
                    CheckBox target = holder.getViewOrNull(R.id.iv_pick);
                    // If the lookup lands on the header's checkbox, the click acts like a header
                    // click.
                    if(cbSelectAll==target){
                        switchSelectedAll();
                    }else if(target!=null && target.isEnabled()){
                        boolean state = target.isChecked();
                        target.setChecked(!state);
                        if(target.isChecked()){
                            checkedIndexs.add(clickPosition);
                        }else{
                            checkedIndexs.remove(clickPosition);
                        }
                        if(cbSelectAll!=null){
                            // Select-all follows the set size: with 3 devices, checking rows 0, 1
                            // and 2 gives size 3 >= 3 and ticks it, and unchecking one afterwards
                            // drops the size to 2 and unticks it.
                            cbSelectAll.setChecked(checkedIndexs.size() >= getDataItemCount());
                        }
                    }
                }
            }
        });
    }

    public void setExistDeviceIdList(List<String> existDeviceIdList) {
        this.existDeviceIdList = existDeviceIdList;
    }

    /**
     * When select-all is checked, every data item is returned in order, including rows with
     * disabled checkboxes; otherwise it returns the items at the stored positions, in HashSet
     * order.
     */
    public List<SHBaseDevice> getCheckedItems(){
        List<SHBaseDevice> items = new ArrayList<>();
        if(cbSelectAll!=null && cbSelectAll.isChecked()){
            for(int i = 0; i<getDataItemCount(); i++){
                items.add(getItem(i));
            }
        }else{
            for(int index : checkedIndexs){
                items.add(getItem(index));
            }
        }
        return items;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // Setup that runs once per created holder and does not depend on the device: icon tint
        // handling and the checkbox drawable.
        ImageView ivIcon = holder.getViewOrNull(R.id.iv_icon);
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

        SHRoom room;
        // The room comes from the device's extra when that holds an SHRoom, otherwise from the
        // room cache by device id. A missing room or an empty name hides the label but keeps its
        // space.
        if (device.getExtra() instanceof SHRoom) {
            room = (SHRoom) device.getExtra();
        } else {
            room = RoomCacheManager.getInstance().getRoomCacheHelper().getRoomByDeviceId(device.getDeviceId(),false);
        }

        if (room != null && !TextUtils.isEmpty(room.getName())) {
            tvRoomName.setVisibility(View.VISIBLE);
            tvRoomName.setText(room.getName());
        } else {
            tvRoomName.setVisibility(View.INVISIBLE);
        }

        cbPick.setEnabled(existDeviceIdList == null || !existDeviceIdList.contains(device.getDeviceId()));

        boolean isSelected;
        if(cbSelectAll!=null && cbSelectAll.isChecked()){
            isSelected = true;
        }else{
            // The holder's adapter position is converted with getRealDataItemPosition before the
            // set is checked.
            isSelected = checkedIndexs.contains(getRealDataItemPosition(helper.getAdapterPosition()));
        }
        cbPick.setChecked(isSelected);
    }

    /**
     * Toggles select-all. Turning it off empties the set; turning it on adds every data position
     * from 0 to count-1, so a later single uncheck can remove one position from a full set.
     * notifyDataSetChanged is needed because the row checkboxes are only updated in convert.
     */
    private void switchSelectedAll(){
        cbSelectAll.setChecked(!cbSelectAll.isChecked());
        if(!cbSelectAll.isChecked()){
            checkedIndexs.clear();
        }else{
            for(int i = 0; i< getDataItemCount(); i++){
                checkedIndexs.add(i);
            }
        }
        notifyDataSetChanged();
    }
}
