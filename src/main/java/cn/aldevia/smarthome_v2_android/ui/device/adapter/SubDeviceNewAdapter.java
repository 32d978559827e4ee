/*
 * Shows sub-devices in a list with single selection turned on. Each row shows the device's display
 * name and its product icon, loaded from a URL, plus either a check box, a "more" icon, or
 * neither. Two flags pick the row mode. When actions are disabled, both controls are hidden.
 * Otherwise, when next is disabled, the check box shows the selection state. Otherwise only the
 * more icon shows. Selection changes reach an existing row through setItemSelectedState, and
 * convert applies the state again on each bind. convert reads the flags only when binding, so rows
 * already on screen keep their mode until they are bound again.
 */
package cn.aldevia.smarthome_v2_android.ui.device.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.aldevia.base.helper.StyleHelper;
import cn.aldevia.base.utils.ImageLoaderUtil;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeUtil;
import cn.aldevia.smarthome_v2_android.base.BaseMultiItemSelectQuickAdapter;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.utils.DeviceUtil;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SubDeviceNewAdapter extends BaseMultiItemSelectQuickAdapter<SHBaseDevice, BaseViewHolder> {
    /**
     * When true, convert hides both the check box and the more icon, and this check runs before
     * disableNext.
     */
    private boolean disableAction;
    /**
     * Only matters when actions are enabled; then rows show the check box instead of the more
     * icon.
     */
    private boolean disableNext;

    public SubDeviceNewAdapter() {
        super(R.layout.item_add_sub_device, null);
        // Turns on the base adapter's single-selection mode for this list.
        setEnabledSingleSelected(true);
    }

    /**
     * Both null checks allow a missing holder or a layout without the check box. Only the checked
     * state changes here; visibility is left to convert.
     */
    @Override
    protected void setItemSelectedState(BaseViewHolder holder, int dataItemPosition, boolean isSelected) {
        if (holder != null) {
            CheckBox cbPick = holder.getViewOrNull(R.id.iv_pick);
            if (cbPick != null) {
                cbPick.setChecked(isSelected);
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        CheckBox cbPick = holder.getViewOrNull(R.id.iv_pick);
        if (cbPick != null) {
            // The box is made non-clickable, so a touch cannot toggle it; its checked state is set
            // only from setItemSelectedState and convert.
            cbPick.setBackground(StyleHelper.createThreeStateRoundIconDrawable());
            cbPick.setClickable(false);
        }

        ImageView ivIcon = holder.getViewOrNull(R.id.iv_icon);
        SmartHomeUtil.checkDeviceSimulatedIconWithClearTint(ivIcon);
        return holder;
    }

    @Override
    protected void convert(BaseViewHolder helper, SHBaseDevice item) {
        ConstraintLayout clContainer = helper.getView(R.id.container);
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        ImageView ivMore = helper.getView(R.id.iv_more);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvSubscribedState = helper.getView(R.id.tv_add_sub_device_subscribed_state);
        CheckBox cbPick = helper.getView(R.id.iv_pick);
        Context context = helper.itemView.getContext();
        // Background and margins are reset on every bind so a recycled holder starts clean. The
        // cast assumes the container is the item's root view, whose params are
        // RecyclerView.LayoutParams.
        clContainer.setBackground(null);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) clContainer.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        clContainer.setLayoutParams(params);
        tvName.setTextColor(context.getResources().getColor(R.color.color_434B52));
        tvName.setText(SmartHomeCommonUtil.getDeviceName(item));

        ivIcon.setVisibility(View.VISIBLE);
        ImageLoaderUtil.loadImage(DeviceUtil.getProductIconUrl(item.getProductId()), ivIcon);

        // The subscribed-state label is hidden in every mode of this adapter.
        tvSubscribedState.setVisibility(View.GONE);
        if (disableAction) {
            cbPick.setVisibility(View.GONE);
            ivMore.setVisibility(View.GONE);

        } else if (disableNext) {
            cbPick.setVisibility(View.VISIBLE);
            // Selection is applied again here because a recycled check box may still show another
            // row's state.
            cbPick.setChecked(isItemSelected(helper));
            ivMore.setVisibility(View.GONE);
        } else {
            ivMore.setVisibility(View.VISIBLE);
            cbPick.setVisibility(View.GONE);
        }
    }

    public void setEnableNext(boolean enable) {
        disableNext = !enable;
    }

    public void setEnableAction(boolean enable) {
        disableAction = !enable;
    }
}
