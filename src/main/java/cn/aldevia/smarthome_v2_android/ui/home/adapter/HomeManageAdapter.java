/*
 * Builds the home-management list with the same selection logic as the main home list, using its
 * own row layout. Each holder's pick icon is tinted with the primary color when the holder is
 * created. Binding compares each item's id with the current home id to set the name's weight and
 * color and the icon's visibility. setCurHomeId stores the id and rebinds the whole list.
 */
package cn.aldevia.smarthome_v2_android.ui.home.adapter;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.aldevia.base.helper.StyleHelper;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.entity.home.SHHome;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 家管理列表adapter
 */
public class HomeManageAdapter extends BaseQuickAdapter<SHHome, BaseViewHolder> {

    /**
     * The current home id. If it is null, TextUtils.equals still marks an item whose id is null.
     */
    private String mCurHomeId;

    public HomeManageAdapter(List<SHHome> data) {
        super(R.layout.item_home_manage, data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        ImageView ivSelect = baseViewHolder.getView(R.id.iv_select);
        // The drawable is created and tinted once per holder. Binds only toggle its visibility, so
        // they never re-tint it.
        Drawable drawable = CommonUtil.getDrawable(R.drawable.ic_manual_scene_pick);
        StyleHelper.getInstance().setSingleDrawableTintColor(StyleHelper.getInstance().getPrimaryColor(), drawable);
        ivSelect.setImageDrawable(drawable);
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, SHHome item) {
        boolean selected = TextUtils.equals(item.getId(), mCurHomeId);
        TextView txtHomeName = helper.getView(R.id.tv_house_name);
        txtHomeName.setText(item.getName());
        // 0 equals Typeface.NORMAL. This resets the bold that a reused view may carry from a
        // selected row.
        txtHomeName.setTypeface(null, (selected) ? Typeface.BOLD : 0);
        txtHomeName.setTextColor(helper.itemView.getResources().getColor((selected) ? R.color.colorPrimary : R.color.color_333333));

        ImageView ivSelect = helper.getView(R.id.iv_select);
        // INVISIBLE rather than GONE keeps the row width stable when the selection moves.
        ivSelect.setVisibility((selected) ? View.VISIBLE : View.INVISIBLE);
    }

    public void setCurHomeId(String id) {
        mCurHomeId = id;
        // A full refresh, because the previously selected row must also lose its highlight.
        notifyDataSetChanged();
    }
}
