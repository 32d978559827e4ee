/*
 * Keeps one process-wide cache that the scene editor uses to decide which devices can still be
 * offered as triggers, limits and actions. For each of the three scene types, mAllTypeIdFieldMap
 * holds every field a device's thing model exposes, and mTypeIdFieldsMap holds the fields already
 * chosen in the scene. filterSceneConditionDevices fills the first map from thing models through
 * cacheDevicePropertiesByThingsModel, then keeps only devices that still have unchosen fields.
 * Separate sets track the scene ids referenced by enable and execute conditions and the devices
 * already used as perform actions. clear empties every map and set but keeps the three per-type
 * inner maps.
 */
package cn.aldevia.smarthome_v2_android.helper;

import cn.aldevia.cache.device.DeviceCacheManager;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.smarthome_v2_android.entity.scene.SceneConditionDisplay;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHDeviceAction;
import cn.aldevia.smarthome_v2_android.ui.scene.model.tml.SHThingModel;
import cn.aldevia.smarthome_v2_android.ui.scene.model.tml.SHThingModelAttribute;
import cn.aldevia.smarthome_v2_android.ui.scene.model.tml.SHThingModelEvent;
import cn.aldevia.smarthome_v2_android.ui.scene.model.tml.SHThingModelField;
import cn.aldevia.smarthome_v2_android.ui.scene.model.tml.SHThingModelService;
import cn.aldevia.smarthome_v2_android.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Function: 联动设备缓存管理器（单例）
 * 保存所有设备属性及场景中已选的属性
 */
public class SceneDeviceListHelper {
    /**
     * Keys of both outer maps; the constructor creates one inner map per key, and
     * cacheDevicePropertiesByThingsModel switches on them.
     */
    public static final String SCENE_TRIGGER = "sceneTrigger";
    public static final String SCENE_LIMIT = "sceneLimit";
    public static final String SCENE_ACTION = "sceneAction";
    /**
     * Devices already picked as perform actions, keyed by device id; filterPerformActionList hides
     * these ids.
     */
    private Map<String, SHBaseDevice> mPerformAction = new HashMap<>();
    // 分别为：触发/条件/执行 - 全部设备 - 设备属性列表
    public Map<String, Map<String, List<String>>> mAllTypeIdFieldMap = new HashMap<>();//设备所有属性列表
    /**
     * Per type, device id to the field names already selected; filterDevice compares its size with
     * the matching list in mAllTypeIdFieldMap.
     */
    public Map<String, Map<String, Set<String>>> mTypeIdFieldsMap = new HashMap<>();//场景中保存的属性列表
    /**
     * Scene ids referenced by scene-enable conditions, filled by saveSceneEnableCondition.
     */
    private Set<String> mEnableSceneIds = new HashSet<>();//根据场景使能条件获取
    /**
     * Scene ids referenced by scene-execute conditions, filled by saveSceneExecuteCondition.
     */
    private Set<String> mExecuteSceneIds = new HashSet<>();//根据执行条件场景获取

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and JVM class initialisation
     * ensures only one is created.
     */
    private static class SingletonHolder {
        private static final SceneDeviceListHelper INSTANCE = new SceneDeviceListHelper();
    }

    public static SceneDeviceListHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Pre-creating the inner maps means get(type) never returns null for the three known types;
     * clear depends on this.
     */
    private SceneDeviceListHelper() {
        mAllTypeIdFieldMap.put(SCENE_TRIGGER, new HashMap<String, List<String>>());
        mAllTypeIdFieldMap.put(SCENE_LIMIT, new HashMap<String, List<String>>());
        mAllTypeIdFieldMap.put(SCENE_ACTION, new HashMap<String, List<String>>());
        mTypeIdFieldsMap.put(SCENE_TRIGGER, new HashMap<String, Set<String>>());
        mTypeIdFieldsMap.put(SCENE_LIMIT, new HashMap<String, Set<String>>());
        mTypeIdFieldsMap.put(SCENE_ACTION, new HashMap<String, Set<String>>());
    }

    public void removePerformAction(SHBaseDevice device) {
        mPerformAction.remove(device.getDeviceId());
    }

    public void removePerformAction(String deviceId) {
        mPerformAction.remove(deviceId);
    }

    /**
     * Returns true only when a device with the same id was already stored, because put returns the
     * previous value; false on null or on the first save. The new object replaces the old one.
     */
    public boolean savePerformAction(SHBaseDevice baseDevice) {
        if (baseDevice == null) return false;
        return mPerformAction.put(baseDevice.getDeviceId(), baseDevice) != null;
    }

    public boolean getPerformAction(SHBaseDevice baseDevice) {
        if (baseDevice == null) return false;
        return mPerformAction.containsKey(baseDevice.getDeviceId());
    }

    /**
     * Replaces the set's contents instead of adding to them. Null entries and entries without an
     * exec action are skipped; for three conditions where one lacks an exec action, the set ends
     * with two ids, or one if both share an id.
     */
    public void saveSceneExecuteCondition(List<SceneConditionDisplay> sceneAction) {
        Set<String> sceneIds;
        if (getInstance().mExecuteSceneIds == null) {
            sceneIds = new HashSet<>();
            getInstance().mExecuteSceneIds = sceneIds;
        } else {
            sceneIds = getInstance().mExecuteSceneIds;
            sceneIds.clear();
        }
        for (SceneConditionDisplay condition : sceneAction) {
            if (condition == null || condition.getSceneExecAction() == null) continue;
            sceneIds.add(condition.getSceneExecAction().getSceneId());
        }
    }

    /**
     * Adds to the same set that saveSceneExecuteCondition rebuilds, so a later save drops ids
     * added here.
     */
    public void addSceneExecuteCondition(String sceneId) {
        getInstance().mExecuteSceneIds.add(sceneId);
    }

    public void removeSceneExecuteCondition(String sceneId) {
        getInstance().mExecuteSceneIds.remove(sceneId);
    }

    public boolean containSceneExecuteConditionScene(String sceneId) {
        return getInstance().mExecuteSceneIds.contains(sceneId);
    }

    /**
     * Same rebuild as saveSceneExecuteCondition, using each condition's enable action instead.
     */
    public void saveSceneEnableCondition(List<SceneConditionDisplay> sceneAction) {
        Set<String> sceneIds;
        if (getInstance().mEnableSceneIds == null) {
            sceneIds = new HashSet<>();
            getInstance().mEnableSceneIds = sceneIds;
        } else {
            sceneIds = getInstance().mEnableSceneIds;
            sceneIds.clear();
        }
        for (SceneConditionDisplay condition : sceneAction) {
            if (condition == null || condition.getSceneEnableAction() == null) continue;
            sceneIds.add(condition.getSceneEnableAction().getSceneId());
        }

    }

    public void addSceneEnableCondition(String sceneId) {
        getInstance().mEnableSceneIds.add(sceneId);
    }

    public void removeSceneEnableCondition(String sceneId) {
        getInstance().mEnableSceneIds.remove(sceneId);
    }

    public boolean containSceneEnableConditionScene(String sceneId) {
        return getInstance().mEnableSceneIds.contains(sceneId);
    }

    /**
     * With no perform actions, the control device list is returned as is; otherwise a new list
     * leaves out stored ids. Ids missing from the device cache are already dropped by
     * getDevicesFromIDs.
     */
    public List<SHBaseDevice> filterPerformActionList() {
        List<SHBaseDevice> controls = getDevicesFromIDs(DeviceCacheManager.getInstance()
                .getDeviceCacheHelper().getControlDeviceIds());
        if (mPerformAction.isEmpty()) return controls;
        List<SHBaseDevice> actionList = new ArrayList<>();
        for (SHBaseDevice baseDevice : controls) {
            String id = baseDevice.getDeviceId();
            if (!mPerformAction.containsKey(id)) {
                actionList.add(baseDevice);
            }
        }

        return actionList;
    }

    /**
     * Removes one field name from a device's selected set for the given type; does nothing when
     * the device has no set. sceneType must be one of the three keys, because the inner map is
     * used without a null check.
     */
    public void removeSelectedAction(String sceneType, String devId, String field) {
        Map<String, Set<String>> map = mTypeIdFieldsMap.get(sceneType);
        Set<String> fieldList = map.get(devId);
        if (fieldList == null) return;
        Iterator<String> iterator = fieldList.iterator();
        while (iterator.hasNext()) {
            String propertyName = iterator.next();
            if (propertyName.equals(field)) {
                iterator.remove();
                break;
            }
        }
    }

    /**
     * Marks each static property name of the device as selected for the type and merges it into
     * any existing set. Returns unchanged for an unknown type or null static properties;
     * baseDevice itself must be non-null, since its id is read first.
     */
    public void setSelectedAction(String sceneType, SHBaseDevice baseDevice) {
        Map<String, Set<String>> map = mTypeIdFieldsMap.get(sceneType);
        String deviceId = baseDevice.getDeviceId();
        if (map == null || baseDevice.getStaticProperties() == null) return;
        Set<String> fieldList = map.get(deviceId);
        if (fieldList == null) {
            fieldList = new HashSet<>();
        }
        for (XGDeviceProperty property : baseDevice.getStaticProperties()) {
            fieldList.add(property.getName());
        }
        map.put(deviceId, fieldList);
    }

    /**
     * Marks the fields of each action's device as selected, one setSelectedAction call per action.
     */
    public void setAutoSceneDeviceList(String sceneType, List<SHDeviceAction> autoSceneBean) {
        for (SHDeviceAction action : autoSceneBean) {
            setSelectedAction(sceneType, action.getDevice());
        }
    }

    /**
     * 查询设备可作为联动条件的设备
     */
    public List<SHBaseDevice> filterSceneConditionDevices(String sceneType) {
        // Capacity of the result: control plus sensor id counts, the most devices it can hold.
        int size = DeviceCacheManager.getInstance().getDeviceCacheHelper().getSensorDeviceIds().size() +
                DeviceCacheManager.getInstance().getDeviceCacheHelper().getControlDeviceIds().size();
        List<SHBaseDevice> actionList = new ArrayList<>(size);
        List<SHBaseDevice> controlDeviceIds = getDevicesFromIDs(DeviceCacheManager.getInstance().getDeviceCacheHelper().getControlDeviceIds());
        List<SHBaseDevice> sensorDeviceIds = getDevicesFromIDs(DeviceCacheManager.getInstance().getDeviceCacheHelper().getSensorDeviceIds());
        Map<String, List<String>> typeIdFieldMap = mAllTypeIdFieldMap.get(sceneType);
        // Field lists are built only while this type's map is empty, so they are built once per
        // type until clear empties it.
        if (typeIdFieldMap == null || typeIdFieldMap.isEmpty()) {
            for (SHBaseDevice baseDevice : controlDeviceIds) {
                cacheDevicePropertiesByThingsModel(baseDevice, sceneType);
            }
            for (SHBaseDevice baseDevice : sensorDeviceIds) {
                cacheDevicePropertiesByThingsModel(baseDevice, sceneType);
            }
        }
        // Control devices are filtered first and sensors second, which sets the order of the
        // result.
        filterDevice(controlDeviceIds, actionList, sceneType);
        filterDevice(sensorDeviceIds, actionList, sceneType);
        return actionList;
    }

    /**
     * A device is kept when it has no known field list (missing or empty), has no selected entry,
     * or its selected count differs from its field count. With fields [a,b,c], selected {a,b}
     * keeps it; selected {a,b,c} drops it. The first parameter also receives sensor devices.
     */
    private void filterDevice(List<SHBaseDevice> controlDeviceIds, List<SHBaseDevice> actionList, String sceneType) {
        for (SHBaseDevice baseDevice : controlDeviceIds) {
            String deviceId = baseDevice.getDeviceId();
            List<String> fieldList = mAllTypeIdFieldMap.get(sceneType).get(deviceId);
            Map<String, Set<String>> fieldIdMap = mTypeIdFieldsMap.get(sceneType);
            if (fieldList == null || fieldList.isEmpty() || !fieldIdMap.containsKey(deviceId)) {
                actionList.add(baseDevice);
                continue;
            }
            // Only the sizes are compared; the names themselves are not matched between the two
            // collections.
            if (fieldList.size() != fieldIdMap.get(deviceId).size()) {
                actionList.add(baseDevice);
            }
        }
    }

    /**
     * Builds the device's full field list for the type from its thing model and stores it in
     * mAllTypeIdFieldMap. It also makes sure a selected set exists, so filterDevice treats the
     * device as having a recorded entry. When the model has no matching event, attributes or
     * service, it returns before storing anything, and filterDevice then keeps the device.
     */
    public void cacheDevicePropertiesByThingsModel(SHBaseDevice baseDevice, String type) {
        Map<String, List<String>> allIdField = mAllTypeIdFieldMap.get(type);
        Map<String, Set<String>> idField = mTypeIdFieldsMap.get(type);

        List<String> allField = new ArrayList<>();
        switch (type) {
            case SCENE_TRIGGER:
                SHThingModelEvent event = getModelEvent(baseDevice);
                if (event == null || event.getExtras() == null) return;
                for (SHThingModelField field : event.getExtras()) {
                    // A field counts unless "isDp" is explicitly false; a missing flag is treated
                    // as true.
                    Object isDpObj = field.getExtend().get("isDp");
                    if (isDpObj == null || (boolean) isDpObj) {
                        allField.add(field.getField());
                    }
                }
                break;
            case SCENE_LIMIT:
                List<SHThingModelAttribute> attributes = getModelAttributes(baseDevice);
                if (attributes == null || attributes.isEmpty()) return;
                for (SHThingModelAttribute attr : attributes) {
                    allField.add(attr.getField());
                }
                break;
            case SCENE_ACTION:
                SHThingModelService service = getModelService(baseDevice);
                if (service == null) return;
                for (SHThingModelField field : service.getInputs()) {
                    allField.add(field.getField());
                }
                break;
        }
        // Overwrites any earlier list; it can be empty, for example when an event has an empty
        // extras list.
        allIdField.put(baseDevice.getDeviceId(), allField);
        String deviceId = baseDevice.getDeviceId();
        // An existing selection is kept, not reset; a new set is sized to the field count.
        Set<String> fieldsList = idField.get(deviceId);
        if (fieldsList == null) {
            fieldsList = new HashSet<>(allField.size());
        }
        idField.put(deviceId, fieldsList);
    }

    /**
     * 根据物模型获取Event
     */
    public SHThingModelEvent getModelEvent(SHBaseDevice baseDevice) {
        // Null when no model is found or it has no events; otherwise the attribute-sync event, if
        // any.
        SHThingModel model = SceneConditionConvert.getDeviceModel(baseDevice);
        if (model != null && model.getEvents() != null) {
            return getAttributeSyncEvent(model.getEvents());
        }
        return null;
    }

    /**
     * Returns the first event whose id is "device_attribute_sync_event", or null when there is
     * none.
     */
    private SHThingModelEvent getAttributeSyncEvent(List<SHThingModelEvent> events) {
        if (events != null) {
            for (SHThingModelEvent event : events) {
                if ("device_attribute_sync_event".equals(event.getEvent())) {
                    return event;
                }
            }
        }
        return null;
    }

    /**
     * 根据物模型获取attributes
     */
    public List<SHThingModelAttribute> getModelAttributes(SHBaseDevice baseDevice) {
        // Returns the model's attribute list itself, not a copy; null when there is no model or no
        // attributes.
        SHThingModel model = SceneConditionConvert.getDeviceModel(baseDevice);
        if (model != null && model.getAttributes() != null) {
            return model.getAttributes();
        }
        return null;
    }

    public SHThingModelService getModelService(SHBaseDevice baseDevice) {
        SHThingModel model = SceneConditionConvert.getDeviceModel(baseDevice);
        if (model != null && model.getServices() != null) {
            return getAttributeSetService(model.getServices());
        }
        return null;
    }

    /**
     * Returns the first service whose id equals DeviceUtil.getDeviceAttributeSet(), or null.
     */
    private SHThingModelService getAttributeSetService(List<SHThingModelService> services) {
        if (services != null) {
            for (SHThingModelService service : services) {
                if (DeviceUtil.getDeviceAttributeSet().equals(service.getService())) {
                    return service;
                }
            }
        }
        return null;
    }

    /**
     * 根据设备ID列表从缓存获取设备，跳过缓存中不存在的设备
     */
    private List<SHBaseDevice> getDevicesFromIDs(Collection<String> devIds) {
        // The result keeps the order of devIds; ids not found in the device cache are skipped, so
        // it may be shorter.
        List<SHBaseDevice> devices = new ArrayList<>(devIds.size());
        for (String devId : devIds) {
            SHBaseDevice dev = DeviceCacheManager.getInstance().getDeviceCacheHelper().getSourceDataByKey(devId);
            if (dev != null) {
                devices.add(dev);
            }
        }
        return devices;
    }

    /**
     * Inner maps are emptied, not removed, so the constructor's per-type entries still exist
     * afterwards.
     */
    public void clear() {
        mTypeIdFieldsMap.get(SCENE_TRIGGER).clear();
        mTypeIdFieldsMap.get(SCENE_LIMIT).clear();
        mTypeIdFieldsMap.get(SCENE_ACTION).clear();

        mAllTypeIdFieldMap.get(SCENE_TRIGGER).clear();
        mAllTypeIdFieldMap.get(SCENE_LIMIT).clear();
        mAllTypeIdFieldMap.get(SCENE_ACTION).clear();

        mEnableSceneIds.clear();
        mExecuteSceneIds.clear();
        mPerformAction.clear();
    }
}
