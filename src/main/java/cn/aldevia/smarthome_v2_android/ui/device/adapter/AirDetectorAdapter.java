/*
 * Binds air-detector readings to rows that show a name, a value, a unit and a pair of valuation
 * labels.
 */
package cn.aldevia.smarthome_v2_android.ui.device.adapter;

import android.text.TextUtils;

import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.device.model.AirDetectorItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class AirDetectorAdapter extends BaseQuickAdapter<AirDetectorItem, BaseViewHolder> {

    public AirDetectorAdapter() {
        super(R.layout.item_air_detector);
    }

    @Override
    protected void convert(BaseViewHolder helper, AirDetectorItem item) {
        // Both valuation views are hidden when the level is empty, even if a valuation name
        // exists. The name therefore never shows without a level. Because the state is set on
        // every bind, a recycled row cannot keep labels from an earlier item.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_value, item.getValue())
                .setText(R.id.tv_unit, item.getUnit())
                .setText(R.id.tv_valuation_name, item.getValuationName())
                .setText(R.id.tv_valuation_level, item.getValuationLevel())
                .setGone(R.id.tv_valuation_name, TextUtils.isEmpty(item.getValuationLevel()))
                .setGone(R.id.tv_valuation_level, TextUtils.isEmpty(item.getValuationLevel()));

    }
}
