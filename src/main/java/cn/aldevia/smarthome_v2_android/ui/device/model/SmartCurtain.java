/*
 * Models a curtain motor with one or two tracks, keeping an operation (open 1, close 0, pause 2)
 * and a position for each track. The constructor checks the product's thing model for operation
 * attributes to choose single or two-track, and setCurtainType then fixes which property names the
 * instance reads and writes. Single-track values share the inner fields, so the init, write and
 * reset methods map both the Curtain names and the InnerCurtain names onto the same two ints.
 * PROPERTY_FIRST_TRACK and PROPERTY_SECOND_TRACK are static and rewritten by every constructor,
 * and getCurtainTrackPropertiesWithNames builds its map from them.
 */
package cn.aldevia.smarthome_v2_android.ui.device.model;

import android.text.TextUtils;

import cn.aldevia.cache.device.ThingModelCacheManager;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.smarthome_v2_android.ui.scene.model.tml.SHThingModel;
import cn.aldevia.smarthome_v2_android.ui.scene.model.tml.SHThingModelAttribute;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * <p>description：智能窗帘设备类, 如单双轨窗帘<p>
 */

public class SmartCurtain extends AbsParticularDeviceModel{

    /**单轨窗帘*/
    public static final String TYPE_CURTAIN_SINGLE_TRACK = "type_curtain_single_track";
    /**双轨窗帘*/
    public static final String TYPE_CURTAIN_TWO_TRACK = "type_curtain_two_track";
    /**打开窗帘*/
    public static final int OPERATION_OPEN = 1;
    /**关闭窗帘*/
    public static final int OPERATION_CLOSE = 0;
    /**暂停窗帘*/
    public static final int OPERATION_PAUSE = 2;
    /**双轨默认第一轨名称*/
    public static final String FIRST_WAY_DEFAULT_NAME = "A路";
    /**双轨默认第二轨名称*/
    public static final String SECOND_WAY_DEFAULT_NAME = "B路";
    /**[双轨]内轨窗帘开合，已废弃*/
    @Deprecated
    public static final String PROPERTY_INNER_CURTAIN = "InnerCurtain";
    /**[双轨]内轨窗帘位置*/
    private static final String PROPERTY_INNER_CURTAIN_POSITION = "InnerCurtainPosition";
    /**[双轨]内轨窗帘动作，打开或关闭*/
    private static final String PROPERTY_INNER_CURTAIN_OPERATION = "InnerCurtainOperation";
    /**[双轨]外轨窗帘开合，已废弃*/
    @Deprecated
    public static final String PROPERTY_OUTER_CURTAIN = "OuterCurtain";
    /**[双轨]外轨窗帘位置*/
    private static final String PROPERTY_OUTER_CURTAIN_POSITION = "OuterCurtainPosition";
    /**[双轨]外轨窗帘动作，打开或关闭*/
    private static final String PROPERTY_OUTER_CURTAIN_OPERATION = "OuterCurtainOperation";
    /**[单轨]窗帘位置*/
    private static final String PROPERTY_CURTAIN_POSITION = "CurtainPosition";
    /**[单轨]窗帘动作，打开或关闭*/
    private static final String PROPERTY_CURTAIN_OPERATION = "CurtainOperation";

    /**双轨窗帘的所有属性*/
    private static final String[] ALL_PROPERTIES_TWO_TRACK = {
            PROPERTY_INNER_CURTAIN_OPERATION, PROPERTY_INNER_CURTAIN_POSITION,
            PROPERTY_OUTER_CURTAIN_OPERATION, PROPERTY_OUTER_CURTAIN_POSITION
    };
    /**单轨窗帘的所有属性*/
    private static final String[] ALL_PROPERTIES_SINGLE_TRACK = {
            PROPERTY_CURTAIN_OPERATION, PROPERTY_CURTAIN_POSITION
    };
    /**排在前面的属性，单轨为单轨属性，双轨为外轨属性*/
    public static String PROPERTY_FIRST_TRACK = PROPERTY_OUTER_CURTAIN_OPERATION;
    /**排在后面的属性，单轨为空，双轨为内轨属性*/
    public static String PROPERTY_SECOND_TRACK = PROPERTY_INNER_CURTAIN_OPERATION;
    /**单双轨窗帘*/
    private String curtainType;
    /**当前窗帘类型的所有属性*/
    private String[] curtainProperties;
    /**外轨操作*/
    private int outerOperation;
    /**外轨位置*/
    private int outerPosition;
    /**内轨操作。单轨时，此值为窗帘操作*/
    private int innerOperation;
    /**内轨位置。单轨时，此值为窗帘位置*/
    private int innerPosition;

    public SmartCurtain(SHBaseDevice shBaseDevice) {
        super(shBaseDevice);
        String thingModelCacheKey = shBaseDevice.getProductId();
        SHThingModel shThingModel = ThingModelCacheManager.getInstance().getThingCacheHelper().getSourceDataByKey(thingModelCacheKey);

        // Two-track is the default, and it stays when the thing model is not in the cache or
        // declares none of the three operation attributes.
        String type = TYPE_CURTAIN_TWO_TRACK;

        if (shThingModel != null) {
            //根据物模型中配置的属性，来判断是单轨，还是双轨窗帘
            SHThingModelAttribute innerAttr = shThingModel.getAttributeByAttributeField(PROPERTY_INNER_CURTAIN_OPERATION);
            SHThingModelAttribute outerAttr = shThingModel.getAttributeByAttributeField(PROPERTY_OUTER_CURTAIN_OPERATION);
            SHThingModelAttribute singleAttr = shThingModel.getAttributeByAttributeField(PROPERTY_CURTAIN_OPERATION);
            //默认为双轨；同时有内外轨属性则为双轨，否则有单轨属性则为单轨窗帘
            if (innerAttr != null && outerAttr != null) {
                // For example, a model with only CurtainOperation fails this first test and
                // becomes single-track. A model with both inner and outer operations is two-track
                // even if it also declares CurtainOperation.
                type = TYPE_CURTAIN_TWO_TRACK;
            } else if (singleAttr != null) {
                type = TYPE_CURTAIN_SINGLE_TRACK;
            }
        }

        // Must run in the constructor: it sets curtainProperties, which
        // setDevicePropertiesWithValue falls back on, and rewrites the static track names shared
        // by all instances.
        setCurtainType(type);
    }

    @Override
    public void initPropertyState(String thingModelCacheKey, XGDeviceProperty property) {
        // Each value is cast to int, so the property value must be an Integer. Names not listed
        // are ignored. Single-track names land in the inner fields, the same fields the
        // InnerCurtain names use.
        String key = property.getName();
        switch (key) {
            case PROPERTY_INNER_CURTAIN_POSITION:
                setInnerPosition((int) property.getValue());
                break;
            case PROPERTY_CURTAIN_POSITION:
                setInnerPosition((int)property.getValue());
                break;
            case PROPERTY_INNER_CURTAIN_OPERATION:
                setInnerOperation((int) property.getValue());
                break;
            case PROPERTY_CURTAIN_OPERATION:
                setInnerOperation((int) property.getValue());
                break;
            case PROPERTY_OUTER_CURTAIN_POSITION:
                setOuterPosition((int) property.getValue());
                break;
            case PROPERTY_OUTER_CURTAIN_OPERATION:
                setOuterOperation((int) property.getValue());
                break;
            default:
                break;
        }
    }

    @Override
    public void setDevicePropertiesWithValue(SHBaseDevice device, Map<String, Object> map, String[] propertyKey) {
        // A null key list means every property of this curtain's type, for example
        // CurtainOperation and CurtainPosition for a single-track curtain. Keys that are not
        // listed in the switch write nothing.
        if (propertyKey == null) {
            propertyKey = curtainProperties;
        }
        int len = propertyKey.length;
        String key;
        for (int i = 0; i < len; i++) {
            key = propertyKey[i];
            switch (key) {
                case PROPERTY_CURTAIN_POSITION:
                    map.put(PROPERTY_CURTAIN_POSITION, getInnerPosition());
                    break;
                case PROPERTY_CURTAIN_OPERATION:
                    map.put(PROPERTY_CURTAIN_OPERATION, getInnerOperation());
                    break;
                case PROPERTY_INNER_CURTAIN_POSITION:
                    map.put(PROPERTY_INNER_CURTAIN_POSITION, getInnerPosition());
                    break;
                case PROPERTY_INNER_CURTAIN_OPERATION:
                    map.put(PROPERTY_INNER_CURTAIN_OPERATION, getInnerOperation());
                    break;
                case PROPERTY_OUTER_CURTAIN_OPERATION:
                    map.put(PROPERTY_OUTER_CURTAIN_OPERATION, getOuterOperation());
                    break;
                case PROPERTY_OUTER_CURTAIN_POSITION:
                    map.put(PROPERTY_OUTER_CURTAIN_POSITION, getOuterPosition());
                    break;
            }
        }
    }



    @Override
    public void resetPropertiesAfterEndTransaction(Map<String, Object> originalPropertiesCache) {
        Object singleCurtainPosition = originalPropertiesCache.get(PROPERTY_CURTAIN_POSITION);
        Object singleCurtainOperation = originalPropertiesCache.get(PROPERTY_CURTAIN_OPERATION);
        // Single-track keys are applied first and inner keys after them. If a cache holds both
        // CurtainPosition and InnerCurtainPosition, the inner value wins, because both go to
        // innerPosition. Only Integer entries are restored; missing or other-typed entries leave
        // the field unchanged.
        if (singleCurtainPosition instanceof Integer) {
            setInnerPosition((int) singleCurtainPosition);
        }
        if (singleCurtainOperation instanceof Integer) {
            setInnerOperation((int)singleCurtainOperation);
        }

        Object outerCurtainPosition = originalPropertiesCache.get(PROPERTY_OUTER_CURTAIN_POSITION);
        Object outerCurtainOperation = originalPropertiesCache.get(PROPERTY_OUTER_CURTAIN_OPERATION);
        Object innerCurtainPosition = originalPropertiesCache.get(PROPERTY_INNER_CURTAIN_POSITION);
        Object innerCurtainOperation = originalPropertiesCache.get(PROPERTY_INNER_CURTAIN_OPERATION);

        if (outerCurtainPosition instanceof Integer) {
            setOuterPosition((int) outerCurtainPosition);
        }

        if (outerCurtainOperation instanceof Integer) {
            setOuterOperation((int)outerCurtainOperation);
        }

        if (innerCurtainPosition instanceof Integer) {
            setInnerPosition((int) innerCurtainPosition);
        }

        if (innerCurtainOperation instanceof Integer) {
            setInnerOperation((int)innerCurtainOperation);
        }
    }

    /**
     * 不同的窗帘轨道，返回的名称就不一样
     */
    public static Map<String, String> getCurtainTrackPropertiesWithNames(){
        // LinkedHashMap keeps the first track ahead of the second. For a single-track curtain the
        // second name is empty and skipped, so the map has one entry, CurtainOperation mapped to
        // the first-way name. Because the names are static, the result follows whichever curtain
        // was constructed last.
        Map<String, String> value = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(PROPERTY_FIRST_TRACK)) {
            value.put(PROPERTY_FIRST_TRACK, FIRST_WAY_DEFAULT_NAME);
        }
        if (!TextUtils.isEmpty(PROPERTY_SECOND_TRACK)) {
            value.put(PROPERTY_SECOND_TRACK, SECOND_WAY_DEFAULT_NAME);
        }

        return value;
    }

    public int getFirstTrackOperation() {
        // On two-track the first track is the outer rail; on single-track it is the only track,
        // held in the inner fields.
        if (isCurtainTwoTrack()) {
            return getOuterOperation();
        } else {
            return getInnerOperation();
        }
    }

    /**
     * The value goes to outerOperation on a two-track curtain and to innerOperation on a
     * single-track curtain.
     */
    public void setFirstTrackOperation(int outerOperation) {
        if (isCurtainTwoTrack()) {
            setOuterOperation(outerOperation);
        } else {
            setInnerOperation(outerOperation);
        }
    }

    public int getSecondTrackOperation() {
        if (isCurtainTwoTrack()) {
            return getInnerOperation();
        } else {
            // A single-track curtain has no second track, so 0 is returned, the same value as
            // OPERATION_CLOSE.
            return 0;
        }
    }

    public void setSecondTrackOperation(int operation){
        // Ignored on a single-track curtain, because writing innerOperation there would overwrite
        // the only track's operation.
        if (isCurtainTwoTrack()) {
            setInnerOperation(operation);
        }
    }

    /**
     * 双轨中，只要有任何一轨是打开的，则就是打开
     */
    public boolean isCurtainOn() {
        // Only OPERATION_OPEN counts as on; pause (2) and close (0) count as off. For example, a
        // two-track curtain with outer 1 and inner 2 gives true.
        if (isCurtainTwoTrack()) {
            return getInnerOperation() == OPERATION_OPEN
                    || getOuterOperation() == OPERATION_OPEN;
        } else {
            return getInnerOperation() == OPERATION_OPEN;
        }
    }

    private int getOuterOperation() {
        return outerOperation;
    }

    private void setOuterOperation(int outerOperation) {
        this.outerOperation = outerOperation;
    }

    private int getOuterPosition() {
        return outerPosition;
    }

    private void setOuterPosition(int outerPosition) {
        this.outerPosition = outerPosition;
    }

    private int getInnerOperation() {
        return innerOperation;
    }

    private void setInnerOperation(int innerOperation) {
        this.innerOperation = innerOperation;
    }

    private int getInnerPosition() {
        return innerPosition;
    }

    private void setInnerPosition(int innerPosition) {
        this.innerPosition = innerPosition;
    }

    public String getCurtainType() {
        return curtainType;
    }

    private void setCurtainType(String curtainType) {
        this.curtainType = curtainType;
        // Any type string other than the two-track constant selects the single-track property set
        // and clears the second track name.
        if (TextUtils.equals(curtainType, TYPE_CURTAIN_TWO_TRACK)) {
            curtainProperties = ALL_PROPERTIES_TWO_TRACK;
            PROPERTY_FIRST_TRACK = PROPERTY_OUTER_CURTAIN_OPERATION;
            PROPERTY_SECOND_TRACK = PROPERTY_INNER_CURTAIN_OPERATION;
        } else {
            curtainProperties = ALL_PROPERTIES_SINGLE_TRACK ;
            PROPERTY_FIRST_TRACK = PROPERTY_CURTAIN_OPERATION;
            //单轨的窗帘没有第二轨
            PROPERTY_SECOND_TRACK = "";
        }

    }

    private boolean isCurtainTwoTrack() {
        return TextUtils.equals(curtainType, TYPE_CURTAIN_TWO_TRACK);
    }

}
