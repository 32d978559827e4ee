/*
 * Shows fan-mode icons given as drawable resource ids; the item whose adapter position equals the
 * stored mode index is drawn selected.
 */
package cn.aldevia.smarthome_v2_android.ui.device.adapter;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import cn.aldevia.base.helper.StyleHelper;
import cn.aldevia.smarthome_v2_android.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 *
 * <p>风扇模式适配</p>
 * <p>
 */

public class FanModeAdapater extends BaseQuickAdapter<Integer,BaseViewHolder> {
    private int mode;

    public FanModeAdapater() {
        super(R.layout.tab_item_fan_control);
    }

    public void setSelectedModeIndex(int mode) {
        // Only stores the index; rows change only after the adapter is notified.
        this.mode = mode;
    }
    public int getSelectedModeIndex() {
        return mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {

        // Compared against the adapter position, which counts any header views.
        boolean isClick = mode == helper.getAdapterPosition();

        View bgView = helper.getView(R.id.v_fan_control_bg);
        ImageView iv = helper.getView(R.id.iv_item);
        iv.setImageResource(item);
        // The tint is applied only on API 21 and up: the selected icon uses the original colour
        // state, the others the primary one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StyleHelper styleHelper = StyleHelper.getInstance();
            iv.setImageTintList(isClick ? styleHelper.getOriginalColorState() : styleHelper.getPrimaryColorState());
        }
        bgView.setSelected(isClick);
        iv.setSelected(isClick);
    }
}
