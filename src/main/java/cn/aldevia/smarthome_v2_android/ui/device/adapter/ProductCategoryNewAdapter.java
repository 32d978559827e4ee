/*
 * Lists product categories as plain text rows in the shared add-device row layout. Each holder
 * gets a three-state checkbox drawable when it is created. Each bind then resets the row to a flat
 * style: no background, zero margins, dark name text and a visible more arrow, with the icon,
 * checkbox and room name hidden.
 */
package cn.aldevia.smarthome_v2_android.ui.device.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.aldevia.base.helper.StyleHelper;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.configs.entities.CategoryConfig;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ProductCategoryNewAdapter extends BaseQuickAdapter<CategoryConfig.ProductCategories, BaseViewHolder> {

    public ProductCategoryNewAdapter() {
        super(R.layout.item_add_device_list);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The checkbox drawable is set once per holder here rather than in convert, so it survives
        // recycling without being rebuilt on each bind.
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        CheckBox cbPick = holder.getView(R.id.iv_pick);
        cbPick.setButtonDrawable(StyleHelper.createThreeStateRoundIconDrawable());
        return holder;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryConfig.ProductCategories item) {
        ConstraintLayout clContainer = helper.getView(R.id.container);

        ImageView ivIcon = helper.getView(R.id.iv_icon);
        ImageView ivMore = helper.getView(R.id.iv_more);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvRoomName = helper.getView(R.id.tv_room_name);
        CheckBox cbPick = helper.getView(R.id.iv_pick);

        // Each visual property is reassigned on every bind, so a recycled holder keeps nothing
        // from the row it showed before.
        clContainer.setBackground(null);
        // The cast holds only while the container is the row's root view, whose parent is the
        // RecyclerView.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) clContainer.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        clContainer.setLayoutParams(params);
        ivMore.setVisibility(View.VISIBLE);
        tvName.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.color_333333));
        tvName.setText(item.getName());
        ivIcon.setVisibility(View.GONE);
        cbPick.setVisibility(View.GONE);
        tvRoomName.setVisibility(View.GONE);
    }
}
