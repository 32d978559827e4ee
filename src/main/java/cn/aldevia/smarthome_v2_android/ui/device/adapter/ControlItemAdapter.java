/*
 * Shows control items as a description with an icon above it. Each icon is tinted with the default
 * major icon tint color.
 */
package cn.aldevia.smarthome_v2_android.ui.device.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import cn.aldevia.base.helper.StyleHelper;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.device.model.ControlItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ControlItemAdapter extends BaseQuickAdapter<ControlItem, BaseViewHolder> {
    public ControlItemAdapter(List<ControlItem> data) {
        super(R.layout.item_func_control, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ControlItem item) {
        TextView tvName = helper.getView(R.id.tv_item_name);
        tvName.setText(item.getEnumDesc());
        // A drawable is fetched and tinted on every bind. setCompoundDrawables draws with the
        // drawable's own bounds, not its intrinsic size, so the icon appears only when the
        // returned drawable already has bounds.
        Drawable drawable = CommonUtil.getDrawable(item.getIconResId());
        StyleHelper.getInstance().setSingleDrawableTintColor(StyleHelper.getInstance().getColor(StyleHelper.COLOR_DEFAULT_ICON_MAJOR_TINT), drawable);
        tvName.setCompoundDrawables(null, drawable, null, null);
    }
}
