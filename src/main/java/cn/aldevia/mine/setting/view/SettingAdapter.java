/*
 * Fills one settings row per SettingItem with its name, its remark and, when the item has a next
 * step, a right arrow beside the remark. The row layout and the arrow icon are looked up by string
 * key through MineCommonUtil. The icon and divider views are fetched with getViewOrNull, because
 * the chosen layout may not contain them. They are styled only in the business module, and only
 * when both views exist.
 */
package cn.aldevia.mine.setting.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.aldevia.mine.R;
import cn.aldevia.mine.setting.model.SettingItem;
import cn.aldevia.mine.utils.MineCommonUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SettingAdapter extends BaseQuickAdapter<SettingItem, BaseViewHolder> {

    public SettingAdapter(List<SettingItem> data) {
        super(MineCommonUtil.getLayoutId("LAYOUT_ITEM_SETTING"), data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SettingItem item) {
        TextView tvItemName = helper.getView(R.id.tv_item_setting_name);
        TextView tvItemRemark = helper.getView(R.id.tv_item_setting_remark);
        ImageView ivIcon = helper.getViewOrNull(R.id.iv_item_setting_icon);
        View vDivider = helper.getViewOrNull(R.id.v_item_setting_divider);
        tvItemName.setText(item.getItemName());
        tvItemRemark.setText(item.getItemRemark());
        if (item.hasNext()) {
            Drawable drawable = helper.itemView.getResources().getDrawable(MineCommonUtil.getResId("RES_ICON_RIGHT_ARROW"));
            // setCompoundDrawables uses the drawable's own bounds, so they are set to its
            // intrinsic minimum size first or the arrow would not be drawn at its size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvItemRemark.setCompoundDrawables(null, null, drawable, null);
        } else {
            // Rows are recycled, so the arrow is cleared explicitly; otherwise a row reused from
            // an arrowed item would keep it.
            tvItemRemark.setCompoundDrawables(null, null, null, null);
        }
        boolean businessModule = MineCommonUtil.isBusinessModule();
        if (businessModule && ivIcon != null && vDivider != null) {
            // An icon resource of 0 means no icon, and the view is removed from layout with GONE.
            if (item.getIconRes() != 0) {
                ivIcon.setVisibility(View.VISIBLE);
                ivIcon.setImageResource(item.getIconRes());
            } else {
                ivIcon.setVisibility(View.GONE);
            }
            // Only the last row hides its divider and keeps its space; with 5 items, position 4
            // gets INVISIBLE and positions 0–3 VISIBLE.
            vDivider.setVisibility(helper.getAdapterPosition() == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
