/*
 * Lists home members with a checkbox each, so several members can be picked. Checked state is kept
 * in mArrys, keyed by adapter position; it is written on each row click and read back on bind.
 * getCheckedItems turns it into the list of checked positions.
 */
package cn.aldevia.smarthome_v2_android.ui.device.adapter;

import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.aldevia.base.helper.StyleHelper;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.entity.family.HomeUser;
import cn.aldevia.smarthome_v2_android.helper.UserInfoHelper;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class SharedMemberAdapter extends BaseQuickAdapter<HomeUser, BaseViewHolder> {

    public SharedMemberAdapter(List<HomeUser> members) {
        super(R.layout.item_device_authorize, members);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        ImageView ivIcon = holder.getView(R.id.iv_icon);
        ivIcon.setVisibility(View.VISIBLE);
        CheckBox cbPick = holder.getView(R.id.iv_pick);
        cbPick.setButtonDrawable(StyleHelper.createThreeStateRoundIconDrawable());
        return holder;
    }

    @Override
    protected void convert(final BaseViewHolder helper, HomeUser item) {
        final CheckBox mIvPick = helper.getView(R.id.iv_pick);
        // Positions that were never clicked are absent from the array and read as false, so rows
        // start unchecked.
        mIvPick.setChecked(mArrys.get(helper.getAdapterPosition()));
        TextView tvRelation = helper.getView(R.id.tv_relation);
        tvRelation.setVisibility(View.GONE);
        helper.setText(R.id.tv_name, CommonUtil.getUserNickName(item.getNickname(), item.getPhone()));
        ImageView mIvAvatar = helper.getView(R.id.iv_icon);
        // The relation label, hidden just above, is passed with the avatar and the member's house
        // role to setUserHouseIdentityRole.
        UserInfoHelper.getInstance().setUserHouseIdentityRole(item.getHouseRole(), mIvAvatar, tvRelation);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, so it
                // stays correct after rows move.
                int checkedPos = helper.getAdapterPosition();
                boolean isChecked = mIvPick.isChecked();
                mIvPick.setChecked(!isChecked);
                // The toggled value is recorded so that a recycled row redraws with the same
                // state.
                mArrys.put(checkedPos, !isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private SparseBooleanArray mArrys = new SparseBooleanArray();
    private boolean isShowIdentify = !SmartHomeCommonUtil.isHomeModeIndependent();

    public List<Integer> getCheckedItems() {
        List<Integer> mCheckeds = new ArrayList<>();
        // SparseBooleanArray keeps its keys in ascending order, so positions come back sorted. If
        // clicks checked rows 2 and 0 and unchecked row 1, the result is [0, 2].
        for (int i = 0; i < mArrys.size(); i++) {
            if (mArrys.valueAt(i)) {
                mCheckeds.add(mArrys.keyAt(i));
            }
        }
            return mCheckeds;
    }
}
