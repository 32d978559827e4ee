/*
 * Binds smart-home devices into rows of the item_device layout. Each row is styled as offline or
 * online, and online rows get a status text, a power icon and a toggle derived from product rule
 * configs and the device's cached properties. convert wires row and toggle clicks to one
 * OnItemClickListener, then branches on online state. For online devices, processRule feeds major
 * rules to processMajorRules (icon and toggle) and minor rules to processMinorRules (status text).
 * notifyDeviceChanged refreshes a single row by device id.
 */
package cn.aldevia.smarthome_v2_android.ui.device.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.aldevia.base.utils.DisplayUtils;
import cn.aldevia.base.utils.ImageLoaderUtil;
import cn.aldevia.cache.device.DevicePropertiesCacheManager;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeUtil;
import cn.aldevia.smarthome_v2_android.configs.ProductConfigHelper;
import cn.aldevia.smarthome_v2_android.configs.entities.DeviceRuleConfig;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.utils.DeviceUtil;
import cn.aldevia.smarthome_v2_android.utils.NoFastClickListener;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;
import cn.aldevia.smarthome_v2_android.utils.widgets.DeviceSwitch;
import cn.aldevia.smarthome_v2_android.utils.widgets.TranslateHelperView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *
 * <p>设备列表</p>
 */

@Deprecated
public class DeviceListNewAdapter extends BaseQuickAdapter<SHBaseDevice,BaseViewHolder> {



    private static final String TAG = "DeviceListAdapter";

    /**
     * Decides whether the room-name frame is shown; set once by the constructor and read on every
     * bind.
     */
    private boolean mIsShowRoomName = true;
    /**
     * Receives row clicks and toggle changes; may be null, in which case clicks are only tracked.
     */
    private OnItemClickListener mItemClickListener;

    public DeviceListNewAdapter(Context context, List<SHBaseDevice> data) {
        // Delegates with room names shown.
        this(context, data, true);
    }

    public DeviceListNewAdapter(Context context, List<SHBaseDevice> data, boolean isShowRoomName){
        super(R.layout.item_device, data);
        mIsShowRoomName = isShowRoomName;
        //获取间隔
        TranslateHelperView.getView(context, LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(8));
        //获取底部View
        View footView = TranslateHelperView.getView(context, LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(100));
        // A full-width 100dp view from TranslateHelperView becomes the footer, so it always
        // follows the last device row.
        setFooterView(footView);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The icon check runs once per created holder rather than on every bind; getViewOrNull
        // tolerates a layout without iv_icon.
        BaseViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        ImageView ivIcon = (ImageView) viewHolder.getViewOrNull(R.id.iv_icon);
        SmartHomeUtil.checkDeviceSimulatedIconWithClearTint(ivIcon);
        return viewHolder;
    }

    /**
     * Scans for the first device whose id equals deviceId. Adapter positions count header views,
     * so the header count is added: with one header and a match at data index 2, row 3 is
     * refreshed. If no device matches, index stays -1 and nothing is notified.
     */
    public void notifyDeviceChanged(String deviceId){
        int index = -1;
        List<SHBaseDevice> deviceList = getData();
        if (!deviceList.isEmpty()) {
            for (int i = 0; i < deviceList.size(); i++) {
                SHBaseDevice bean = deviceList.get(i);
                if (StringUtil.equals(bean.getDeviceId(), deviceId)) {
                    index = i;
                    break;
                }
            }
        }
        int position = getHeaderLayoutCount() + index;
        if (index >= 0 && position < getItemCount()) {
            notifyItemChanged(position);
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, SHBaseDevice bean) {

        String deviceName = SmartHomeCommonUtil.getDeviceName(bean);
        String roomName = bean.getRoomName();
        // The code calls length() directly, so the room name must be non-null. Names longer than
        // four characters keep their first four plus "...", e.g. "LivingRoom" becomes "Livi...".
        if (roomName.length() > 4) {
            roomName = roomName.substring(0,4)+"...";
        }
        // The frame hides when room names are disabled; tv_room_name hides separately when the
        // name is empty.
        helper.setGone(R.id.fl_room_name,!mIsShowRoomName);
        // Power icon and toggle are reset to hidden on every bind because holders are recycled;
        // processMajorRules may show them again.
        helper.setText(R.id.tv_name,deviceName)
                .setText(R.id.tv_room_name,roomName)
                .setVisible(R.id.tv_room_name,!StringUtil.isEmpty(roomName))
                .setGone(R.id.iv_power,true)
                .setVisible(R.id.status,false);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The position is read at click time, not bind time, so it stays right after rows
                // move; NO_POSITION (negative) is ignored.
                int position = helper.getAdapterPosition();
                if (position >= 0) {
                    mItemClickListener.onDeviceClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        DeviceSwitch isNeedControl = helper.getView(R.id.status);
        // The toggle reports the switch's current checked state with the clicked adapter position,
        // through a NoFastClickListener built with 500.
        isNeedControl.setOnClickListener(new NoFastClickListener(500) {
            @Override
            protected void noFastClick(View v) {
                int position = helper.getAdapterPosition();
                if (mItemClickListener == null || position < 0){
                    return;
                }
                mItemClickListener.onDeviceStatusChange(position,isNeedControl.isChecked());
            }
        });



        //判断离线
        if (!DeviceUtil.isDeviceOnline(bean)){
            // Offline rows return here, so no rule processing ever runs for them.
            offLineState(helper, bean);
            return;
        }

        // Online styling clears tv_status so text from a recycled row doesn't linger; minor rules
        // may refill it.
        onLineState(helper,bean);

        processRule(helper,bean);

    }

    private void offLineState(final BaseViewHolder helper, SHBaseDevice bean) {
        Log.d(TAG, "offLineState: ");
        ImageView ivIcon = (ImageView) helper.getView(R.id.iv_icon);
        // Offline rows use the product's offline icon, the ordinary stroked background, grey name
        // and status colours, and the offline label.
        ImageLoaderUtil.loadImage(DeviceUtil.getProductOfflineIconUrl(bean.getProductId()), ivIcon);
        helper.setBackgroundResource(R.id.cl_device_bg, R.drawable.shape_bg_ordinary_with_stroke)
                .setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.color_919191))
                .setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.color_999999))
                .setText(R.id.tv_status, R.string.offline)
                .setGone(R.id.iv_power, true)
                .setVisible(R.id.status, false);
    }


    private void onLineState(final BaseViewHolder helper,SHBaseDevice bean) {
        ImageView ivIcon = (ImageView) helper.getView(R.id.iv_icon);
        // Online rows use the normal product icon, the highlighted background and a dark name
        // colour.
        ImageLoaderUtil.loadImage(DeviceUtil.getProductIconUrl(bean.getProductId()), ivIcon);
        helper.setBackgroundResource(R.id.cl_device_bg,R.drawable.shape_bg_highlight_with_stroke)
                .setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.color_222222))
                .setText(R.id.tv_status,"");

    }

    private void processRule(final BaseViewHolder helper, SHBaseDevice bean) {

        String productId = bean.getProductId();
        List<DeviceRuleConfig.Rules> majorRules = ProductConfigHelper.getInstance().getMajorRulesByProductId(productId);
        List<DeviceRuleConfig.Rules> minorRules = ProductConfigHelper.getInstance().getMinorRulesMapByProductId(productId);

        // The cache entry is keyed by device id and its value maps property ids to properties; the
        // unchecked cast relies on the cache storing entries of that shape.
        Map.Entry<String,Map<String,XGDeviceProperty>> deviceProperty = (Map.Entry) DevicePropertiesCacheManager.getInstance().getDevicePropertiesCacheHelper().getSourceDataByKey(bean.getDeviceId());
        // With no cached entry or an empty property map, the row keeps its online defaults.
        if (deviceProperty == null || deviceProperty.getValue().isEmpty()){
            return;
        }
        Map<String,XGDeviceProperty> propertyMap = deviceProperty.getValue();
        //主规则
        if (majorRules != null && !majorRules.isEmpty()){
            // Major rules run before minor ones; both read the same property map.
            processMajorRules(helper, bean, propertyMap, majorRules);
        }
        //次规则
        if (minorRules != null && !minorRules.isEmpty()) {
            processMinorRules(helper, propertyMap, minorRules);
        }
    }

    private void processMinorRules(final BaseViewHolder helper, Map<String, XGDeviceProperty> propertyMap, List<DeviceRuleConfig.Rules> minorRules) {
        // Rules are tried in order and the loop stops at the first one that writes status text;
        // rules whose property isn't cached are skipped.
        for (DeviceRuleConfig.Rules minorRule : minorRules) { //渲染第一个匹配的次规则就可以了
            List<XGDeviceProperty> deviceProperties = new ArrayList<>();
            // All property values are copied only when the map holds more than one entry; with a
            // single entry the list stays empty, so both readings below show the dash.
            if (propertyMap.size()>1){
                for (XGDeviceProperty value: propertyMap.values()) {
                    deviceProperties.add(value);
                }
            }
            XGDeviceProperty property = propertyMap.get(minorRule.getPropertyId());
            if (property == null) continue;
            // tv_status becomes visible as soon as a rule's property exists, even if that rule
            // then fails to match.
            helper.setVisible(R.id.tv_status,true);
            Object propertyValue = property.getValue();
            property.getType();
            boolean isMatch = false;
            // "value" always matches: a property named PM25 (case-insensitive) shows its value
            // plus the PM2.5 unit in green. Any other property shows temperature/humidity, such as
            // "23<temp_unit>/——<hum_unit>" when no humidity is cached. "icon" and unknown types
            // never match.
            switch (minorRule.getShowType()){
                case "value":
                    StringBuffer dataBuffer = new StringBuffer();
                    if (property.getName().equalsIgnoreCase("PM25")){
                        String pmUnit = property.getValue().toString()+getContext().getString(R.string.pm25_unit);
                        helper.setTextColor(R.id.tv_status,getContext().getResources().getColor(R.color.color_2DBE76))
                                .setText(R.id.tv_status,pmUnit);
                        isMatch = true;
                    }else{

                        String temperature = "——";
                        String humidity = "——";
                        // A later property with the same name overwrites an earlier reading, and
                        // null values keep the dash.
                        for (XGDeviceProperty xgDeviceProperty : deviceProperties) {
                            if (xgDeviceProperty.getName().equalsIgnoreCase("CurrentTemperature") && xgDeviceProperty.getValue() != null){
                                temperature = xgDeviceProperty.getValue().toString();
                            }
                            if (xgDeviceProperty.getName().equalsIgnoreCase("CurrentHumidity")&& xgDeviceProperty.getValue() != null){
                                humidity = xgDeviceProperty.getValue().toString();
                            }
                        }
                        dataBuffer.append(temperature);
                        dataBuffer.append(getContext().getString(R.string.temp_unit));
                        dataBuffer.append("/");
                        dataBuffer.append(humidity);
                        dataBuffer.append(getContext().getString(R.string.hum_unit));
                        String temHumData = dataBuffer.toString();
                        helper.setTextColor(R.id.tv_status,getContext().getResources().getColor(R.color.color_2DBE76))
                                .setText(R.id.tv_status,temHumData);
                        isMatch = true;
                    }
                    break;
                case "text":
                    // Matches only when one of the rule's "=" states equals the value.
                    isMatch = minorText(helper, minorRule, propertyValue);
                    break;
                case "icon":
                    break;
            }

            if (isMatch) {
                break;
            }
        }

    }

    /**
     * Walks the major rules in order and keeps the first whose property is cached.
     * deviceProperties holds the lookup for every rule tried, including nulls: for rules [A, B, C]
     * with only B cached, the list is [null, B] and listRule is B.
     */
    private void processMajorRules(final BaseViewHolder helper, SHBaseDevice bean, Map<String, XGDeviceProperty> propertyMap, List<DeviceRuleConfig.Rules> majorRules) {
        XGDeviceProperty deviceProperty = null;
        List<XGDeviceProperty> deviceProperties = new ArrayList<>(majorRules.size());
        DeviceRuleConfig.Rules listRule = null;
        for (DeviceRuleConfig.Rules rule : majorRules) {
            listRule = rule;
            deviceProperty = propertyMap.get(rule.getPropertyId());
            deviceProperties.add(deviceProperty);
            if (deviceProperty != null) {
                break;
            }
        }
        // No cached property for any rule leaves the toggle hidden and the icon unchanged.
        if (deviceProperty == null || deviceProperties.isEmpty()){
            return;
        }

        //需要控制时显示开关
        helper.setVisible(R.id.status,listRule.isNeedControl());
        Log.d(TAG, "processMajorRules: "+bean.getMac()+":"+listRule.isNeedControl());
        // "text" renders nothing. "icon" with control sets the open/close icon and the toggle;
        // "icon" without control drives the power icon instead.
        switch (listRule.getShowType()){
            case "text":
                break;
            case "icon":
                if (listRule.isNeedControl()) {
                    majorControl(helper,bean,deviceProperties);
                }else {
                    majorIcon(helper, listRule, deviceProperty.getValue());
                }
                break;
        }
    }

    /**
     * Only "=" states are checked, comparing String.valueOf(value) case-insensitively, so a null
     * value compares as "null". The first match sets the colour, which must be a string
     * Color.parseColor accepts, and the text, then returns true.
     */
    private boolean minorText(final BaseViewHolder helper,DeviceRuleConfig.Rules minorRule, Object propertyValue) {
        for (DeviceRuleConfig.States states : minorRule.getStates()){
            if ("=".equals(states.getCompare()) && String.valueOf(propertyValue).equalsIgnoreCase(states.getValue())){
                helper.setTextColor(R.id.tv_status, Color.parseColor(states.getDescColor()))
                        .setText(R.id.tv_status, states.getDescState());
                return true;
            }
        }
        return false;
    }

    /**
     * Decides on/off from the collected properties, skipping nulls and untyped ones. A true BOOL
     * means on and stops the scan. An INT named CurtainOperation settles the state alone: 1 means
     * on, anything else means off, and the scan stops either way. Other types are ignored. For
     * example, [null, BOOL false, BOOL true] gives on.
     */
    private void majorControl(final BaseViewHolder helper,SHBaseDevice bean,List<XGDeviceProperty> deviceProperties) {
        boolean pState = false;
        properties:
        for (XGDeviceProperty property : deviceProperties){
            if (property != null && property.getType() != null){
                boolean state = false;
                switch (property.getType()){
                    case BOOL:
                        state = Boolean.parseBoolean(property.getValue().toString());
                        if (state){
                            pState = state;
                            // This break only leaves the switch; the pState check below ends the
                            // loop.
                            break;
                        }
                        break;
                    case INT:
                        //窗帘状态决定开关,不再查看后续属性
                        if ("CurtainOperation".equals(property.getName())){
                            state = Integer.parseInt(property.getValue().toString()) == 1;
                            pState = state;
                            // The labelled break leaves the whole loop, so later properties can't
                            // override the curtain state.
                            break properties;
                        }
                        break;
                }
                if (pState){
                    break;
                }
            }
        }
        ImageView ivIcon = (ImageView) helper.getView(R.id.iv_icon);
        // The open or close product icon and the toggle's checked state are both set from the same
        // result.
        if (pState){
            ImageLoaderUtil.loadImage(DeviceUtil.getProductOpenIconUrl(bean.getProductId()), ivIcon);
        }else {
            ImageLoaderUtil.loadImage(DeviceUtil.getProductCloseIconUrl(bean.getProductId()), ivIcon);
        }
        ((Checkable)helper.getView(R.id.status)).setChecked(pState);
    }

    //电压高等
    private void majorIcon(final BaseViewHolder helper,DeviceRuleConfig.Rules listRule, Object propertyValue) {

        // Values are compared as floats. Numbers and strings are parsed, so a non-numeric string
        // or state value throws NumberFormatException; booleans map to 1 and 0. "<", "=" and "<="
        // all test value <= state value, while ">" and ">=" test value >= state value. Example:
        // value 15 with state "<=" 20 tagged low_electricity shows the low-battery icon and stops.
        // A matching state with another tag hides the icon and tries the next state.
        ImageView ivMajorIcon = (ImageView) helper.getView(R.id.iv_power);
        float proValue = 0;
        for (DeviceRuleConfig.States state : listRule.getStates()){
            float stateValue = 0;
            if (propertyValue instanceof Float || propertyValue instanceof String
                    || propertyValue instanceof Integer || propertyValue instanceof Byte) {
                proValue = Float.parseFloat(propertyValue.toString());
                stateValue = Float.parseFloat(state.getValue());
            }else if (propertyValue instanceof Boolean){
                boolean proBooValue = Boolean.parseBoolean(propertyValue.toString());
                boolean stateBooValue = Boolean.parseBoolean(state.getValue());
                proValue = proBooValue ? 1:0;
                stateValue = stateBooValue ? 1:0;
            }
            if ("<".equals(state.getCompare()) || "=".equals(state.getCompare()) || "<=".equals(state.getCompare())){
                if (proValue <= stateValue){
                    if ("low_electricity".equals(state.getIconTag())){//电压低
                        ivMajorIcon.setVisibility(View.VISIBLE);
                        ivMajorIcon.setBackgroundResource(R.drawable.ic_low_electricity);
                    }else {
                        ivMajorIcon.setVisibility(View.GONE);
                        continue;
                    }
                    break;
                }
            }else if (">".equals(state.getCompare()) || ">=".equals(state.getCompare())){
                if (proValue >= stateValue){
                    if ("high_electricity".equals(state.getIconTag())){//电压高
                        ivMajorIcon.setVisibility(View.VISIBLE);
                        ivMajorIcon.setBackgroundResource(R.drawable.ic_high_electricity);
                    }else {
                        ivMajorIcon.setVisibility(View.GONE);
                        continue;
                    }
                    break;
                }
            }
            ivMajorIcon.setVisibility(View.VISIBLE);
            ivMajorIcon.setBackgroundResource(R.drawable.ic_high_electricity);
            break;
        }

    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        // Replaces any earlier listener; null turns clicks into tracking only.
        mItemClickListener = itemClickListener;
    }

    /**
     * Both callbacks receive adapter positions, which include header views when any are added.
     */
    public interface OnItemClickListener {
        void onDeviceClick(int position);

        void onDeviceStatusChange(int position, boolean state);
    }
}
