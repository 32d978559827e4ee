/*
 * Binds settings rows, each with an optional icon, a name, a value text, and a trailing arrow when
 * the setting is editable.
 */
package cn.aldevia.smarthome_v2_android.ui.device.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.device.model.MoreSetting;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MoreSettingAdapter extends BaseQuickAdapter<MoreSetting,BaseViewHolder> {

    public MoreSettingAdapter(List<MoreSetting> data) {
        super(R.layout.item_more_setting,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreSetting item) {
        ImageView ivIcon = (ImageView) helper.getView(R.id.iv_setting_icon);
        TextView tvName = (TextView) helper.getView(R.id.tv_setting_name);
        TextView tvNameValue = (TextView) helper.getView(R.id.tv_setting_value);


        // A resIcon of 0 means no icon; GONE removes it from the layout so it takes no space.
        if (item.resIcon != 0){
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(item.resIcon);
        }else {
            ivIcon.setVisibility(View.GONE);
        }
        tvName.setText(item.settingName);

        // Editable rows get the ic_more drawable at the end of the value text. Other rows clear
        // all compound drawables, so a recycled row loses a stale arrow.
        if (item.editable){
            tvNameValue.setCompoundDrawablesWithIntrinsicBounds(null, null
                    , helper.itemView.getResources().getDrawable(R.drawable.ic_more)
                    , null);
        }else {
            tvNameValue.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        tvNameValue.setText(item.settingValue);
    }
}
