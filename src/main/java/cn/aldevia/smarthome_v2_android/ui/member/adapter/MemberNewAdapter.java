/*
 * Binds home members into rows that show a display name, an admin label, a role avatar and a more
 * icon, with each row's sliding menu turned off. Child clicks on the content area and the delete
 * view are registered when holders are created, so the screen gets them through the adapter's
 * child click listener. What each row shows depends on whether the current user is an admin and
 * whether the row is the current user.
 */
package cn.aldevia.smarthome_v2_android.ui.member.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.cache.home.HomeCacheManager;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.entity.family.HomeUser;
import cn.aldevia.smarthome_v2_android.helper.UserInfoHelper;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;
import cn.aldevia.smarthome_v2_android.utils.widgets.SlidingMenuLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MemberNewAdapter extends BaseQuickAdapter<HomeUser, BaseViewHolder> {

    private boolean isShowIdentify;
    private boolean isManager;

    public MemberNewAdapter() {
        super(R.layout.item_member_list);
        isShowIdentify = !SmartHomeCommonUtil.isHomeModeIndependent();
    }

    public void setManager(boolean manager) {
        isManager = manager;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        SlidingMenuLayout smlMenu = holder.getView(R.id.sml_menu);
        smlMenu.setCanSliding(false);

        addChildClickViewIds(R.id.cl_content,R.id.tv_delete);

        return holder;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeUser user) {
        SlidingMenuLayout smlMenu = helper.getView(R.id.sml_menu);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvIdentify = helper.getView(R.id.tv_identify);
        TextView tvHomeIdentify = helper.getView(R.id.tv_home_identify);
        tvHomeIdentify.setVisibility(View.GONE);
        ImageView ivMore = helper.getView(R.id.iv_more);
        ImageView ivAvatar = helper.getView(R.id.iv_home_manager_avatar);
        // canEdit is the current user's admin flag, and isMe compares the cached current user id
        // with the row's user id; together they hide the more icon only on the admin's own row.
        boolean canEdit = UserInfoHelper.getInstance().isAdmin();
        String myUserId = HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentUserId();
        boolean isMe = StringUtil.equals(myUserId,user.getUserId());

        // Set again on every bind so that a recycled holder cannot slide either.
        smlMenu.setCanSliding(false);

        String remark = user.getRemark();
        // An empty remark falls back to a name that CommonUtil builds from the nickname and phone.
        if (TextUtils.isEmpty(remark)){
            remark = CommonUtil.getUserNickName(user.getNickname(), user.getPhone());
        }
        tvName.setText(remark);
        boolean isManager = user.isAdmin();
        tvIdentify.setVisibility(isManager? View.VISIBLE : View.GONE);
        if(canEdit && isMe){
            // INVISIBLE keeps the icon's space in the row.
            ivMore.setVisibility(View.INVISIBLE);
        }else{
            ivMore.setVisibility(View.VISIBLE);
        }
        UserInfoHelper.getInstance().setUserHouseIdentityRole(user.getHouseRole(), ivAvatar, null);
    }
}
