/*
 * Binds a caller-supplied list of CompareType items into the shared single-text row layout,
 * putting each item's text into tv_custom and doing nothing else per row.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.adapter;

import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.scene.model.CompareType;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CompareAdapter extends BaseQuickAdapter<CompareType, BaseViewHolder> {

    public CompareAdapter(List<CompareType> data) {
        super(R.layout.item_custom, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompareType item) {
        helper.setText(R.id.tv_custom,item.getText());
    }
}
