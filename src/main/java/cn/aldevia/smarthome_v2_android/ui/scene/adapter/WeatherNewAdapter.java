/*
 * Shows weather choices as rows whose single text view carries the weather's icon, its name and a
 * trailing arrow.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.adapter;

import android.widget.TextView;

import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.scene.model.WeatherIcon;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 天气列表
 */
public class WeatherNewAdapter extends BaseQuickAdapter<WeatherIcon, BaseViewHolder> {
    public WeatherNewAdapter() {
        super(R.layout.item_weather_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeatherIcon item) {
        TextView tvContent = helper.getView(R.id.tv_content);
        // Puts the item's icon at the start and the arrow at the end, with nothing above or below.
        // The relative form swaps start and end in right-to-left layouts.
        tvContent.setCompoundDrawablesRelativeWithIntrinsicBounds(item.iconRes, 0, R.drawable.ic_more, 0);
        tvContent.setText(item.nameRes);

    }
}
