/*
 * Binds each city bean to one row of item_choose_city through the quick-adapter base, which
 * inflates the row and calls convert for each bound position to show the name.
 */
package cn.rallador.app.c.adapter;

import cn.rallador.app.c.R;
import cn.rallador.app.c.bean.ChooseCityBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ChooseCityRvAdapter extends BaseQuickAdapter<ChooseCityBean, BaseViewHolder> {

    public ChooseCityRvAdapter() {
        super(R.layout.item_choose_city);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChooseCityBean item) {
        holder.setText(R.id.tvCityName, item.getName());
    }
}
