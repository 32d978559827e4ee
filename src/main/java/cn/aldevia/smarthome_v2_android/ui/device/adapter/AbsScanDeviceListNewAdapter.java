/*
 * Base list adapter for scanned devices: subclasses supply each item's name and icon URL, and the
 * adapter marks at most one row as picked. The pick mark is tinted with the primary color once
 * when a holder is created. Each bind shows the mark only on the row whose adapter position equals
 * the stored index. setIndex stores a new index and rebinds every row, so the previous mark is
 * hidden as the new one appears.
 */
package cn.aldevia.smarthome_v2_android.ui.device.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.aldevia.base.helper.StyleHelper;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.ImageLoaderUtil;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public abstract class AbsScanDeviceListNewAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    protected abstract String getDeviceName(final T data);

    protected abstract String getDeviceIconUrl(final T data);

    /**
     * A value of -1 means no row is picked, because no adapter position can equal it.
     */
    private int checkIndex = -1;

    public AbsScanDeviceListNewAdapter() {
        super(R.layout.item_scan_device_list);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        ImageView ivPick = holder.getView(R.id.iv_pick);
        Drawable drawable = CommonUtil.getDrawable(R.drawable.ic_manual_scene_pick);
        // The tint is applied when the holder is created rather than on each bind, so a recycled
        // view keeps its tinted drawable and is not tinted again.
        StyleHelper.getInstance().setSingleDrawableTintColor(StyleHelper.getInstance().getPrimaryColor(), drawable);
        ivPick.setImageDrawable(drawable);

        ImageView ivIcon = holder.getViewOrNull(R.id.iv_icon);
        SmartHomeUtil.checkDeviceSimulatedIconWithClearTint(ivIcon);

        return holder;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        TextView tvName = helper.getView(R.id.tv_name);
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        ImageView ivPick = helper.getView(R.id.iv_pick);

        tvName.setText(getDeviceName(item));
        ImageLoaderUtil.loadImage(getDeviceIconUrl(item), ivIcon);
        // Visibility is set on every bind, because a recycled holder may still show the mark from
        // the row it held before.
        ivPick.setVisibility(helper.getAdapterPosition() == checkIndex ? View.VISIBLE : View.GONE);
    }

    public void setIndex(int pos) {
        checkIndex = pos;
        // A full refresh is needed so that the previously picked row also rebinds and hides its
        // mark. A partial refresh of only the new row would leave two marks visible.
        notifyDataSetChanged();
    }

    public int getCheckIndex() {
        return checkIndex;
    }

}
