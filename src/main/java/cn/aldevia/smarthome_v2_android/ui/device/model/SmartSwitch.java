/*
 * Models a smart switch with one to four on-off channels, holding each channel's state in a
 * boolean. The constructor counts channels from the product's cached thing model, while initData,
 * run earlier from the super constructor, fixes which key names channel one. Device reports come
 * in through initPropertyState. Writes go out by copying states into a cache map keyed by property
 * name, and resetPropertiesAfterEndTransaction copies them back from such a map. Keys for channels
 * two to four are read from the static fields, so any change to those fields changes which names
 * every instance matches.
 */
package cn.aldevia.smarthome_v2_android.ui.device.model;

import android.text.TextUtils;

import cn.aldevia.cache.device.ThingModelCacheManager;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.smarthome_v2_android.ui.scene.model.tml.SHThingModel;
import cn.aldevia.smarthome_v2_android.ui.scene.model.tml.SHThingModelAttribute;

import java.util.Map;

/**
 * 标准智能开关插座
 */

public class SmartSwitch extends AbsParticularDeviceModel {
    /**
     * Attribute names probed in the cached thing model to set the channel count and the
     * first-channel key.
     */
    private static final String PROPERTY_STANDARD_POWER_SWITCH = "PowerSwitch";
    private static final String PROPERTY_STANDARD_ONE_SWITCH = "PowerSwitch_1";
    private static final String PROPERTY_STANDARD_TWO_SWITCH = "PowerSwitch_2";
    private static final String PROPERTY_STANDARD_THREE_SWITCH = "PowerSwitch_3";
    private static final String PROPERTY_STANDARD_FOUR_SWITCH = "PowerSwitch_4";

    /**
     * Values of switchType; each switch over switchType handles only these four, so any other
     * value makes those switch statements do nothing.
     */
    public static final String TYPE_ONE_SWITCH = "TYPE_ONE_SWITCH";
    public static final String TYPE_TWO_SWITCH = "TYPE_TWO_SWITCH";
    public static final String TYPE_THREE_SWITCH = "TYPE_THREE_SWITCH";
    public static final String TYPE_FOUR_SWITCH = "TYPE_FOUR_SWITCH";
    /**
     * These are mutable and static. The constructor rewrites PROPERTY_FIRST_SWITCH, so it holds the
     * first-channel key of the last SmartSwitch built with a cached thing model; each instance keeps
     * its own key in firstSwitchKey, and writes channel one under it when asked for either key.
     */
    public static String PROPERTY_FIRST_SWITCH = "PowerSwitch_1";
    public static String PROPERTY_SECOND_SWITCH = "PowerSwitch_2";
    public static String PROPERTY_THIRD_SWITCH = "PowerSwitch_3";
    public static String PROPERTY_FOURTH_SWITCH = "PowerSwitch_4";

    /**
     * Channel states, one through four; channels beyond switchType's count are kept but ignored by
     * isAllOpen, setAllOpen and resetPropertiesAfterEndTransaction.
     */
    private boolean oneSwitchOn;
    private boolean twoSwitchOn;
    private boolean threeSwitchOn;
    private boolean fourthSwitchOn;
    // Set in initData during the super constructor, so it must have no initializer.
    private String firstSwitchKey;

    /**
     * 智能开关类型，一开，二开，三开，四开
     */
    private String switchType;

    /**
     * Derives the channel count from the cached thing model of the product id. Without a cached
     * model the type stays one switch, and PROPERTY_FIRST_SWITCH keeps whatever value it already
     * had (initData sets it).
     */
    public SmartSwitch(SHBaseDevice shDevice) {
        super(shDevice);
        String pid = shDevice.getProductId();
        SHThingModel tml = ThingModelCacheManager.getInstance().getThingCacheHelper().getSourceDataByKey(pid);
        String type = TYPE_ONE_SWITCH;
        if (tml != null) {
            // The highest channel found wins and channel one is never checked: a model with
            // PowerSwitch_1, PowerSwitch_2 and PowerSwitch_4 but no PowerSwitch_3 counts as four
            // switches, and a model with none of _2, _3 or _4 counts as one.
            SHThingModelAttribute fourthAttr = tml.getAttributeByAttributeField(PROPERTY_STANDARD_FOUR_SWITCH);
            SHThingModelAttribute threeAttr = tml.getAttributeByAttributeField(PROPERTY_STANDARD_THREE_SWITCH);
            if (fourthAttr != null) {
                type = TYPE_FOUR_SWITCH;
            } else if (threeAttr != null) {
                type = TYPE_THREE_SWITCH;
            } else {
                SHThingModelAttribute twoAttr = tml.getAttributeByAttributeField(PROPERTY_STANDARD_TWO_SWITCH);
                if (twoAttr != null) {
                    type = TYPE_TWO_SWITCH;
                } else {
                    type = TYPE_ONE_SWITCH;
                }
            }
        }
        setSwitchType(type);
    }

    /**
     * Runs in the super constructor before the cached properties load, so they are read with this
     * device's first-channel key.
     */
    @Override
    protected void initData(SHBaseDevice shDevice) {
        super.initData(shDevice);
        SHThingModel tml = ThingModelCacheManager.getInstance().getThingCacheHelper().getSourceDataByKey(shDevice.getProductId());
        if (tml != null) {
            // Chooses the key used for channel one. Every method below compares names against
            // firstSwitchKey, taken from PROPERTY_FIRST_SWITCH here, so this decides which
            // incoming name sets oneSwitchOn.
            SHThingModelAttribute oneSwitch = tml.getAttributeByAttributeField(PROPERTY_STANDARD_ONE_SWITCH);
            if (oneSwitch != null) {
                PROPERTY_FIRST_SWITCH = PROPERTY_STANDARD_ONE_SWITCH;
            } else {
                PROPERTY_FIRST_SWITCH = PROPERTY_STANDARD_POWER_SWITCH;
            }
        }
        firstSwitchKey = PROPERTY_FIRST_SWITCH;
    }

    @Override
    public void initPropertyState(String pid, XGDeviceProperty devProperty) {
        // Each reported property goes through the same name match as live updates; pid is not
        // used.
        updatePropertyWithName(devProperty);
    }

    @Override
    public void setDevicePropertiesWithValue(SHBaseDevice shDev, Map<String, Object> devCache, String[] properties) {
        // A null list means all channels of this type: a three-switch asks for firstSwitchKey,
        // PROPERTY_SECOND_SWITCH and PROPERTY_THIRD_SWITCH. A switchType outside the four
        // constants leaves the list null, and nothing is written.
        if (properties == null) {
            switch (switchType) {
                case TYPE_ONE_SWITCH:
                    properties = new String[] { firstSwitchKey };
                    break;
                case TYPE_TWO_SWITCH:
                    properties = new String[] { firstSwitchKey, PROPERTY_SECOND_SWITCH };
                    break;
                case TYPE_THREE_SWITCH:
                    properties = new String[] { firstSwitchKey, PROPERTY_SECOND_SWITCH, PROPERTY_THIRD_SWITCH };
                    break;
                case TYPE_FOUR_SWITCH:
                    properties = new String[] { firstSwitchKey, PROPERTY_SECOND_SWITCH, PROPERTY_THIRD_SWITCH, PROPERTY_FOURTH_SWITCH};
                    break;
            }
        }
        if (properties != null) {
            for (String property : properties) {
                // Either first-channel name writes under this instance's key: with firstSwitchKey
                // "PowerSwitch", a request for "PowerSwitch_1" stores oneSwitchOn under
                // "PowerSwitch". Names matching no channel are skipped.
                if (TextUtils.equals(property, firstSwitchKey) || TextUtils.equals(property, PROPERTY_FIRST_SWITCH)) {
                    devCache.put(firstSwitchKey, isOneSwitchOn());
                } else if (TextUtils.equals(property, PROPERTY_SECOND_SWITCH)) {
                    devCache.put(PROPERTY_SECOND_SWITCH, isTwoSwitchOn());
                } else if (TextUtils.equals(property, PROPERTY_THIRD_SWITCH)) {
                    devCache.put(PROPERTY_THIRD_SWITCH, isThreeSwitchOn());
                } else if (TextUtils.equals(property, PROPERTY_FOURTH_SWITCH)) {
                    devCache.put(PROPERTY_FOURTH_SWITCH, isFourthSwitchOn());
                }
            }
        }
    }

    @Override
    public void resetPropertiesAfterEndTransaction(Map<String, Object> originCache) {
        // Reads channel one by this instance's key, the same key setDevicePropertiesWithValue
        // writes under.
        Object oneSwitchObj = originCache.get(firstSwitchKey);
        Object twoSwitchObj = originCache.get(PROPERTY_SECOND_SWITCH);
        Object threeSwitchObj = originCache.get(PROPERTY_THIRD_SWITCH);
        Object fourSwitchObj = originCache.get(PROPERTY_FOURTH_SWITCH);
        // Restoring is all or nothing per type: for a two-switch whose cache lacks a Boolean for
        // channel two, channel one is not restored either. Values must be Boolean instances, so a
        // missing key or any other type leaves the states as they are.
        switch (switchType) {
            case TYPE_ONE_SWITCH:
                if (oneSwitchObj instanceof Boolean) {
                    setOneSwitchOn((boolean) oneSwitchObj);
                }
                break;
            case TYPE_TWO_SWITCH:
                if (oneSwitchObj instanceof Boolean && twoSwitchObj instanceof Boolean) {
                    setOneSwitchOn((boolean) oneSwitchObj);
                    setTwoSwitchOn((boolean) twoSwitchObj);
                }
                break;
            case TYPE_THREE_SWITCH:
                if (oneSwitchObj instanceof Boolean && twoSwitchObj instanceof Boolean && threeSwitchObj instanceof Boolean) {
                    setOneSwitchOn((boolean) oneSwitchObj);
                    setTwoSwitchOn((boolean) twoSwitchObj);
                    setThreeSwitchOn((boolean) threeSwitchObj);
                }
                break;
            case TYPE_FOUR_SWITCH:
                if (oneSwitchObj instanceof Boolean && twoSwitchObj instanceof Boolean
                        && threeSwitchObj instanceof Boolean && fourSwitchObj instanceof Boolean) {
                    setOneSwitchOn((boolean) oneSwitchObj);
                    setTwoSwitchOn((boolean) twoSwitchObj);
                    setThreeSwitchOn((boolean) threeSwitchObj);
                    setFourthSwitchOn((boolean) fourSwitchObj);
                }
                break;
        }
    }

    private void updatePropertyWithName(XGDeviceProperty property) {
        // Channel one matches only firstSwitchKey, not the static PROPERTY_FIRST_SWITCH. A matched
        // name must carry a non-null Boolean value, since the cast unboxes it; names matching no
        // channel are ignored.
        if (TextUtils.equals(property.getName(), firstSwitchKey)) {
            setOneSwitchOn((boolean) property.getValue());
        } else if (TextUtils.equals(property.getName(), PROPERTY_SECOND_SWITCH)) {
            setTwoSwitchOn((boolean) property.getValue());
        } else if (TextUtils.equals(property.getName(), PROPERTY_THIRD_SWITCH)) {
            setThreeSwitchOn((boolean) property.getValue());
        } else if (TextUtils.equals(property.getName(), PROPERTY_FOURTH_SWITCH)) {
            setFourthSwitchOn((boolean) property.getValue());
        }
    }

    public boolean getSwitchOn(String propertyName) {
        // Returns false for a null or empty name and for a name that matches no channel.
        boolean result = false;
        if (!TextUtils.isEmpty(propertyName)) {
            if (TextUtils.equals(propertyName, firstSwitchKey)) {
                result = oneSwitchOn;
            }else if (TextUtils.equals(propertyName, PROPERTY_SECOND_SWITCH)) {
                result = twoSwitchOn;
            }else if (TextUtils.equals(propertyName, PROPERTY_THIRD_SWITCH)) {
                result = threeSwitchOn;
            }else if (TextUtils.equals(propertyName, PROPERTY_FOURTH_SWITCH)) {
                result = fourthSwitchOn;
            }
        }
        return result;
    }

    /**
     * smartSwitch property
     */
    public boolean isOneSwitchOn() {
        return oneSwitchOn;
    }

    public void setOneSwitchOn(boolean oneSwitchOn) {
        this.oneSwitchOn = oneSwitchOn;
    }

    public boolean isTwoSwitchOn() {
        return twoSwitchOn;
    }

    public void setTwoSwitchOn(boolean twoSwitchOn) {
        this.twoSwitchOn = twoSwitchOn;
    }

    public boolean isThreeSwitchOn() {
        return threeSwitchOn;
    }

    public void setThreeSwitchOn(boolean threeSwitchOn) {
        this.threeSwitchOn = threeSwitchOn;
    }

    public boolean isFourthSwitchOn() {
        return fourthSwitchOn;
    }

    public void setFourthSwitchOn(boolean fourthSwitchOn) {
        this.fourthSwitchOn = fourthSwitchOn;
    }

    /**
     * 是否有任一路开启
     */
    public boolean isAllOpen() {
        // Only channels within the type count: a two-switch with only channel two on gives true,
        // while a one-switch with only channel three on gives false.
        boolean result = false;
        switch (switchType) {
            case TYPE_ONE_SWITCH:
                result = isOneSwitchOn();
                break;
            case TYPE_TWO_SWITCH:
                result = isOneSwitchOn() || isTwoSwitchOn();
                break;
            case TYPE_THREE_SWITCH:
                result = isOneSwitchOn() || isTwoSwitchOn() || isThreeSwitchOn();
                break;
            case TYPE_FOUR_SWITCH:
                result = isOneSwitchOn() || isTwoSwitchOn() || isThreeSwitchOn() || isFourthSwitchOn();
                break;
        }
        return result;
    }

    public void setAllOpen(boolean open) {
        // Sets only the channels the type has, so a one-switch leaves channels two to four
        // unchanged.
        switch (switchType) {
            case TYPE_ONE_SWITCH:
                setOneSwitchOn(open);
                break;
            case TYPE_TWO_SWITCH:
                setOneSwitchOn(open);
                setTwoSwitchOn(open);
                break;
            case TYPE_THREE_SWITCH:
                setOneSwitchOn(open);
                setTwoSwitchOn(open);
                setThreeSwitchOn(open);
                break;
            case TYPE_FOUR_SWITCH:
                setOneSwitchOn(open);
                setTwoSwitchOn(open);
                setThreeSwitchOn(open);
                setFourthSwitchOn(open);
                break;
        }
    }

    /**
     * A non-null value other than the four TYPE_ constants makes isAllOpen return false, makes
     * setAllOpen and the reset do nothing, and makes a null property request write nothing.
     */
    public void setSwitchType(String switchType) {
        this.switchType = switchType;
    }

    public String getSwitchType() {
        return switchType;
    }
}
