/*
 * Shows shortcut rows, each with an optional icon and a line built from an optional name followed
 * by a text and a unit. One tint color, given through setColorTint, is used for the text when each
 * holder is created and for the icon on every bind.
 */
package cn.aldevia.smarthome_v2_android.ui.home.adapter;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.aldevia.base.helper.StyleHelper;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.entity.home.HomeShortCut;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class HomeShortCutAdapter extends BaseQuickAdapter<HomeShortCut, BaseViewHolder> {

    /**
     * Defaults to 0, a fully transparent ARGB color, until setColorTint is called.
     */
    private int colorTint;

    public HomeShortCutAdapter() {
        super(R.layout.item_home_shortcut);
    }

    /**
     * Holders created before this call keep their old text color, but icons pick up the new tint
     * on their next bind.
     */
    public void setColorTint(int colorTint) {
        this.colorTint = colorTint;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        TextView tv = holder.getView(R.id.tv_home_shortcut);
        // The text color is set once per holder, not in convert.
        tv.setTextColor(colorTint);
        return holder;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeShortCut item) {
        ImageView iv = helper.getView(R.id.iv_home_shortcut);
        TextView tv = helper.getView(R.id.tv_home_shortcut);
        // An iconRes of 0 means no icon. The view is then GONE, so the text takes the freed space.
        if (item.iconRes != 0) {
            Drawable drawable = CommonUtil.getDrawable(item.iconRes);
            StyleHelper.getInstance().setSingleDrawableTintColor(colorTint, drawable);
            iv.setImageDrawable(drawable);
            iv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.GONE);
        }
        SpannableStringBuilder span = new SpannableStringBuilder();
        // The name and a separating space are added only when the name is non-empty. For example,
        // name "Temp", text "26" and unit "°C" give "Temp 26°C", while an empty name gives "26°C".
        if (!TextUtils.isEmpty(item.name)) {
            span.append(item.name);
            span.append(' ');
        }
        span.append(item.text);
        span.append(item.unit);
        tv.setText(span);
    }
}
