/*
 * Renders device cards for scan-and-install with a single-select pick checkbox. The device status
 * comes from the base card adapter's rule parsing, using switch-on and switch-off icons.
 * setEnabledActiveState turns on an "active state" mode for certain device categories. In that
 * mode interruptRuleParse returns true, and convertView shows a "触发" label only on the row at
 * activePosition. setActivePosition moves that row and refreshes just the old and new rows.
 */
package cn.aldevia.smarthome_v2_android.ui.assistant.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.aldevia.base.helper.StyleHelper;
import cn.aldevia.base.utils.ImageLoaderUtil;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeUtil;
import cn.aldevia.smarthome_v2_android.base.AbsDeviceCardAdapter;
import cn.aldevia.smarthome_v2_android.configs.RuleParseHelper;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.utils.DeviceUtil;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class AssistantScanInstallDeviceAdapter extends AbsDeviceCardAdapter<SHBaseDevice> {

    /**
     * True only after setEnabledActiveState receives one of the listed categories. The same value
     * is returned by interruptRuleParse.
     */
    private boolean enabledActiveState;
    /**
     * -1 means no active row. Only values >= 0 trigger a row refresh.
     */
    private int activePosition = -1;

    /**
     * Maps the "open" and "close" tags to switch icons. Any other tag gives 0, and only "open"
     * counts as powered on.
     */
    private static class PowerRuleResourceProvider implements RuleResourceProvider {
        @Override
        public int getStateIconResource(String iconTag) {
            switch (iconTag) {
                case "open":
                    return R.drawable.ic_switch_on;
                case "close":
                    return R.drawable.ic_switch_off;
                default:
                    return 0;
            }
        }

        @Override
        public boolean isPowerOn(String iconTag) {
            return "open".equals(iconTag);
        }
    }


    public AssistantScanInstallDeviceAdapter() {
        super(R.layout.item_scan_install_device);
        // Active-state mode stays off until setEnabledActiveState enables it for a category.
        enabledActiveState = false;
        setEnableSelected(true);
        // Selection is enabled and limited to one device at a time.
        setEnabledSingleSelected(true);
    }

    @Override
    protected int getDeviceIconStatusViewId() {
        return R.id.iv_scan_device_control;
    }

    @Override
    protected int getDeviceTextStatusViewId() {
        return R.id.tv_scan_device_state;
    }

    @Override
    protected int getDeviceIconViewId() {
        return R.id.iv_icon;
    }

    @Override
    protected RuleResourceProvider getRuleResourceProvider() {
        // A new provider is created on each call.
        return new PowerRuleResourceProvider();
    }

    @Override
    protected boolean interruptRuleParse(SHBaseDevice deviceProfile, RuleParseHelper.RuleParseResult hitRule) {
        // The result depends only on the mode set by setEnabledActiveState, not on the device or
        // the hit rule. It is true for every device while the mode is on.
        return enabledActiveState;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        ImageView iconView = holder.getViewOrNull(R.id.iv_icon);
        // Icon tint handling is applied once per created holder rather than on every bind.
        SmartHomeUtil.checkDeviceSimulatedIconWithClearTint(iconView);

        // getViewOrNull tolerates layouts without a pick view. When present, it gets the
        // three-state round drawable once at creation.
        CheckBox cbPick = holder.getViewOrNull(R.id.iv_pick);
        if (cbPick != null) {
            cbPick.setBackground(StyleHelper.createThreeStateRoundIconDrawable());
        }

        return holder;
    }

    @Override
    protected void convertView(BaseViewHolder helper, SHBaseDevice item, int position) {
        ImageView ivConsume = helper.getView(R.id.iv_icon);
        CheckBox cbPick = helper.getView(R.id.iv_pick);
        TextView tvDeviceName = helper.getView(R.id.tv_name);
        TextView tvActionState = helper.getView(R.id.tv_scan_device_state);
        View vControl = helper.getView(R.id.iv_scan_device_control);

        String name = SmartHomeCommonUtil.getDeviceName(item);
        tvDeviceName.setText(name);
        ImageLoaderUtil.loadImage(DeviceUtil.getProductIconUrl(item.getProductId()), ivConsume);

        // The checkbox follows the base adapter's selection state on every bind.
        boolean isItemSelected = isItemSelected(helper);
        cbPick.setChecked(isItemSelected);

        int deviceState = DeviceUtil.getDeviceState(item);
        // When getDeviceState returns 1, both the status text and the control view are hidden.
        // Otherwise the "触发" label is set only in active-state mode. With the mode off, this
        // method leaves those views as they are.
        if (deviceState == 1) {
            tvActionState.setVisibility(View.GONE);
            vControl.setVisibility(View.GONE);
        } else if (enabledActiveState) {
            // INVISIBLE rather than GONE keeps the label's space on non-active rows. With
            // activePosition 2, row 2 shows "触发" and every other row keeps an empty slot.
            tvActionState.setVisibility(position == activePosition ? View.VISIBLE : View.INVISIBLE);
            tvActionState.setTextColor(Color.parseColor("#4164D6"));
            tvActionState.setText("触发");
        }
    }

    @Override
    protected void setItemSelectedState(BaseViewHolder baseViewHolder, int itemPosition, boolean isSelected) {
        // Updates only the pick checkbox. A null holder or a missing view is ignored.
        if (baseViewHolder != null) {
            CheckBox cbPick = baseViewHolder.getViewOrNull(R.id.iv_pick);
            if (cbPick != null) {
                cbPick.setChecked(isSelected);
            }
        }
    }

    public boolean isEnabledActiveState() {
        return enabledActiveState;
    }

    /**
     * A null category leaves the mode unchanged. Listed switch, light, curtain, lock, socket,
     * climate, meter and button categories turn it on. The sensor categories and any unknown id
     * fall to default and turn it off. For example, "curtain" gives true, "door_sensor" gives
     * false.
     */
    public void setEnabledActiveState(String categoryId) {
        if(categoryId != null) {
            switch (categoryId) {
                // 能够显示触发状态设备类型
                case "scene_switch":
                case "smart_switch":
                case "smart_light":
                case "curtain":
                case "smart_lock":
                case "socket":
                case "air_condition":
                case "air_purifier":
                case "fan_coil_controller":
                case "floor_heating_controller":
                case "on_off_meter":
                case "fresh_air_panel":
                case "emergency_button":
                case "wireless_emergency_button":
                    enabledActiveState = true;
                    break;
                // 不能显示触发状态设备类型
                case "water_sensor":
                case "door_sensor":
                case "infrared_sensor":
                case "smoke_sensor":
                case "gas_sensor":
                case "air_detector":
                case "air_sensor":
                default:
                    enabledActiveState = false;
                    break;
            }
        }
    }

    /**
     * Calling with the current position does nothing. Moving from 3 to 5 refreshes rows 3 and 5.
     * Calling with -1 refreshes only the old row, which clears the label.
     */
    public void setActivePosition(int newPosition) {
        if (activePosition != newPosition) {
            int oldPosition = activePosition;
            activePosition = newPosition;
            if (oldPosition >= 0) {
                notifyItemChanged(oldPosition);
            }

            if (newPosition >= 0) {
                notifyItemChanged(newPosition);
            }
        }
    }
}
