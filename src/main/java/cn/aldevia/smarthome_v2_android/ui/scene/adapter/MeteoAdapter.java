/*
 * Binds a caller-supplied list of Meteorology items into the shared single-text row layout,
 * putting each item's value string into tv_custom and doing nothing else per row.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.adapter;

import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.scene.model.Meteorology;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MeteoAdapter extends BaseQuickAdapter<Meteorology, BaseViewHolder> {

    public MeteoAdapter(List<Meteorology> data) {
        super(R.layout.item_custom, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Meteorology item) {
        helper.setText(R.id.tv_custom,item.getValue());
    }
}
