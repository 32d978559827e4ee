/*
 * Binds a house row showing the house and community names, a status tag and a switch badge. The
 * tag shows "认证中" while verification is pending. Otherwise it shows "欠费" when the item is flagged
 * for payment reminders, and it is hidden in all other cases. The badge marks the default house as
 * the current one.
 */
package cn.rallador.app.c.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.rallador.app.c.R;
import cn.rallador.app.c.bean.ChooseHouseBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * @description 选择房屋 adapter
 */
public class ChooseHouseRvAdapter extends BaseQuickAdapter<ChooseHouseBean, BaseViewHolder> {

    public ChooseHouseRvAdapter() {
        super(R.layout.item_choose_house);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChooseHouseBean item) {
        // The context comes from the row view so that the colour resources used below can be
        // resolved.
        Context context = holder.itemView.getContext();
        holder.setText(R.id.tvHouse, item.getHouse());
        holder.setText(R.id.tvCommunity, item.getCommunity());
        //是否认证中
        if (TextUtils.equals(item.getIsInAuth(), "1")) {
            holder.setText(R.id.tvStatus, "认证中");
            holder.setBackgroundResource(R.id.tvStatus, R.mipmap.bg_verifying);
            holder.setTextColor(R.id.tvStatus, context.getResources().getColor(R.color.color_3DAC00));
            // With this adapter's base, setGone(id, false) makes the tag visible. The third branch
            // passes true to hide it.
            holder.setGone(R.id.tvStatus, false);
        } else if (TextUtils.equals(item.getIsRush(), "1")) {
            //是否欠费  isRush  是否催费   1是
            holder.setText(R.id.tvStatus, "欠费");
            holder.setBackgroundResource(R.id.tvStatus, R.mipmap.bg_owe);
            holder.setTextColor(R.id.tvStatus, context.getResources().getColor(R.color.color_FB081A));
            holder.setGone(R.id.tvStatus, false);
        } else {
            // Text, background and visibility are all reset because rows are recycled and would
            // otherwise keep a previous item's tag.
            holder.setText(R.id.tvStatus, "");
            holder.getView(R.id.tvStatus).setBackground(null);
            holder.setGone(R.id.tvStatus, true);
        }
        if (TextUtils.equals(item.getIsDefault(), "1")) {
            //是否默认
            holder.setBackgroundResource(R.id.ll_choose_status, R.mipmap.img_choose_house_true);
            holder.setText(R.id.tvChooseStatus, "当前房屋");
            holder.setTextColor(R.id.tvChooseStatus, context.getResources().getColor(R.color.white));
        } else {
            holder.setBackgroundResource(R.id.ll_choose_status, R.mipmap.img_choose_house_false);
            holder.setText(R.id.tvChooseStatus, "切换此房屋");
            holder.setTextColor(R.id.tvChooseStatus, context.getResources().getColor(R.color.color_999999));
        }
    }
}
