/*
 * Turns messages pushed down the linksdk mobile channel into local cache updates. onCommand
 * chooses its handling by a substring of the topic. For property reports, it maps the Ali-side
 * device id to the local device id through the home cache, converts the values against the
 * product's thing model and saves them to the properties cache. For status reports, it sets the
 * cached device's online flag. Any parse, lookup or cast error is swallowed by the catch blocks,
 * so a bad message is dropped silently.
 */
package cn.aldevia.smarthome_v2_android.ui.device.presenter;

import cn.aldevia.base.utils.LogUtil;
import cn.aldevia.cache.device.DeviceCacheManager;
import cn.aldevia.cache.device.DevicePropertiesCacheManager;
import cn.aldevia.cache.device.ThingModelCacheManager;
import cn.aldevia.cache.home.HomeCacheManager;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.sdk.core.model.DataPointValueType;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHExtDevice;
import cn.aldevia.smarthome_v2_android.ui.scene.model.tml.SHThingModel;
import cn.aldevia.smarthome_v2_android.ui.scene.model.tml.SHThingModelAttribute;

import com.aliyun.alink.linksdk.channel.mobile.api.IMobileDownstreamListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AliMobileDownstreamListener implements IMobileDownstreamListener {

    /**
     * Accepts every topic, so all filtering happens inside onCommand by substring match.
     */
    @Override
    public boolean shouldHandle(String topic) {
        return true;
    }

    @Override
    public void onCommand(String topic, String data) {
        LogUtil.d("homelink", "接收到Topic = " + topic + ", data=" + data);
        // Matched with contains, so any topic holding this segment anywhere lands here; because
        // this branch is checked first, a topic containing both segments is treated as a property
        // report.
        if (topic.contains("/thing/properties")) {
            try {
                JSONObject object = new JSONObject(data);
                final String iotId = object.getString("iotId");
                final JSONObject items = object.getJSONObject("items");
                // The payload's iotId is resolved to the local device id through the extra-device
                // record; a missing record leaves xGDeviceId null.
                SHExtDevice extDevice = HomeCacheManager.getInstance().getHomeCacheHelper().getExtraDeviceByExtraId(iotId);
                String xGDeviceId = extDevice != null ? extDevice.getDeviceId() : null;
                SHBaseDevice device = DeviceCacheManager.getInstance().getDeviceCacheHelper().getSourceDataByKey(xGDeviceId);
                // Nothing is cached unless both the extra record and the local device exist, so an
                // unknown iotId is ignored.
                if (device != null && xGDeviceId != null) {
                    // The entry's value maps property name to the cached property object, which
                    // the conversion reuses and mutates in place.
                    Map.Entry<String, Map<String, XGDeviceProperty>> cacheMap = DevicePropertiesCacheManager.getInstance().getDevicePropertiesCacheHelper().getSourceDataByKey(xGDeviceId);
                    SHThingModel thingModel = ThingModelCacheManager.getInstance().getThingCacheHelper().getSourceDataByKey(device.getProductId());
                    Map<String, XGDeviceProperty> properties = cacheMap != null ? cacheMap.getValue() : null;
                    List<XGDeviceProperty> resultList = convertAliProperties2XLinkProperties(thingModel, items, properties);
                    // The merged list is saved under the display-property tag; if no thing model
                    // was cached, the conversion returns null and that null is passed here as is.
                    DevicePropertiesCacheManager.getInstance().getDevicePropertiesCacheHelper().saveXGDeviceProperties(xGDeviceId, resultList, "TAG_DEVICE_DISPLAY_PROPERTY");
                }
            } catch (Exception ignored) {

            }
        } else if (topic.contains("/thing/status")) {
            try {
                JSONObject object = new JSONObject(data);
                String iotId = object.getString("iotId");
                JSONObject statusObject = object.getJSONObject("status");
                // A missing status object or value key throws here, and the catch below drops the
                // message.
                int status = statusObject.getInt("value");
                SHExtDevice extDevice = HomeCacheManager.getInstance().getHomeCacheHelper().getExtraDeviceByExtraId(iotId);
                String xGDeviceId = extDevice != null ? extDevice.getDeviceId() : null;
                SHBaseDevice device = DeviceCacheManager.getInstance().getDeviceCacheHelper().getSourceDataByKey(xGDeviceId);
                if (device != null && xGDeviceId != null) {
                    // Only a value of exactly 1 counts as online; 0 or any other number marks the
                    // device offline.
                    device.setOnline(status == 1);
                    DeviceCacheManager.getInstance()
                            .getDeviceCacheHelper()
                            .updateWithTag(device, "TAG_DEVICE_UPDATE_ONLINE_STATE");
                }
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * Builds one property per key in items, reusing the cached object with the same name when
     * there is one. Returns null when the model or items is null. Cast failures propagate to
     * onCommand.
     */
    private List<XGDeviceProperty> convertAliProperties2XLinkProperties(SHThingModel model, JSONObject items, Map<String, XGDeviceProperty> properties) throws Exception {
        if (items == null || model == null) return null;
        // The first pass only performs the Integer casts for int32 and bool attributes, so a value
        // of another JSON type throws ClassCastException before the second pass touches any cached
        // property object.
        Iterator<String> checker = items.keys();
        while (checker.hasNext()) {
            String name = checker.next();
            Object value = items.getJSONObject(name).get("value");
            SHThingModelAttribute attr = model.getAttributeByAttributeField(name);
            if (attr != null && ("int32".equals(attr.type.type) || "bool".equals(attr.type.type)))
                ((Integer) value).intValue();
        }
        List<XGDeviceProperty> resultList = new ArrayList<>();
        Iterator<String> iterator = items.keys();
        while (iterator.hasNext()) {
            String name = iterator.next();
            JSONObject itemObj = items.getJSONObject(name);
            Object value = itemObj.get("value");
            XGDeviceProperty property = properties == null ? null : properties.get(name);
            // A name missing from the cache gets a fresh property built with
            // DataPointValueType.BOOL and two null arguments, whatever its type in the model.
            if (property == null)
                property = new XGDeviceProperty(null, DataPointValueType.BOOL, null);
            property.setName(name);
            SHThingModelAttribute attr = model.getAttributeByAttributeField(name);
            // Only int32 and bool attributes get a new value. For example, {"value":1} becomes
            // true on a bool attribute and 1 on an int32 attribute. Other types, and names missing
            // from the model, keep whatever value the property already held but are still added to
            // the result.
            if (attr != null && attr.type.type != null) {
                switch (attr.type.type) {
                    case "int32":
                        property.setValue((Integer) value);
                        break;
                    case "bool":
                        property.setValue(((Integer) value) != 0);
                        break;
                    default:
                        break;
                }
            }
            resultList.add(property);
        }
        return resultList;
    }
}
