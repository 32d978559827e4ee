/*
 * Shows home members as rows with a name, a role avatar and a checkbox, and lets the user choose
 * one member. A click on a non-admin row stores that data position in mCheckedItem. The same click
 * sets the checkboxes of the rows now attached to the RecyclerView kept by
 * onAttachedToRecyclerView. convert applies the stored position again to each row it binds, so
 * recycled rows match. Admin rows have a disabled checkbox, and clicks on them change nothing.
 * getCheckedItem returns the chosen position, or -1 while nothing has been chosen.
 */
package cn.aldevia.smarthome_v2_android.ui.member.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.aldevia.base.helper.StyleHelper;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.entity.family.HomeUser;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class TransferPowerNewAdapter extends BaseQuickAdapter<HomeUser, BaseViewHolder> {
    
    /**
     * Data position of the chosen member, not counting headers; -1 means no choice yet.
     */
    private int mCheckedItem = -1;
    
    /**
     * Holds a value only while the adapter is attached; it is null after detach, and the click
     * handler checks for that.
     */
    private RecyclerView recyclerView;
    
    public TransferPowerNewAdapter() {
        super(R.layout.item_transfer_power);
        
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeUser user = getItem(position);
                // A click on an admin row leaves the current choice and every checkbox as they
                // were.
                if (!user.isAdmin()) {
                    mCheckedItem = position;
                    
                    // Check state is pushed straight onto the currently attached rows. Rows that
                    // are off screen are not touched here; convert sets their state when bound.
                    if (recyclerView != null) {
                        int count = recyclerView.getChildCount();
                        for (int i = 0; i < count; i++) {
                            View childView = recyclerView.getChildAt(i);
                            BaseViewHolder holder = (BaseViewHolder) recyclerView.getChildViewHolder(childView);
                            CheckBox cbPick = holder.getView(R.id.iv_pick);
                            // Every visible box is cleared, then only the clicked row is checked.
                            // For example, if row 0 was checked and row 2 is clicked, row 0 is
                            // unchecked and row 2 is checked.
                            cbPick.setChecked(false);
                            if (holder.getAdapterPosition() == position) {
                                cbPick.setChecked(true);
                            }
                        }
                    }
                }
            }
        });
    }
    
    public int getCheckedItem() {
        return mCheckedItem;
    }
    
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }
    
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }
    
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        CheckBox cbPick = holder.getView(R.id.iv_pick);
        // The drawable is set once, when the holder is created, so it is not rebuilt on each bind.
        cbPick.setButtonDrawable(StyleHelper.createThreeStateRoundIconDrawable());
        return holder;
    }
    
    @Override
    protected void convert(BaseViewHolder helper, HomeUser item) {
        ImageView ivAvatar = helper.getView(R.id.iv_transfer_power_avatar);
        TextView tvName = helper.getView(R.id.tv_name);
        CheckBox cbPick = helper.getView(R.id.iv_pick);
        
        String name;
        // A non-empty remark takes priority; otherwise the name comes from
        // CommonUtil.getUserNickName with the nickname and phone.
        if (!TextUtils.isEmpty(item.getRemark())) {
            name = item.getRemark();
        } else {
            name = CommonUtil.getUserNickName(item.getNickname(), item.getPhone());
        }
        tvName.setText(name);
        cbPick.setEnabled(!item.isAdmin());
        // Subtracting the header count turns the adapter position into a data index. For example,
        // with one header, the row at adapter position 3 is data item 2 and is checked when
        // mCheckedItem is 2.
        cbPick.setChecked(helper.getAdapterPosition() - getHeaderLayoutCount() == mCheckedItem);
        
        SmartHomeCommonUtil.setHouseRoleImageAvatar(item.getHouseRole(), ivAvatar);
    }
}
