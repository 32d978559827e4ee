/*
 * Fills each community row with its name, detailed address and a distance label whose unit depends
 * on the distance.
 */
package cn.rallador.app.c.adapter;

import cn.rallador.app.c.R;
import cn.rallador.app.c.bean.ChooseCommunityBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * @description 选择小区 adapter
 */
public class ChooseCommunityRvAdapter extends BaseQuickAdapter<ChooseCommunityBean, BaseViewHolder> {

    public ChooseCommunityRvAdapter() {
        super(R.layout.item_choose_community);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChooseCommunityBean item) {
        holder.setText(R.id.tvCommunityName, item.getCommunityName());
        holder.setText(R.id.tvDetailAddress, item.getDetailAddress());
        double distanceKM = item.getDistanceKM();
        // Double.MAX_VALUE marks an unknown distance, so the label is cleared. Values over 1 print
        // the raw double with "km", e.g. 2.5 gives "2.5km".
        if (distanceKM == Double.MAX_VALUE) {
            holder.setText(R.id.tvDistance, "");
        } else if (distanceKM > 1) {
            holder.setText(R.id.tvDistance, String.valueOf(distanceKM) + "km");
        } else {
            // One kilometre or less becomes rounded metres: 0.3456 gives round(345.6) = 346, shown
            // as "346m".
            holder.setText(R.id.tvDistance, String.valueOf(Math.round(distanceKM * 1000)) + "m");
        }
    }
}
