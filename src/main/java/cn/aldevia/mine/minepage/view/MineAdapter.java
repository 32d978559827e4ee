/*
 * Binds MineItem rows into list rows whose layout id is looked up by name through MineCommonUtil.
 * The constructor builds two status-label backgrounds once, and all rows share them. For each row,
 * convert picks one background by check state, sets text visibility, hides the last row's divider,
 * and shows, tints or hides the icon. In the business module the status label keeps the layout's
 * own background and text color.
 */
package cn.aldevia.mine.minepage.view;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.widget.ImageViewCompat;

import cn.aldevia.base.helper.ShadowDrawableHelper;
import cn.aldevia.base.helper.StyleHelper;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.mine.R;
import cn.aldevia.mine.minepage.model.MineItem;
import cn.aldevia.mine.utils.MineCommonUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MineAdapter extends BaseQuickAdapter<MineItem, BaseViewHolder> {

    //0: check failed, 1: other states
    private Drawable[] drawables = new Drawable[2];

    public MineAdapter(List<MineItem> data) {
        super(MineCommonUtil.getLayoutId("LAYOUT_ITEM_MINE"), data);

        int alphaPrimary = StyleHelper.getInstance().setColorAlpha(
                StyleHelper.getInstance().getPrimaryColor(), 0.1f
        );
        // The failed-check background uses StyleHelper color 4; the other uses the primary color
        // at 0.1 alpha.
        drawables[0] = createBackgroundDrawable(StyleHelper.getInstance().getColor(4));
        drawables[1] = createBackgroundDrawable(alphaPrimary);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineItem item) {
        View vDivider = helper.getViewOrNull(R.id.v_item_mine_divider);
        TextView tvItemStatus = helper.getView(R.id.tv_item_mine_status);
        TextView tvContent = helper.getViewOrNull(R.id.tv_item_content);
        ImageView ivIcon = helper.getView(R.id.iv_item_mine_icon);

        boolean isBusinessModule = MineCommonUtil.isBusinessModule();

        // An empty or null status hides the label entirely.
        tvItemStatus.setVisibility(!TextUtils.isEmpty(item.getItemStatus()) ? View.VISIBLE : View.GONE);
        tvItemStatus.setText(item.getItemStatus());

        if (!isBusinessModule) {
            // A failed check gets white text on drawables[0]; every other type, UNCHECK included,
            // gets dark text on drawables[1].
            tvItemStatus.setBackground(item.getItemType() == MineItem.ITEM_TYPE_CHECK_FAILED ? drawables[0] : drawables[1]);
            tvItemStatus.setTextColor(helper.itemView.getResources().getColor(item.getItemType() == MineItem.ITEM_TYPE_CHECK_FAILED ? R.color.color_FFFFFF : R.color.color_333333));
        }

        // tvContent and vDivider come from getViewOrNull, so layouts without these views are
        // tolerated.
        if (tvContent != null) {
            tvContent.setVisibility(!TextUtils.isEmpty(item.getItemContent())?View.VISIBLE:View.GONE);
            tvContent.setText(item.getItemContent());
        }

        if (vDivider != null) {
            // The last adapter position gets an INVISIBLE divider, which keeps its space; with 5
            // items, position 4 hides it.
            vDivider.setVisibility(helper.getAdapterPosition() == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        }

        if (item.getItemIcon() != 0) {
            ivIcon.setVisibility(View.VISIBLE);

            int colorTint = item.getItemIconColorTint();

            // Clearing the tint list stops a recycled view from keeping the previous row's tint.
            if (colorTint == 0) {
                ImageViewCompat.setImageTintList(ivIcon, null);
            } else {
                ImageViewCompat.setImageTintList(ivIcon, ColorStateList.valueOf(colorTint));
            }

            ivIcon.setImageResource(item.getItemIcon());
        } else {
            ivIcon.setVisibility(View.GONE);
        }

        // Sets the name; the icon calls repeat what the branch above already applied.
        helper.setText(R.id.tv_item_mine_name, item.getItemName())
                .setImageResource(R.id.iv_item_mine_icon, item.getItemIcon())
                .setGone(R.id.iv_item_mine_icon, item.getItemIcon() == 0);
    }

    /**
     * Builds a shape through ShadowDrawableHelper with a transparent color, 0 and the dp_2
     * dimension, then overrides its fill with the given color.
     */
    private GradientDrawable createBackgroundDrawable(@ColorInt int color) {
        GradientDrawable draw = ShadowDrawableHelper.getInstance().createShapeDrawable(Color.TRANSPARENT,
                0,
                CommonUtil.getDimenAsDp(R.dimen.dp_2));
        draw.setColor(color);
        return draw;
    }
}
