/*
 * Shows the list of homes and marks the one whose id equals the stored display id. When each row
 * holder is created, its pick icon gets the theme primary color once. Each bind then bolds and
 * recolors the name and shows or hides that icon for the selected row only. Setting a new display
 * id rebinds every row.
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
 * 首页家列表adapter
 */
public class HomeAdapter extends BaseQuickAdapter<SHHome, BaseViewHolder> {

    /**
     * The id that every bound item is compared with. It is null until set, and TextUtils.equals
     * counts two nulls as equal, so an item whose id is also null would show as selected.
     */
    private String mCurHomeId;

    public HomeAdapter(List<SHHome> data) {
        super(R.layout.item_main_home, data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        ImageView ivSelect = baseViewHolder.getView(R.id.iv_select);
        // The tint is applied here rather than in convert, so it runs once per holder and stays on
        // the view through later rebinds.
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
        // Style 0 is Typeface.NORMAL, so a recycled row that was bold before loses the bold when
        // it is no longer selected.
        txtHomeName.setTypeface(null, (selected) ? Typeface.BOLD : 0);
        txtHomeName.setTextColor(helper.itemView.getResources().getColor((selected) ? R.color.colorPrimary : R.color.color_333333));

        ImageView ivSelectedIcon = helper.getView(R.id.iv_select);
        // INVISIBLE keeps the icon's space in the layout, so names stay aligned whether or not
        // their row is selected.
        ivSelectedIcon.setVisibility((selected) ? View.VISIBLE : View.INVISIBLE);
    }

    public void setDisplayHomeId(String id) {
        mCurHomeId = id;
        // All rows are rebound because both the old and the new selected row have to redraw.
        notifyDataSetChanged();
    }

    public String getDisplayHomeId() {
        return mCurHomeId;
    }
}
