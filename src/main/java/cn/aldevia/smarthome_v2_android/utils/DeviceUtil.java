/*
 * Static helpers that turn cached device data, product thing models and product configs into what
 * the device screens show and send. Property values are merged in three passes:
 * getAndUpdateDeviceProperties takes cached properties first, then getDevicePropertiesFromTemplate
 * and generateDeviceProperty, and each pass removes the keys it handles from the caller's map.
 * getDeviceState keeps one lazily computed flag shared by all callers and falls back to the SDK
 * device manager's connection state. The add-device checks read the current home mode, gateway and
 * product config, and may push a fragment or show a dialog on the given activity.
 */
package cn.aldevia.smarthome_v2_android.utils;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.widget.ImageView;

import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.activity.BaseFragmentActivity;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.DialogUtil;
import cn.aldevia.base.utils.ImageLoaderUtil;
import cn.aldevia.base.utils.LogUtil;
import cn.aldevia.cache.Filterable;
import cn.aldevia.cache.device.DeviceCacheManager;
import cn.aldevia.cache.device.DevicePropertiesCacheManager;
import cn.aldevia.cache.device.ThingModelCacheManager;
import cn.aldevia.cache.home.HomeCacheManager;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.home.sdk.utils.XGTypeConverter;
import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
import cn.aldevia.sdk.core.model.DataPointValueType;
import cn.aldevia.sdk.core.model.XLinkDataPoint;
import cn.aldevia.sdk.v5.manager.XLinkDataPointManager;
import cn.aldevia.sdk.v5.manager.XLinkDeviceManager;
import cn.aldevia.sdk.v5.model.XDevice;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeApplication;
import cn.aldevia.smarthome_v2_android.configs.ProductConfigHelper;
import cn.aldevia.smarthome_v2_android.configs.entities.ProductConfig;
import cn.aldevia.smarthome_v2_android.data.DataSource;
import cn.aldevia.smarthome_v2_android.entity.device.ScanDevice;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.AddDeviceBySnFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.AddSubDeviceByGatewayFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.GatewayOfflineFragment;
import cn.aldevia.smarthome_v2_android.ui.device.model.ControlItem;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.ui.device.model.data.PropertyItem;
import cn.aldevia.smarthome_v2_android.ui.scene.model.tml.SHThingModel;
import cn.aldevia.smarthome_v2_android.ui.scene.model.tml.SHThingModelAttribute;

import com.berwin.cocoadialog.CocoaDialog;
import com.berwin.cocoadialog.CocoaDialogAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stateless apart from the icon table built in the static block and the lazily cached
 * usingAliState flag; every member is static.
 */
public class DeviceUtil {

    /**
     * Results of getDeviceState: NOT_EXIST means a null device or no matching SDK device, and only
     * ONLINE counts for isDeviceOnline.
     */
    public static final int STATE_DEVICE_NOT_EXIST = 1;
    public static final int STATE_DEVICE_ONLINE = 2;
    public static final int STATE_DEVICE_OFFLINE = 3;

    /**
     * Returns a fixed service-name string; callers get the same literal on every call.
     */
    public static String getDeviceAttributeSet() {
        return "device_attribute_set_service";
    }

    /**
     * Looks up the thing model by the device's product id, so devices of the same product share
     * one model; a null device gives null without touching the cache.
     */
    public static SHThingModel getDeviceModel(SHBaseDevice device) {
        if (device == null)
            return null;

        // Returns null when the thing model cache holds nothing for that product id.
        return ThingModelCacheManager.getInstance().getThingCacheHelper().getSourceDataByKey(device.getProductId());
    }

    public static SHThingModel getProductThingModel(String pid) {
        return ThingModelCacheManager.getInstance().getThingCacheHelper().getSourceDataByKey(pid);
    }

    /**
     * Maps a property field to a table from enum value to drawable id; getEnumPropertyStates only
     * returns items for fields listed here.
     */
    private static final Map<String, SparseIntArray> sPropertyIconRes;
    static {
        sPropertyIconRes = new HashMap<>(256);

        // The three curtain keys below share this one SparseIntArray instance, so a change to it
        // affects all three fields.
        SparseIntArray intCurtainOperation = new SparseIntArray();
        intCurtainOperation.put(0, R.drawable.icon_close_n);
        intCurtainOperation.put(1, R.drawable.icon_open_n);
        intCurtainOperation.put(2, R.drawable.icon_stop_n);
        for (String key :
                new String[]{"CurtainOperation", "InnerCurtainOperation", "OuterCurtainOperation"}) {
            sPropertyIconRes.put(key, intCurtainOperation);
        }

        SparseIntArray intWorkMode = new SparseIntArray();
        intWorkMode.put(0, R.drawable.ic_mode_auto);
        intWorkMode.put(1, R.drawable.ic_func_cool);
        intWorkMode.put(2, R.drawable.ic_func_warm);
        intWorkMode.put(3, R.drawable.ic_func_wind);
        intWorkMode.put(4, R.drawable.ic_func_dehumidification);
        sPropertyIconRes.put("WorkMode", intWorkMode);
        SparseIntArray intWindSpeed = new SparseIntArray();
        intWindSpeed.put(0, R.drawable.ic_mode_auto);
        intWindSpeed.put(1, R.drawable.icon_mute);
        intWindSpeed.put(2, R.drawable.ic_air_condition_wind);
        intWindSpeed.put(3, R.drawable.ic_speed_middle);
        intWindSpeed.put(4, R.drawable.icon_speed_hight);
        intWindSpeed.put(5, R.drawable.icon_speed_max_light);
        sPropertyIconRes.put("WindSpeed", intWindSpeed);

        // Unlike WorkMode and WindSpeed, "mode" and "wind_speed" start at 1; value 0 has no entry,
        // so it is dropped from getEnumPropertyStates results.
        SparseIntArray intMode = new SparseIntArray();
        intMode.put(1, R.drawable.ic_func_cool);
        intMode.put(2, R.drawable.ic_func_warm);
        intMode.put(3, R.drawable.ic_func_wind);
        intMode.put(4, R.drawable.ic_func_dehumidification);
        sPropertyIconRes.put("mode", intMode);
        SparseIntArray intSpeed = new SparseIntArray();
        intSpeed.put(1, R.drawable.ic_air_condition_wind);
        intSpeed.put(2, R.drawable.ic_speed_middle);
        intSpeed.put(3, R.drawable.icon_speed_hight);
        sPropertyIconRes.put("wind_speed", intSpeed);
    }

    /**
     * 获取枚举符集详情
     *
     * @param pid           产品id
     * @param propertyField 属性id 「SHThingModelAttribute#field」
     * @return
     */
    public static List<ControlItem> getEnumPropertyStates(String pid, String propertyField) {
        // Blank input yields null rather than an empty list, so callers must check for null.
        if (TextUtils.isEmpty(pid) || TextUtils.isEmpty(propertyField))
            return null;

        SHThingModelAttribute attr;
        SHThingModel model = getProductThingModel(pid);
        if (model != null) {
            attr = model.getAttributeByAttributeField(propertyField);
        } else
            attr = null;
        // Both a thing model attribute and an icon table are required; a field that exists in the
        // model but is missing from sPropertyIconRes gives null.
        if (attr == null || !sPropertyIconRes.containsKey(propertyField)) {
            LogUtil.d("device", "getEnumPropertyStates() fail cause without thing model or attribute or cache-property-id");
            return null;
        }

        SparseIntArray array = sPropertyIconRes.get(propertyField);

        // The spec map's keys are the enum values as strings and its values are the display
        // labels.
        Map<String, Object> specsData = attr.getType().specs;
        if (CommonUtil.isMapEmpty(specsData) || array == null)
            return null;

        List<ControlItem> items = new ArrayList<>();
        // Output order follows the spec map's iteration order, not the numeric enum order.
        for (Map.Entry<String, Object> item :
                specsData.entrySet()) {
            // Spec keys must be decimal integer strings, because Integer.valueOf throws
            // NumberFormatException on anything else.
            int key = Integer.valueOf(item.getKey());
            // SparseIntArray.get returns 0 for a missing key. For example, "mode" with specs
            // {"0":"Auto","1":"Cool"} gives 0 for key 0, so that value is skipped, while key 1
            // maps to ic_func_cool.
            int keyRes = array.get(key);

            // Labels that are null and values without an icon are both left out, so the list can
            // be empty while not null.
            if (item.getValue() != null && keyRes != 0) {
                ControlItem control = new ControlItem(propertyField, key, keyRes, String.valueOf(item.getValue()));

                items.add(control);
            }
        }

        return items;
    }

    /**
     * 根据物模型配置的属性显示设备详情 & 编辑界面属性
     *
     * @param pid       产品id
     * @param did       需要显示的设备id
     * @param exclusive 排除不需要显示的属性id
     * @return
     */
    public static List<PropertyItem> getPropertyValue(final String pid, final String did, String... exclusive) {
        // Both ids must be non-empty; a product with no attributes, or a device with no cached
        // property map, also returns null below.
        if (TextUtils.isEmpty(did) || TextUtils.isEmpty(pid))
            return null;

        SHThingModel model = getProductThingModel(pid);
        Map<String, XGDeviceProperty> cacheProperties = DevicePropertiesCacheManager.getInstance().getDevicePropertiesCacheHelper().getSourcePropertiesMap(did);

        // Passing an explicit null array as the varargs is treated as no exclusions.
        List<String> exclusiveIds;
        if (exclusive != null)
            exclusiveIds = Arrays.asList(exclusive);
        else
            exclusiveIds = Collections.emptyList();

        List<SHThingModelAttribute> attr = null;
        if (model != null) {
            attr = model.getAttributes();
        }

        if (CommonUtil.isCollectionEmpty(attr) || cacheProperties == null)
            return null;

        // One item per non-excluded model attribute, in model order; a cached property the model
        // does not list never shows up.
        List<PropertyItem> items = new ArrayList<>(attr.size());

        for (SHThingModelAttribute a : attr) {
            String key = a.getField();//propertyid
            if (!exclusiveIds.contains(key)) {
                XGDeviceProperty xgProp = cacheProperties.get(key);

                // The display name comes from the name object's cn field. The value stays null
                // when the device has no cached entry for the field, so the UI can show a
                // placeholder.
                PropertyItem item = new PropertyItem(key,
                        a.getFieldName().cn,
                        (xgProp != null) ? xgProp.getValue() : null,
                        a.getSymbol(),
                        a.getType().type);
                items.add(item);
            }
        }

        return items;
    }

    /**
     * Formats a raw property value by its thing model type name, falling back to "--" for a null
     * value, an empty type or a type not in the switch.
     */
    public static String convertPropertyValue2String(String type, Object value) {
        String vs = "--";
        if (TextUtils.isEmpty(type) || value == null)
            return vs;

        switch (type) {
            case "bytearray":
                // Each case casts value to the Java type expected for that type name, so a value
                // of another class throws ClassCastException.
                vs = ByteUtil.bytesToHex((byte[]) value);
                break;
            case "uint8":
                // Masking widens the signed byte to unsigned: byte -1 becomes 255.
                vs = String.valueOf((Byte) value & 0xFF);
                break;
            case "uint16":
                // Unsigned conversions go through ByteUtil so negative shorts and ints read as
                // their unsigned magnitude, for example short -1 as 65535 if the helper treats it
                // as unsigned.
                vs = String.valueOf(ByteUtil.unshortToInt((Short) value));
                break;
            case "uint32":
                vs = String.valueOf(ByteUtil.unintToLong((Integer) value));
                break;
            case "float":
                // Uses the default locale and one decimal place, so 21.25f becomes "21.3" or
                // "21,3" depending on locale.
                vs = String.format("%.1f", (Float) value);
                break;
            case "string":
            case "bool":
                vs = String.valueOf(value);
                break;
            case "int64":
                vs = String.valueOf((Long) value);
                break;
            case "int32":
                vs = String.valueOf((Integer) value);
                break;
        }

        return vs;
    }

    /**
     * 根据云端的属性键值对 → 转化为sdk的属性数据集（本地缓存有的→从本地缓存取出 & 更新；本地没有的→根据产品数据点模板创建）
     *
     * @param device            设备
     * @param attributePropsMap 设备的属性键值对
     * @return
     */
    public static List<XGDeviceProperty> getAndUpdateDeviceProperties(SHBaseDevice device, Map<String, Object> attributePropsMap) {
        // Mutates attributePropsMap: every key matched in a pass is removed, and the keys left
        // over at the end had no source to build a property from. Both arguments must be non-null.
        List<XGDeviceProperty> result = new ArrayList<>();

        // Works on clones of the cached properties, so setting values here goes to the clones
        // handed out by the cache helper.
        Collection<XGDeviceProperty> xgProperties = DevicePropertiesCacheManager.getInstance().getDevicePropertiesCacheHelper().getCloneProperties(device.getDeviceId());

        if (xgProperties != null) {
            for (XGDeviceProperty xgProperty :
                    xgProperties) {
                // For each cached property the whole remaining map is scanned; a matched entry is
                // removed, so a key can be consumed by only one property.
                Iterator<Map.Entry<String, Object>> it = attributePropsMap.entrySet().iterator();

                while (it.hasNext()) {
                    Map.Entry<String, Object> entry = it.next();
                    if (StringUtil.equals(entry.getKey(), xgProperty.getName())) {//存在
                        // A null incoming value keeps the cached value, but the property is still
                        // added to the result.
                        if (entry.getValue() != null)
                            xgProperty.setValue(entry.getValue());

                        result.add(xgProperty);
                        it.remove();
                    }
                }
            }
        }

        // Second pass: keys not in the cache are filled from the product's data point template.
        if (attributePropsMap.size() > 0)
            getDevicePropertiesFromTemplate(device.getProductId(), result, attributePropsMap);

        // Third pass: keys still left are built from the thing model attributes. Example: map {a,
        // b, c} with a cached and b in the template leaves only c for this call.
        if (attributePropsMap.size() > 0)
            generateDeviceProperty(device.getProductId(), result, attributePropsMap);

        return result;
    }

    /**
     * Builds a new property with the same id, type, value, description, extra and name, so the
     * caller can change fields on the result without changing the source object's fields.
     */
    public static XGDeviceProperty cloneDeviceProperty(XGDeviceProperty property) {
        XGDeviceProperty clone = new XGDeviceProperty(property.getId(), property.getType(), property.getValue());
        clone.setDescription(property.getDescription());
        clone.setExtra(property.getExtra());
        clone.setName(property.getName());
        return clone;
    }

    /**
     * 根据设备属性获取模板中的属性数据点
     *
     * @param pid           用于获取数据点
     * @param storeList     用于存储合并后的属性数据点
     * @param keyValuePairs
     */
    public static void getDevicePropertiesFromTemplate(String pid, List<XGDeviceProperty> storeList, Map<String, Object> keyValuePairs) {
        // A null or empty template leaves storeList and keyValuePairs unchanged.
        Collection<XLinkDataPoint> allProperties = XLinkDataPointManager.getInstance().getProductTemplate(pid);
        if (allProperties != null && allProperties.size() > 0) {
            for (XLinkDataPoint dp :
                    allProperties) {
                // Keys whose value is null are skipped and stay in the map, so later passes skip
                // them too.
                Object value = keyValuePairs.get(dp.getName());
                if (value != null) {
                    XGDeviceProperty property = XGTypeConverter.toDeviceProperty(dp);
                    property.setValue(value);
                    storeList.add(property);
                    // Removing the key lets the caller see from the map what is still unresolved,
                    // and stops generateDeviceProperty from adding a second property for the same
                    // name.
                    keyValuePairs.remove(dp.getName());
                }
            }
        }
    }

    /**
     * 根据物模型属性生成 XGDeviceProperty（如果存在的话）
     *
     * @param pid           产品id
     * @param storeList     用于存储合并后的属性数据点
     * @param keyValuePairs
     */
    public static void generateDeviceProperty(String pid, List<XGDeviceProperty> storeList, Map<String, Object> keyValuePairs) {
        // Logs at error level on every call, even when the model then resolves every remaining
        // key.
        LogUtil.e("XGDeviceProperty", "注意查找不到数据端点模板，尝试使用物模型创建对应的数据");

        SHThingModel model = getProductThingModel(pid);
        // A missing model, or one with no attributes, leaves storeList and keyValuePairs
        // unchanged.
        if (model != null && model.attributes != null && model.attributes.size() > 0) {
            for (SHThingModelAttribute attr :
                    model.attributes) {
                Object value = keyValuePairs.get(attr.getField());
                if (value != null) {
                    // The property is created from the attribute field and its type name, with an
                    // empty id; see convertAttribute2DeviceProperty.
                    XGDeviceProperty property = convertAttribute2DeviceProperty(attr.getField(), attr.getType().type);
                    property.setValue(value);
                    storeList.add(property);
                    keyValuePairs.remove(attr.getField());
                }
            }
        }
    }

    /**
     * dataType must be non-null, because switching on a null String throws NullPointerException.
     */
    public static XGDeviceProperty convertAttribute2DeviceProperty(String field, String dataType) {
        // Type names not in the switch, including "uint8" and "int64", keep this BYTE default.
        DataPointValueType type = DataPointValueType.BYTE;

        switch (dataType) {
            case "bytearray":
                type = DataPointValueType.BYTE_ARRAY;
                break;
            case "int16":
                type = DataPointValueType.SHORT;
                break;
            case "uint16":
                type = DataPointValueType.USHORT;
                break;
            case "int32":
                type = DataPointValueType.INT;
                break;
            case "uint32":
                type = DataPointValueType.UINT;
                break;
            case "bool":
                type = DataPointValueType.BOOL;
                break;
            case "float":
                type = DataPointValueType.FLOAT;
                break;
            case "string":
                type = DataPointValueType.STRING;
                break;
        }

        // The id is an empty string and the value null; callers set the value, and the field name
        // is the only identifier.
        XGDeviceProperty property = new XGDeviceProperty("", type, null);
        property.setName(field);
        return property;
    }

    /**
     * 检查是否需要sn订阅方式进行子设备的添加
     *
     * @return 是-则需要打开子设备添加页面；否-不需要子设备添加页面
     */
    public static boolean checkDeviceSnSubscribedMethod(final BaseFragmentActivity act, final ProductConfig productConfig, ScanDevice scanDeviceDefault) {
        // True only for the gateway category, the matching source literal and a config that lists
        // the "sn" method; otherwise the activity is not touched.
        boolean is = "gateway".equals(productConfig.getCategoryId()) && TextUtils.equals("XLINK", productConfig.getSource())
                && ProductConfigHelper.getInstance().isProductConfigUsingMethod(productConfig, "sn");

        if (is) {
            String pid = productConfig.getId();
            // The fragment is bound to the current home id at the moment of the check.
            String homeId = SmartHomeCommonUtil.getHomeId();
            ScanDevice scanDevice = scanDeviceDefault;
            AddDeviceBySnFragment fragment = AddDeviceBySnFragment.newInstance(pid, homeId, scanDevice);

            act.showHideFragment(fragment);
        }

        return is;
    }

    /**
     * 检查是否网关的设备添加方式
     * 网关：直接连接 & 子设备：输入网关搜索
     * <p>
     * 1、判断该产品是否使用在安装模式，是否存在安装点位，弹出提示框
     * 2、检测当前是否存在网关，网关是否离线，如为离线，弹出提示框
     *
     * @return 是-则需要打开子设备添加页面；否-不需要子设备添加页面
     */
    public static boolean checkIfDeviceGatewaySupportSubscribedMethod(final BaseFragmentActivity act, final ProductConfig productConfig, ScanDevice scanDevice, List<String> devicePointIds) {
        // Gateway products always return false here, so they never take the sub-device path.
        if (TextUtils.equals("gateway", productConfig.getCategoryId()))
            return false;

        boolean is = false;
        boolean isInstall = SmartHomeCommonUtil.isHomeModeInstall();
        SHBaseDevice currentGw = DeviceCacheManager.getInstance().getDeviceCacheHelper().getCurrentGateway();

        // First case: install mode, the caller supplied device point ids, but the scanned device
        // has no install point. The alert closes the activity on confirm, and true tells the
        // caller to stop.
        if (isInstall && !CommonUtil.isCollectionEmpty(devicePointIds) && (scanDevice == null || TextUtils.isEmpty(scanDevice.getInstallDevicePointId()))) {//安装模式下缺少安装点位
            DialogUtil.alert(act, R.string.tip, R.string.device_add_devicepoint_not_exist, R.string.common_confirm,
                    new CocoaDialogAction.OnClickListener() {
                        @Override
                        public void onClick(CocoaDialog dialog) {
                            act.finish();
                        }
                    }).show();
            is = true;
        } else {
            // Because && binds tighter than ||, this reads as install mode OR (gateway_support
            // method AND matching source); install mode alone is enough.
            if (isInstall || ProductConfigHelper.getInstance().isProductConfigUsingMethod(productConfig, "gateway_support")
                    && TextUtils.equals("XLINK", productConfig.getSource())) {//安装模式 || 支持网关添加方式的XLINK产品
                is = true;
                // With no current gateway the method still returns true after showing a tip, so
                // the caller does not go on with the normal flow.
                if (currentGw != null) {
                    String gid = currentGw.getDeviceId();
                    AddSubDeviceByGatewayFragment fragment = AddSubDeviceByGatewayFragment.newInstance(productConfig.getId(), gid, scanDevice);
                    act.showHideFragment(fragment);
                } else {
                    act.showTipMsg("请先安装网关");
                }
            } else {//非安装模式 && 不支持网关添加方式
                // A null current gateway counts as not online, because getDeviceState returns
                // NOT_EXIST for null, so the offline page is shown then as well.
                if (!isDeviceOnline(currentGw)) {//如果网关离线、提示离线
                    is = true;
                    GatewayOfflineFragment fragment = GatewayOfflineFragment.newInstance();
                    act.showHideFragment(fragment);
                }
            }
        }

        return is;
    }

    /**
     * 获取设备扩展属性中指定属性的备注名（rename）
     */
    public static String getDevicePropertyNameRemark(String did, String propertyName) {
        // Returns null for empty input or when the device has no extended properties, and "" when
        // the property exists but has no rename.
        boolean is = StringUtil.isAllNotEmpty(did, propertyName);
        String remark = null;
        if (is) {
            Map<String, Object> attach = DeviceCacheManager.getInstance().getDeviceCacheHelper().getDeviceExtendProperties(did);

            String[] result = DeviceUtil.getDeviceRemarkNames(attach, propertyName);
            remark = (result != null && result.length > 0) ? result[0] : null;
        }
        return remark;
    }

    /**
     * Returns null only when attach is null; otherwise the array has one slot per name, in the
     * same order, each defaulting to "".
     */
    public static String[] getDeviceRemarkNames(Map<String, Object> attach, String... propertyNames) {
        if (attach != null) {
            String[] remarkNames = new String[propertyNames.length];
            Arrays.fill(remarkNames, "");
            try {
                for (int i = 0; i < remarkNames.length; i++) {
                    String propertyName = propertyNames[i];
                    // Each extended property is expected to be a map holding a "rename" key.
                    Map<String, Object> dp = (Map<String, Object>) attach.get(propertyName);
                    if (dp != null) {
                        Object extName = dp.get("rename");
                        remarkNames[i] = (extName != null) ? String.valueOf(extName) : "";
                    }
                }
            } catch (ClassCastException | NullPointerException cne) {
            }
            return remarkNames;
        }
        return null;
    }

    /**
     * 生产设备添加失败的提示tip
     *
     * @param deviceMsg  设备返回的错误信息
     * @param categoryId 品类id
     * @return 当前的设备添加失败的提示信息
     */
    public static String generateDeviceAddFailTip(String deviceMsg, String categoryId) {
        // The gateway category swaps the base text for the gateway-specific resource.
        String tips = CommonUtil.getString(R.string.device_add_device_fail_tip);
        if (TextUtils.equals(categoryId, "gateway"))
            tips = CommonUtil.getString(R.string.device_add_gateway_fail_tip);

        // A non-empty device message is appended on a new line after the label "4."; an empty one
        // leaves the base tip unchanged.
        if (!TextUtils.isEmpty(deviceMsg))
            tips = tips.concat("\n4.").concat(deviceMsg);

        return tips;
    }

    public static boolean isAllow2AddDevice() {
        // Adding is refused when CommonUtil.containsFlag reports 512 in the home flag.
        return !CommonUtil.containsFlag(SmartHomeApplication.getSmartHomeConfig().getHomeFlag(), 512);
    }

    /**
     * 权限 -- 判断当前用户是否有权限操作设备
     *
     * @param device 当前设备
     * @return 是-有权限操作设备；否-无权限操作设备
     */
    public static boolean hasDeviceAuthority(SHBaseDevice device) {
        // Only the exact authority string "RW" grants control; null, other values or a null device
        // deny it.
        return device != null && StringUtil.equals(device.getAuthority(), "RW");
    }

    /**
     * 判断当前设备名是否已经存在设备了
     *
     * @param theDevice 当前设备
     * @param newName   新名字
     * @return 是-已经存在；否-不存在
     */
    public static boolean isDeviceNameRepeat(final SHBaseDevice theDevice, final String newName) {
        // Scans every cached device. theDevice must be non-null, because its id is read inside the
        // matcher.
        return DeviceCacheManager.getInstance().getDeviceCacheHelper()
                .containsValue(new Filterable<SHBaseDevice>() {
                    @Override
                    public boolean isMatch(SHBaseDevice value) {
                        // The device being renamed is skipped by id, so keeping its own name does
                        // not count as a repeat; the match is exact and case-sensitive.
                        return value != null && !StringUtil.equals(theDevice.getDeviceId(), value.getDeviceId())
                                && StringUtil.equals(newName, value.getDeviceName());
                    }
                });
    }

    /**
     * Each of these lookups returns null when the id is null, the product has no config or the
     * config has no image set.
     */
    public static String getProductOfflineIconUrl(String productId) {
        if (productId != null) {
            ProductConfig config = ProductConfigHelper.getInstance().getProductConfigByProductId(productId);
            if (config != null && config.getImgs() != null) {
                return config.getImgs().getOffline();
            }
        }
        return null;
    }

    public static String getProductIconUrl(String productId) {
        if (productId != null) {
            ProductConfig config = ProductConfigHelper.getInstance().getProductConfigByProductId(productId);
            if (config != null && config.getImgs() != null) {
                return config.getImgs().getOpen();
            }
        }
        return null;
    }

    public static String getProductOpenIconUrl(String productId) {
        if (productId != null) {
            ProductConfig config = ProductConfigHelper.getInstance().getProductConfigByProductId(productId);
            if (config != null && config.getImgs() != null) {
                return config.getImgs().getOpen();
            }
        }
        return null;
    }

    public static String getProductCloseIconUrl(String productId) {
        if (productId != null) {
            ProductConfig config = ProductConfigHelper.getInstance().getProductConfigByProductId(productId);
            if (config != null && config.getImgs() != null) {
                return config.getImgs().getClose();
            }
        }
        return null;
    }

    /**
     * Only the first intro image is used; a missing guide, a null list or an empty list gives
     * null.
     */
    public static String getProductIntroImg(ProductConfig productConfig) {
        String imageUrl = null;
        if (productConfig != null && productConfig.getGuide() != null) {
            List<String> urls = productConfig.getGuide().getIntroImg();
            if (urls != null && !urls.isEmpty()) {
                imageUrl = urls.get(0);
            }
        }
        return imageUrl;
    }

    /**
     * An empty or missing URL falls back to the bundled default device image, so the view always
     * gets an image.
     */
    public static void setProductIntroImge2ImageView(ProductConfig productConfig, ImageView ivImg) {
        String url = getProductIntroImg(productConfig);
        if (!TextUtils.isEmpty(url)) {
            ImageLoaderUtil.loadImage(url, ivImg);
        } else {
            ImageLoaderUtil.loadImage(R.drawable.img_common_device_display, ivImg);
        }
    }

    /**
     * Null until the first getDeviceState call with a non-null device; after that the config is
     * not read again, so later config changes do not affect it.
     */
    private static Boolean usingAliState = null;

    /**
     * 获取设备状态
     *
     * @param device
     * @return 设备状态
     */
    public static int getDeviceState(SHBaseDevice device) {
        if (device != null) {
            if (usingAliState == null) {
                int aliFlag = SmartHomeApplication.getSmartHomeConfig().getAliChannelFlag();
                // Set only when the config reports isAliHomeLink and its channel flag contains 8.
                usingAliState = SmartHomeApplication.getSmartHomeConfig().isAliHomeLink() && CommonUtil.containsFlag(aliFlag, 8);
            }

            // For devices found by isAliDevice, the device model's own online field decides the
            // state, without asking the SDK device manager.
            if (usingAliState && isAliDevice(device.getDeviceId())) {
                return device.isOnline() ? STATE_DEVICE_ONLINE : STATE_DEVICE_OFFLINE;
            }

            // Other devices are looked up in the SDK by a tag built from mac and product id; with
            // no entry for that tag the result is NOT_EXIST, not OFFLINE.
            String devTag = CoreDeviceHelper.generateDeviceTag(device.getMac(), device.getProductId());
            XDevice dev = XLinkDeviceManager.getInstance().getDevice(devTag);
            if (dev == null) {
                return STATE_DEVICE_NOT_EXIST;
            } else {
                // Only CONNECTED counts as online; any other connection state maps to OFFLINE.
                return dev.getConnectionState() == XDevice.State.CONNECTED ? STATE_DEVICE_ONLINE : STATE_DEVICE_OFFLINE;
            }
        }
        return STATE_DEVICE_NOT_EXIST;
    }

    /**
     * 判断设备是否在线
     *
     * @param device
     * @return 是否在线
     */
    public static boolean isDeviceOnline(SHBaseDevice device) {
        // NOT_EXIST and OFFLINE both give false.
        return getDeviceState(device) == STATE_DEVICE_ONLINE;
    }

    public static void initLocalConnectionEnvironment() {
        // The Wi-Fi broadcast receiver is registered or unregistered to match
        // isNeedLocalConnection, so call this again after that setting changes.
        if (isNeedLocalConnection()) {
            BaseApplication.getInstance().registerWifiBroadcast();
        } else {
            BaseApplication.getInstance().unregisterWifiBroadcast();
        }
    }

    public static boolean isNeedLocalConnection() {
        // A stored value for the key wins; without one, the device flag containing 16 decides.
        if (DataSource.getInstance().hasCache("DATA_KEY_REQUEST_LOCAL_CONNECTION")) {
            return DataSource.getInstance().getBooleanCache("DATA_KEY_REQUEST_LOCAL_CONNECTION");
        } else {
            int flag = SmartHomeApplication.getSmartHomeConfig().getDeviceFlag();
            return DataSource.getInstance().getBooleanCache("DATA_KEY_REQUEST_LOCAL_CONNECTION")
                    || CommonUtil.containsFlag(flag, 16);
        }
    }

    /**
     * Builds the full extended-property map to upload with the new "rename" for one property;
     * returns null when the device is not in the cache.
     */
    public static Map<String, Object> generateUpdateDevicePropertyRemarkProperties(String deviceId, String propertyId, String newValue) {
        SHBaseDevice device = DeviceCacheManager.getInstance().getDeviceCacheHelper().getSourceDataByKey(deviceId);
        if (device != null) {
            Map<String, Object> properties = DeviceCacheManager.getInstance().getDeviceCacheHelper().getDeviceExtendProperties(deviceId);
            Map<String, Object> thisProperty = null;
            if (properties != null) {
                // The outer map is copied into a new HashMap, so adding or replacing the property
                // entry does not change the map the cache helper returned.
                properties = new HashMap<>(properties);
                Object propertyValue = properties.get(propertyId);
                // An existing map entry is reused and keeps its other keys; any non-map value is
                // replaced by a new map holding only the rename.
                if (propertyValue instanceof Map) {
                    thisProperty = (Map<String, Object>) propertyValue;
                } else {
                    thisProperty = new HashMap<>();
                }
            } else {
                properties = new HashMap<>();
                thisProperty = new HashMap<>();
            }

            thisProperty.put("rename", newValue);
            properties.put(propertyId, thisProperty);
            return properties;
        }
        return null;
    }

    /**
     * Same lookup as getDevicePropertyNameRemark but against the installer device point cache,
     * with the same null and "" results.
     */
    public static String getDevicePointPropertyNameRemark(String devicePointId, String propertyName) {
        boolean is = StringUtil.isAllNotEmpty(devicePointId, propertyName);
        String remark = null;
        if (is) {
            Map<String, Object> attach = DeviceCacheManager.getInstance().getInstallerDevicePointCacheHelper().getDeviceExtendProperties(devicePointId);

            String[] result = DeviceUtil.getDeviceRemarkNames(attach, propertyName);
            remark = (result != null && result.length > 0) ? result[0] : null;
        }
        return remark;
    }

    public static boolean isUsingAliChannel() {
        int aliFlag = SmartHomeApplication.getSmartHomeConfig().getAliChannelFlag();
        // All three must hold: flag bits 4 and 8 both present and isAliHomeLink set;
        // getDeviceState checks only bit 8.
        return CommonUtil.containsFlag(aliFlag, 4) &&
                CommonUtil.containsFlag(aliFlag, 8) &&
                SmartHomeApplication.getSmartHomeConfig().isAliHomeLink();
    }

    public static boolean isAliDevice(String deviceId) {
        // A device counts here when the home cache has an extra-device entry for its id.
        return HomeCacheManager.getInstance().getHomeCacheHelper().getExtraDevice(deviceId) != null;
    }

    public static boolean isAliDevice(ProductConfig config) {
        // Product-level test on the config's source string; a null config gives false.
        return config != null && TextUtils.equals(config.getSource(), "ALI");
    }

}
