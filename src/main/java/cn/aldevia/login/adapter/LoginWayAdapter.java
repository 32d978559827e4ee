/*
 * Fills each login-option row with its icon and, optionally, its label. BaseQuickAdapter calls
 * convert for each bound row, and because row views are recycled, the icon's tag may still hold
 * the drawable cached by an earlier row.
 */
package cn.aldevia.login.adapter;

import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.widget.ImageView;
import android.widget.TextView;

import cn.aldevia.base.helper.StyleHelper;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.login.R;
import cn.aldevia.login.model.LoginWay;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 登录方式适配器
 *
 * @see cn.aldevia.login.model.LoginWay
 */

public class LoginWayAdapter extends BaseQuickAdapter<LoginWay, BaseViewHolder> {

    /**
     * Every row is inflated from item_login_way, so iv_login_way_icon and tv_login_way_name must
     * exist in that layout.
     */
    public LoginWayAdapter() {
        super(R.layout.item_login_way);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoginWay item) {
        // The plain drawable is cached in the view's tag with its resource and reused while the
        // resource stays the same. A styled item always loads its own copy to tint.
        ImageView ivIcon = helper.getView(R.id.iv_login_way_icon);
        TextView tvName = helper.getView(R.id.tv_login_way_name);
        Drawable srcDrawable;
        // The boxed resource id is compared by equals with the pair's first element, so a recycled
        // view that last showed a different icon falls through and reloads.
        if (ivIcon.getTag() instanceof Pair
                && Integer.valueOf(item.drawRes).equals(((Pair<?, ?>) ivIcon.getTag()).first)) {
            srcDrawable = (Drawable) ((Pair<?, ?>) ivIcon.getTag()).second;
        } else {
            srcDrawable = CommonUtil.getDrawable(item.drawRes);
            ivIcon.setTag(Pair.create(item.drawRes, srcDrawable));
        }
        Drawable targetDrawable = srcDrawable;
        if (item.usingStyle) {
            // mutate gives this copy its own state, so tinting it does not recolour the cached
            // plain drawable built from the same resource.
            targetDrawable = CommonUtil.getDrawable(item.drawRes).mutate();
            StyleHelper.getInstance().setSingleDrawableTintColor(StyleHelper.getInstance().getColor(100), targetDrawable);
        }
        ivIcon.setImageDrawable(targetDrawable);
        // Passing null clears any label left by a recycled row when the item hides its platform
        // name.
        tvName.setText(item.showPlatformName ? item.name : null);
    }

}
