/*
 * Adapts a list of HouseBean items to rows built from the item_house_joined layout, showing each
 * house by its full name only.
 */
package cn.aldevia.mine.identity.view;

import cn.aldevia.house.HouseBean;
import cn.aldevia.mine.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class HouseJoinedAdapter extends BaseQuickAdapter<HouseBean, BaseViewHolder> {


    public HouseJoinedAdapter(List<HouseBean> data) {
        super(R.layout.item_house_joined, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseBean item) {
        // Fills the row's single text view; no other HouseBean field is displayed.
        helper.setText(R.id.tv_house_name, item.getHouseFullName());
    }
}
