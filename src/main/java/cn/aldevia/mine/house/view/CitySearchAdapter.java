/*
 * Search-result adapter that renders each city as one row of the index content layout.
 */
package cn.aldevia.mine.house.view;

import android.content.Context;

import cn.aldevia.base.widgets.adapter.BaseSearchAdapter;
import cn.aldevia.mine.R;
import cn.aldevia.mine.house.model.City;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CitySearchAdapter extends BaseSearchAdapter<City> {

    public CitySearchAdapter(Context context, List<City> data) {
        super(context, R.layout.layout_index_content, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, City item) {
        // Example: city Suzhou in province Jiangsu shows as "Suzhou, Jiangsu".
        helper.setText(R.id.tv_index_content, item.getCityName() + ", " + item.getProvinceName());
    }
}
