/*
 * Lists home users, each with a delete-style pick control that shows only for users whose role
 * allows removal. The name shown is the remark when present; otherwise it is a nickname built from
 * the nickname and phone. Whether the relation label shows is fixed at construction from the home
 * mode. A user helper then fills the avatar and relation label from the house role. Checked
 * positions live in a set that callers manage; convert does not read it.
 */
package cn.aldevia.smarthome_v2_android.ui.device.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.entity.family.HomeUser;
import cn.aldevia.smarthome_v2_android.helper.UserInfoHelper;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class AssignBelongUserNewAdapter extends BaseQuickAdapter<HomeUser, BaseViewHolder> {
    private final Set<Integer> checkedIndexs = new HashSet<>();

    /**
     * Set only in the constructor: true when the home mode is not independent.
     */
    private boolean isShowIdentify;

    public AssignBelongUserNewAdapter() {
        super(R.layout.item_device_authorize);
        isShowIdentify = !SmartHomeCommonUtil.isHomeModeIndependent();
    }

    public void addCheckedIndex(int position) {
        // Positions outside 0 to itemCount - 1 are ignored.
        if (position < getItemCount() && position >= 0) {
            checkedIndexs.add(position);
        }
    }

    public void removeCheckedIndex(int position) {
        checkedIndexs.remove(position);
    }

    public void resetCheckedIndexs() {
        checkedIndexs.clear();
    }

    public Collection<Integer> getCheckedIndexs() {
        return checkedIndexs;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        // Registers the pick control for child clicks, so a tap on it goes to the adapter's
        // child-click listener rather than the item listener.
        this.addChildClickViewIds(R.id.iv_pick);
        ImageView icon = (ImageView)holder.getView(R.id.iv_icon);
        icon.setVisibility(View.VISIBLE);
        return holder;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeUser item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvRelation = helper.getView(R.id.tv_relation);
        CheckBox cbPick = helper.getView(R.id.iv_pick);
        ImageView ivAvatar =(ImageView)helper.getView(R.id.iv_icon);

        String remark = item.getRemark();
        if (!TextUtils.isEmpty(remark)) {
            tvName.setText(remark);
        } else {
            tvName.setText(CommonUtil.getUserNickName(item.getNickname(), item.getPhone()));
        }

        // roles 1 and 2 cannot be removed
        if (item.getRole() != 2 && item.getRole() != 1) {
            // Both enabled state and visibility are set in each branch, because a holder recycled
            // from a removable user must lose its control when it shows a protected one, and the
            // other way round.
            cbPick.setEnabled(true);
            cbPick.setVisibility(View.VISIBLE);
        }else {
            cbPick.setEnabled(false);
            cbPick.setVisibility(View.GONE);
        }
        tvRelation.setVisibility(isShowIdentify ? View.VISIBLE : View.GONE);

        cbPick.setBackground(helper.itemView.getResources().getDrawable(R.drawable.ic_round_delete));
        UserInfoHelper.getInstance().setUserHouseIdentityRole(item.getHouseRole(), ivAvatar, tvRelation);

    }
}
