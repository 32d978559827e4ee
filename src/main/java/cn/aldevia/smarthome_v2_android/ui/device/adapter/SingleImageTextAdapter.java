/*
 * Binds rows of a single text whose left-side icon is tinted with the app's primary color.
 */
package cn.aldevia.smarthome_v2_android.ui.device.adapter;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.TextView;

import cn.aldevia.base.helper.StyleHelper;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.device.model.SingleImageTextItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SingleImageTextAdapter extends BaseQuickAdapter<SingleImageTextItem, BaseViewHolder> {

    public SingleImageTextAdapter() {
        super(R.layout.item_single_image_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleImageTextItem item) {
        TextView tvName = helper.getView(R.id.tv_text);

        tvName.setText(item.getText());
        // When no drawable comes back, no tint is applied and the text is shown without a left
        // icon.
        Drawable drawable = CommonUtil.getDrawable(item.getLeftDrawableRes());
        // Drawable.setTint exists only from API 21, so on older versions the icon is shown
        // untinted.
        if (drawable != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable.setTint(StyleHelper.getInstance().getPrimaryColor());
        }
        tvName.setCompoundDrawables(drawable, null, null, null);
    }
}
