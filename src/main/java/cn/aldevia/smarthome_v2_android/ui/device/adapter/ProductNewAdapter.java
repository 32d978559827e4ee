/*
 * Lists products as card rows in the same add-device row layout used for categories, each showing
 * the product icon and name. Each holder is prepared once in onCreateViewHolder: it gets the
 * checkbox drawable and, on API 21 and above, a call to
 * SmartHomeUtil.checkDeviceSimulatedIconWithClearTint on the icon. convert then restyles every
 * view on each bind.
 */
package cn.aldevia.smarthome_v2_android.ui.device.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.aldevia.base.helper.StyleHelper;
import cn.aldevia.base.utils.DisplayUtils;
import cn.aldevia.base.utils.ImageLoaderUtil;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeUtil;
import cn.aldevia.smarthome_v2_android.configs.entities.ProductConfig;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ProductNewAdapter extends BaseQuickAdapter<ProductConfig, BaseViewHolder> {

    public ProductNewAdapter() {
        super(R.layout.item_add_device_list);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        CheckBox cbPick = holder.getView(R.id.iv_pick);
        cbPick.setButtonDrawable(StyleHelper.createThreeStateRoundIconDrawable());
        // Guarded to API 21 and above; on older versions the icon keeps its layout defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ImageView ivIcon = holder.getViewOrNull(R.id.iv_icon);
            SmartHomeUtil.checkDeviceSimulatedIconWithClearTint(ivIcon);
        }
        return holder;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductConfig item) {
        ConstraintLayout clContainer = helper.getView(R.id.container);

        ImageView ivIcon = helper.getView(R.id.iv_icon);
        ImageView ivMore = helper.getView(R.id.iv_more);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvRoomName = helper.getView(R.id.tv_room_name);
        CheckBox cbPick = helper.getView(R.id.iv_pick);

        // deviceName stays empty, so the shown name equals item.getName(); for a product named
        // Lamp the row reads Lamp.
        String deviceName = "";

        Context context = helper.itemView.getContext();

        clContainer.setBackgroundResource(R.drawable.bg_white_corner_shadow);
        // Margins are 15dp left and right and 10dp below, converted to pixels by DisplayUtils,
        // which gives these rows card spacing that the zero-margin category rows lack.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) clContainer.getLayoutParams();
        params.setMargins(DisplayUtils.dip2px(15), 0, DisplayUtils.dip2px(15), DisplayUtils.dip2px(10));
        clContainer.setLayoutParams(params);
        ivMore.setVisibility(View.VISIBLE);
        tvName.setTextColor(context.getResources().getColor(R.color.color_434B52));
        tvName.setText(item.getName() + deviceName);
        ivIcon.setVisibility(View.VISIBLE);
        // The icon URL comes from the product config's images.
        ImageLoaderUtil.loadImage(item.getImgs().getProductIcon(), ivIcon);
        cbPick.setVisibility(View.GONE);
        tvRoomName.setVisibility(View.GONE);
    }
}
