/*
 * Picks, for each product, which configured display rules apply, and then uses them to show a
 * device's current property values. processRule(productId) builds a RuleParseResult from the
 * product's major and minor rule lists, checks them against the product's thing model, and caches
 * the result in product2RulesMap. processRules then takes that result and reads the device's
 * cached properties. For each tier in turn, it finds a rule and matching state and passes an icon
 * or text to the IRuleParseListener. The singleton's cache map is the only shared state, and
 * clear() is the only way to empty it.
 */
package cn.aldevia.smarthome_v2_android.configs;

import android.graphics.Color;

import cn.aldevia.cache.device.DevicePropertiesCacheManager;
import cn.aldevia.cache.device.ThingModelCacheManager;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.CommonUtil;
import cn.aldevia.sdk.core.model.DataPointValueType;
import cn.aldevia.smarthome_v2_android.configs.entities.DeviceRuleConfig;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.ui.scene.model.tml.SHThingModel;
import cn.aldevia.smarthome_v2_android.ui.scene.model.tml.SHThingModelAttribute;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设备规则的解析
 * <p>
 * TODO： 清理策略如何做？？？
 */
public class RuleParseHelper {

    /**
     * Keyed by product id, filled only by processRule. A null result can be stored here, and get
     * cannot tell it from a missing key, so such products are parsed again on every call.
     */
    private final Map<String, RuleParseResult> product2RulesMap = new HashMap<>();

    /**
     * majorRule and minorRule are rules chosen in advance. The skip lists hold candidates that
     * processRules scans only when the matching chosen rule is null.
     */
    public static class RuleParseResult implements Serializable {
        public DeviceRuleConfig.Rules majorRule;    //优先级高的规则
        public final List<DeviceRuleConfig.Rules> skipMajorRules = new ArrayList<>();   //一些被跳过的高优先级规则配置

        public DeviceRuleConfig.Rules minorRule;                        //优先级低的规则，比如title
        public final List<DeviceRuleConfig.Rules> skipMinorRules = new ArrayList<>();   //一些被跳过的低优先级规则配置
    }

    /**
     * Callbacks through which processRules reports results. getStateIcon turns a state's icon tag
     * into an id that is then passed to setIcon.
     */
    public interface IRuleParseListener {

        int getStateIcon(String iconTag);
        void setIcon(SHBaseDevice xgDevice, DeviceRuleConfig.Rules rules, XGDeviceProperty property, String iconTag, int iconId);
        void setText(SHBaseDevice xgDevice, DeviceRuleConfig.Rules rules, XGDeviceProperty property, String value, Integer color);
    }

    /**
     * Scratch state for one tier's match. states stays null for "value" rules, so isValid checks
     * only rules and property.
     */
    private static class RuleApplyHolder{
        public DeviceRuleConfig.Rules rules;
        public XGDeviceProperty property;
        public DeviceRuleConfig.States states;

        void reset(){
            rules = null;
            property = null;
            states = null;
        }

        boolean isValid(){
            return rules != null && property != null;
        }
    }

    /**
     * Holder idiom: the instance is created when getInstance first touches Holder, and JVM class
     * initialisation makes this happen once.
     */
    private static class Holder {
        private static final RuleParseHelper sInstance = new RuleParseHelper();
    }

    public static RuleParseHelper getInstance() {
        return RuleParseHelper.Holder.sInstance;
    }

    /**
     * 肯定有用的数据才会被缓存，如果没有的数据会被跳过
     *
     * @param productId 产品Id
     * @return RuleParseResult
     */
    public RuleParseResult processRule(String productId) {
        RuleParseResult ruleParseResult = product2RulesMap.get(productId);
        if (ruleParseResult == null) {
            // The thing model may be null, and hasAttribute then treats every property id as
            // present.
            SHThingModel thingModel = ThingModelCacheManager.getInstance().getThingCacheHelper().getSourceDataByKey(productId);
            List<DeviceRuleConfig.Rules> majorRules = ProductConfigHelper.getInstance().getMajorRulesByProductId(productId);
            List<DeviceRuleConfig.Rules> minorRules = ProductConfigHelper.getInstance().getMinorRulesMapByProductId(productId);

            //处理重点类型规则
            if (majorRules != null && !majorRules.isEmpty()) {
                ruleParseResult = new RuleParseResult();
                DeviceRuleConfig.Rules rules;
                // Example: given [A with a skip value, B without one whose attribute exists, C
                // without one whose attribute is missing], the result is skipMajorRules=[A, C] and
                // majorRule=B, and the scan stops at C.
                for (int i = 0; i < majorRules.size(); i++) {
                    rules = majorRules.get(i);
                    if (rules.getSkipValue() != null) {
                        ruleParseResult.skipMajorRules.add(rules);
                    } else if (!hasAttribute(thingModel, rules.getPropertyId())) {
                        ruleParseResult.skipMajorRules.add(rules);
                        // The break ends the scan, so rules after the first one with a missing
                        // attribute are never looked at.
                        break;
                    } else {
                        // A later rule that qualifies overwrites an earlier one, so the last
                        // qualifying rule before any break wins.
                        ruleParseResult.majorRule = rules;
                    }
                }
            }

            //处理次要类型规则
            if (minorRules != null && !minorRules.isEmpty()) {
                if (ruleParseResult == null) {
                    ruleParseResult = new RuleParseResult();
                }

                DeviceRuleConfig.Rules rules2;
                for (int i = 0; i < minorRules.size(); i++) {
                    rules2 = minorRules.get(i);
                    // Unlike the major loop, here rules with no skip value go to the skip list.
                    // Only a rule with a skip value whose attribute exists can become minorRule.
                    if (rules2.getSkipValue() == null) {
                        ruleParseResult.skipMinorRules.add(rules2);
                    } else if (!hasAttribute(thingModel, rules2.getPropertyId())) {
                        ruleParseResult.skipMinorRules.add(rules2);
                        break;
                    } else {
                        ruleParseResult.minorRule = rules2;
                    }
                }
            }

            // Also runs when both lists are empty, storing null for the product.
            product2RulesMap.put(productId, ruleParseResult);
        }
        return ruleParseResult;
    }

    /**
     * 应用规则，将规则中的值更新到hodler中
     *
     * @param ruleParseResult 执行规则的结果
     * @param listener        处理属性值变化的监听
     * @return 当前始终为 false
     */
    public boolean processRules(RuleParseResult ruleParseResult, String deviceId, SHBaseDevice device, IRuleParseListener listener) {
        boolean isHandle = false;
        if(ruleParseResult != null) {
            // The entry's value maps property id to its latest cached property. A missing or empty
            // map means nothing can be shown, so the method returns early.
            final Map.Entry<String, Map<String, XGDeviceProperty>> result = DevicePropertiesCacheManager.getInstance().getDevicePropertiesCacheHelper().getSourceDataByKey(deviceId);
            if(result == null || result.getValue().isEmpty()){
                return false;
            }

            Map<String, XGDeviceProperty> propertyMap = result.getValue();
            final RuleApplyHolder holder = new RuleApplyHolder();

            //处理主要的规则
            holder.reset();
            // When a tier has a chosen rule, only that rule is tried, and a missing property just
            // leaves the holder empty. Otherwise the skip list is scanned for a hit.
            if (ruleParseResult.majorRule != null) {
                final XGDeviceProperty property = propertyMap.get(ruleParseResult.majorRule.getPropertyId());
                processRule4Property(holder, ruleParseResult.majorRule, property);
            } else {
                processRule4Properties(holder, ruleParseResult.skipMajorRules, propertyMap);
            }

            //设置值到View上
            if (holder.isValid()) {
                applyRule2Property(device, holder, holder.property, listener);
            }

            //处理次要的规则
            holder.reset();
            if (ruleParseResult.minorRule != null) {
                final XGDeviceProperty property = propertyMap.get(ruleParseResult.minorRule.getPropertyId());
                processRule4Property(holder, ruleParseResult.minorRule, property);
            } else {
                processRule4Properties(holder, ruleParseResult.skipMinorRules, propertyMap);
            }

            //设置值到View上
            if (holder.isValid()) {
                applyRule2Property(device, holder, holder.property, listener);
            }
        }
        return isHandle;
    }

    /**
     * Walks the rules in list order. Every hit overwrites the holder, so if the loop never breaks,
     * the last hit is the one applied.
     */
    private void processRule4Properties(RuleApplyHolder holder, List<DeviceRuleConfig.Rules> rulesList, Map<String, XGDeviceProperty> propertyMap) {
        for (DeviceRuleConfig.Rules rules : rulesList) {
            final XGDeviceProperty property = propertyMap.get(rules.getPropertyId());
            if (processRule4Property(holder, rules, property)) {
                //命中一个，则跳过剩余的
                if (rules.getSkipValue() == null || (holder.states != null && !rules.getSkipValue().contains(holder.states.getValue()))) {
                    break;
                }
            }
        }
    }

    /**
     * 计算传入的 rules 和 当前 property.value 是否匹配
     *
     * @param rules    当前配置的规则
     * @param property 当前规则匹配的属性
     * @return 命中后的规则和显示的属性值
     */
    private boolean processRule4Property(RuleApplyHolder holder, DeviceRuleConfig.Rules rules, XGDeviceProperty property) {
        boolean handle = false;

        // A null property returns false and leaves the holder as it was.
        if (property != null) {
            if ("icon".equals(rules.getShowType()) || "text".equals(rules.getShowType())) {
                final DeviceRuleConfig.States matchStates = getMatchStates(rules, property);
                if (matchStates != null) {
                    handle = true;
                    holder.property = property;
                    holder.rules = rules;
                    holder.states = matchStates;
                }
            } else if ("value".equals(rules.getShowType())) {
                handle = true;
                holder.rules = rules;
                holder.property = property;
                holder.states = null;
            }
        }

        return handle;
    }

    /**
     * 将配置的规则应用到属性上
     *
     * @param device             设备
     * @param holder             当前持有的规则和属性值
     * @param property           查找到的属性值
     * @param ruleParseListener  属性处理监听
     */
    private void applyRule2Property(SHBaseDevice device, RuleApplyHolder holder, XGDeviceProperty property, IRuleParseListener ruleParseListener) {
        if ("icon".equals(holder.rules.getShowType())) {
            if (holder.states != null) {
                int iconId = ruleParseListener.getStateIcon(holder.states.getIconTag());
                ruleParseListener.setIcon(device, holder.rules, property, holder.states.getIconTag(), iconId);
            }
        } else if ("text".equals(holder.rules.getShowType())) {
            if (holder.states != null) {
                // descColor must be a string that Color.parseColor accepts, or it throws
                // IllegalArgumentException.
                ruleParseListener.setText(device, holder.rules, property, holder.states.getDescState(), Color.parseColor(holder.states.getDescColor()));
            }
        } else if ("value".equals(holder.rules.getShowType())) {
            setRulesValue(device, holder.rules, property, ruleParseListener);
        }
    }

    private void setRulesValue(SHBaseDevice device, DeviceRuleConfig.Rules rules, XGDeviceProperty property, IRuleParseListener ruleParseListener) {
        // A null conversion result means nothing is shown for this property.
        String value = ProductConfigUtil.convertDataPointValue2String(property.getType(), property.getValue());
        if (value != null) {

            String symbol = null;
            SHThingModel thingModel = ThingModelCacheManager.getInstance().getThingCacheHelper().getSourceDataByKey(device.getProductId());
            if (thingModel != null) {
                // The unit symbol is looked up by the property's name, not by the rule's property
                // id.
                SHThingModelAttribute thingModelAttribute = thingModel.getAttributeByAttributeField(property.getName());
                symbol = thingModelAttribute != null ? thingModelAttribute.getSymbol() : null;
            }

            if (symbol != null) {
                // Example: a value "25" with symbol "%" becomes "25%". Text colour is passed as
                // null for value rules.
                value = value.concat(symbol);
            }
            ruleParseListener.setText(device, rules, property, value, null);
        }
    }

    /**
     * 获取命中的规则
     *
     * @param rules    当前匹配的规则
     * @param property 当前的属性
     */
    private DeviceRuleConfig.States getMatchStates(DeviceRuleConfig.Rules rules, XGDeviceProperty property) {
        //先将规则中的数据转换成目标属性具体的类型
        final DataPointValueType dataPointValueType = getDataPointType(rules.getType());

        // Returns the first state in list order that matches, so state order decides overlapping
        // ranges. rules.getStates() must not be null.
        for (DeviceRuleConfig.States states : rules.getStates()) {
            if (isStateMatch(states, property, dataPointValueType)) {
                return states;
            }
        }

        return null;
    }

    private boolean isStateMatch(DeviceRuleConfig.States states, XGDeviceProperty property, DataPointValueType dataPointValueType){
        boolean bHandle = false;
        // The rule's declared type must equal the property's type exactly. For example, a rule of
        // type "4" (INT) never matches a FLOAT property.
        if (dataPointValueType == property.getType()) {
            //将配置文件中的属性值，转换成指定的类型对象
            Object targetValue = ProductConfigUtil.convertString2DataPointValue(dataPointValueType, states.getValue());

            //对比当前值和规则值
            int compareResult = comparePropertyValue(dataPointValueType, property.getValue(), targetValue);
            // MIN_VALUE is the "not comparable" result from comparePropertyValue, and no operator
            // is tested against it.
            if (compareResult != Integer.MIN_VALUE) {
                bHandle = isNeedHandleState(compareResult, states.getCompare());
            }
        }
        return bHandle;
    }


    private boolean isNeedHandleState(int compareResult, String compareRules) {
        // Example: compareResult -3 with "<=" gives true, and with "=" gives false. An operator
        // not in this list never matches.
        return ("=".equals(compareRules) && compareResult == 0) || ("<".equals(compareRules) && compareResult < 0)
                || (">".equals(compareRules) && compareResult > 0) || ("<=".equals(compareRules) && compareResult <= 0)
                || (">=".equals(compareRules) && compareResult >= 0);
    }

    /**
     * 对比当前值和传入值
     *
     * @param dataPointValueType 数据类型
     * @param nowValue           当前值
     * @param targetValue        目标值
     * @return 比较结果
     */
    private int comparePropertyValue(DataPointValueType dataPointValueType, Object nowValue, Object targetValue) {
        // Stays MIN_VALUE for unequal BOOL values, unhandled types, or any failure inside the try.
        int value = Integer.MIN_VALUE;
        // A wrong cast, or a null being unboxed, throws here. The catch swallows it and the
        // sentinel is returned.
        try {
            switch (dataPointValueType) {
                case BOOL:
                    // BOOL supports only equality: equal gives 0, which matches "=", "<=" and
                    // ">=". Anything else gives MIN_VALUE and no match.
                    value = CommonUtil.isObjEquals(nowValue, targetValue) ? 0 : Integer.MIN_VALUE;
                    break;
                case BYTE:
                    // A byte difference lies in -255..255 and a short difference in -65535..65535,
                    // so plain subtraction cannot overflow an int.
                    value = (Byte) nowValue - (Byte) targetValue;
                    break;
                case SHORT:
                    value = (Short) nowValue - (Short) targetValue;
                    break;
                case INT:
                    value = Integer.compare((Integer) nowValue, (Integer) targetValue);
                    break;
                case FLOAT:
                    value = Float.compare((Float) nowValue, (Float) targetValue);
                    break;
                case STRING:
                    // String.valueOf turns a null into "null", so a null value is compared as that
                    // text instead of throwing.
                    value = String.valueOf(nowValue).compareTo(String.valueOf(targetValue));
                    break;
                case USHORT:
                    value = ByteUtil.unshortToInt((Short) nowValue) - ByteUtil.unshortToInt((Short) targetValue);
                    break;
                case UINT:
                    value = Long.compare(ByteUtil.unintToLong((Integer) nowValue), ByteUtil.unintToLong((Integer) targetValue));
                    break;
                case BYTE_ARRAY:
                    // Byte arrays are compared as hex strings in lexicographic order, not as
                    // numbers.
                    value = ByteUtil.bytesToHex((byte[]) nowValue).compareTo(ByteUtil.bytesToHex((byte[]) targetValue));
                    break;
            }
        } catch (Exception ignored) {
        }
        return value;
    }

    private DataPointValueType getDataPointType(String type) {
        // A null type makes this String switch throw a NullPointerException.
        switch (type) {
            case "1":
                return DataPointValueType.BOOL;
            case "2":
                return DataPointValueType.BYTE;
            case "3":
                return DataPointValueType.SHORT;
            case "4":
                return DataPointValueType.INT;
            case "5":
                return DataPointValueType.FLOAT;
            case "6":
                return DataPointValueType.STRING;
            case "7":
                return DataPointValueType.BYTE_ARRAY;
            case "8":
                return DataPointValueType.USHORT;
            case "9":
                return DataPointValueType.UINT;
        }
        // Any code outside "1".."9" falls back to BYTE.
        return DataPointValueType.BYTE;
    }

    /**
     * Drops every cached parse result, so the next processRule call for each product rebuilds from
     * the current config and thing model.
     */
    public void clear() {
        product2RulesMap.clear();
    }

    private boolean hasAttribute(SHThingModel thingModel, String propertyId) {
        boolean result = true;
        // With no thing model, the attribute counts as present. With a model, it must hold an
        // attribute whose field equals propertyId.
        if (thingModel != null) {
            SHThingModelAttribute thingModelAttribute = thingModel.getAttributeByAttributeField(propertyId);
            result = thingModelAttribute != null;
        }
        return result;
    }
}
