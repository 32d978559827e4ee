/*
 * Binds each PropertyItem to a row of two text views: the property name, and the property value
 * turned into text by DeviceUtil according to its property type, with the unit symbol appended
 * when there is one.
 */
package cn.aldevia.smarthome_v2_android.ui.device.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.device.model.data.PropertyItem;
import cn.aldevia.smarthome_v2_android.utils.DeviceUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class StandardMeteringSocketStatusAdapter extends BaseQuickAdapter<PropertyItem, BaseViewHolder> {

    public StandardMeteringSocketStatusAdapter() {
        super(R.layout.item_metering_socket_status);
    }

    @Override
    protected void convert(BaseViewHolder helper, PropertyItem item) {
        TextView tvPropertyName = helper.getView(R.id.tv_item_metering_socket_status_title);
        TextView tvPropertyValue = helper.getView(R.id.tv_item_metering_socket_status_value);
        String value = DeviceUtil.convertPropertyValue2String(item.getPropertyType(), item.getPropertyValue());
        // A null or empty symbol becomes "", so the format call never appends the text "null". For
        // example, value "220" with symbol "V" shows "220V", and with no symbol it shows "220".
        String symbol = TextUtils.isEmpty(item.getSymbol()) ? "" : item.getSymbol();
        String desc = String.format("%s%s", value, symbol);
        tvPropertyName.setText(item.getPropertyName());
        tvPropertyValue.setText(desc);
    }
}
