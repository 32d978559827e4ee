/*
 * Converts trigger rules between the SDK's model objects and the binary TLV frames exchanged with
 * the gateway, in both directions. When encoding, each condition or action is dispatched on its
 * numeric type code to a private builder that fills the matching frame model. That model is
 * serialized with ModelActionManager and parsed back as a generic TLVFrameNewPacket, so the lists
 * in a TriggerFrame hold packets of one class. When decoding, each packet's packetType chooses a
 * frame class; the packet is serialized again, parsed into that class and copied into a fresh
 * model object. The JSON helpers choose model classes with the same type numbers, and every method
 * is static with no shared fields.
 */
package cn.aldevia.sdk.core.java.util;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.CommonUtil;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.json.JSONException;
import cn.aldevia.sdk.common.json.JSONObject;
import cn.aldevia.sdk.core.constant.GatewayConstant;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVFrameNewPacket;
import cn.aldevia.sdk.core.java.model.gateway.DeviceIdentifier;
import cn.aldevia.sdk.core.java.model.gateway.PidDataPointFrame;
import cn.aldevia.sdk.core.java.model.gateway.TriggerCategoryAction;
import cn.aldevia.sdk.core.java.model.gateway.TriggerDataPointAction;
import cn.aldevia.sdk.core.java.model.gateway.TriggerDateCondition;
import cn.aldevia.sdk.core.java.model.gateway.TriggerDateRangeCondition;
import cn.aldevia.sdk.core.java.model.gateway.TriggerDelayCondition;
import cn.aldevia.sdk.core.java.model.gateway.TriggerDelayRangeCondition;
import cn.aldevia.sdk.core.java.model.gateway.TriggerDelayTriggerCondition;
import cn.aldevia.sdk.core.java.model.gateway.TriggerFrame;
import cn.aldevia.sdk.core.java.model.gateway.TriggerLinkageAction;
import cn.aldevia.sdk.core.java.model.gateway.TriggerLinkageCondition;
import cn.aldevia.sdk.core.java.model.gateway.TriggerRepeatCondition;
import cn.aldevia.sdk.core.model.XLinkDataPoint;
import cn.aldevia.sdk.core.model.XLinkDateCondition;
import cn.aldevia.sdk.core.model.XLinkDateRangeCondition;
import cn.aldevia.sdk.core.model.XLinkDelayCondition;
import cn.aldevia.sdk.core.model.XLinkDelayRangeCondition;
import cn.aldevia.sdk.core.model.XLinkDelayTriggerCondition;
import cn.aldevia.sdk.core.model.XLinkLinkageCondition;
import cn.aldevia.sdk.core.model.XLinkModelHelper;
import cn.aldevia.sdk.core.model.XLinkRepeatCondition;
import cn.aldevia.sdk.core.model.XLinkTrigger;
import cn.aldevia.sdk.core.model.XLinkTriggerAction;
import cn.aldevia.sdk.core.model.XLinkTriggerCategoryAction;
import cn.aldevia.sdk.core.model.XLinkTriggerCondition;
import cn.aldevia.sdk.core.model.XLinkTriggerDataPointAction;
import cn.aldevia.sdk.core.model.XLinkTriggerLinkageAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Stateless holder of static converters. The numeric type codes in every switch below must agree
 * across the JSON parsers, the encoders and the decoders, or an object will encode under one kind
 * and decode as another.
 */
public class XLinkTriggerUtil {

    /**
     * Produces the full JSON of the data point and keeps only the fields listed in
     * GatewayConstant.DATAPOINT_KEEP_FIELDS. A null argument raises IllegalArgumentException and a
     * null filter result raises IllegalStateException, so callers get either a non-null object or
     * an exception, never null.
     */
    public static JSONObject convertDp2SimpleJsonObject(XLinkDataPoint dp) {
        if (dp == null) {
            throw new IllegalArgumentException("dp == null");
        }
        JSONObject result = CommonUtil.filterJsonObjectWithKeepFields(dp.toJsonObj(),
                GatewayConstant.DATAPOINT_KEEP_FIELDS, false);
        if (result == null) {
            throw new IllegalStateException("result == null");
        }
        return result;
    }

    /**
     * Anything that is not a JSONObject, including null, yields null, because
     * Class.isInstance(null) is false. Codes 3, 2 and 1 select the linkage, category and
     * data-point action classes, the same codes actionsToOptionFrames switches on. Any other code
     * yields null. Unlike parseConditionJson, nothing is caught here, so an exception from reading
     * "type" or building the model reaches the caller.
     */
    public static XLinkTriggerAction parseActionJson(Object jsonObj) {
        if (!JSONObject.class.isInstance(jsonObj)) {
            return null;
        }
        JSONObject actionJson = (JSONObject)jsonObj;
        int actionType = actionJson.getInt("type");
        switch (actionType) {
            case 3:
                // The object is turned back into text because the model helper builds the chosen
                // class from a JSON string; for example {"type":3,...} becomes an
                // XLinkTriggerLinkageAction.
                return XLinkModelHelper.createModelFromJsonNullDefault(XLinkTriggerLinkageAction.class, jsonObj.toString());
            case 2:
                return XLinkModelHelper.createModelFromJsonNullDefault(XLinkTriggerCategoryAction.class, jsonObj.toString());
            case 1:
                return XLinkModelHelper.createModelFromJsonNullDefault(XLinkTriggerDataPointAction.class, jsonObj.toString());
        }
        return null;
    }

    /**
     * Codes 1 to 7 select the delay, repeat, delay-range, linkage, date, date-range and
     * delay-trigger classes, in the same order the encoder and decoder use.
     * IllegalArgumentException, JSONException and ClassCastException are all mapped to null, so a
     * malformed condition reads the same as an unknown one.
     */
    public static XLinkTriggerCondition parseConditionJson(Object jsonObj) {
        if (!JSONObject.class.isInstance(jsonObj)) {
            return null;
        }
        try {
            JSONObject conditionJson = (JSONObject)jsonObj;
            int conditionType = conditionJson.getInt("type");
            XLinkTriggerCondition condition = null;
            switch (conditionType) {
                // Case 1 assigns and breaks instead of returning, which ends at the same final
                // return; an unmatched code leaves condition null.
                case 1:
                    condition = XLinkModelHelper.createModelFromJsonNullDefault(XLinkDelayCondition.class, jsonObj.toString());
                    break;
                case 2:
                    return XLinkModelHelper.createModelFromJsonNullDefault(XLinkRepeatCondition.class, jsonObj.toString());
                case 3:
                    return XLinkModelHelper.createModelFromJsonNullDefault(XLinkDelayRangeCondition.class, jsonObj.toString());
                case 4:
                    return XLinkModelHelper.createModelFromJsonNullDefault(XLinkLinkageCondition.class, jsonObj.toString());
                case 5:
                    return XLinkModelHelper.createModelFromJsonNullDefault(XLinkDateCondition.class, jsonObj.toString());
                case 6:
                    return XLinkModelHelper.createModelFromJsonNullDefault(XLinkDateRangeCondition.class, jsonObj.toString());
                case 7:
                    return XLinkModelHelper.createModelFromJsonNullDefault(XLinkDelayTriggerCondition.class, jsonObj.toString());
            }
            return condition;
        }
        catch (IllegalArgumentException | JSONException | ClassCastException ignored) {
            return null;
        }
    }

    /**
     * Builds the frame for a new trigger, so no trigger id is set, unlike
     * triggerToTriggerEditFrame. The enable flag becomes byte 1 or 0 and the name is converted to
     * bytes by StringUtil. Any exception from the nested builders, such as a ClassCastException
     * when a type code disagrees with the object's class, is swallowed, and null is returned.
     * Callers must treat null as failure.
     */
    public static TriggerFrame triggerToTriggerFrame(XLinkTrigger trigger) {
        if (trigger == null) {
            return null;
        }
        try {
            // Both lists are encoded before the frame is built, so a failure in either list
            // abandons the whole frame rather than producing a partial one.
            List<TLVFrameNewPacket> conditionFrames = conditionsToOptionFrames(trigger.getConditions());
            List<TLVFrameNewPacket> actionFrames = actionsToOptionFrames(trigger.getActions());
            return new TriggerFrame()
                    .setActions(actionFrames)
                    .setConditions(conditionFrames)
                    .setEnable((byte) (trigger.isEnable() ? 1 : 0))
                    .setExtendData(trigger.getExtendData())
                    .setName(StringUtil.getBytes(trigger.getName()));
        }
        catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Matches triggerToTriggerFrame except that it also carries trigger.getId(), which tells the
     * receiver which existing trigger to replace. Keep the two builders in step when adding
     * fields.
     */
    public static TriggerFrame triggerToTriggerEditFrame(XLinkTrigger trigger) {
        if (trigger == null) {
            return null;
        }
        try {
            List<TLVFrameNewPacket> conditionFrames = conditionsToOptionFrames(trigger.getConditions());
            List<TLVFrameNewPacket> actionFrames = actionsToOptionFrames(trigger.getActions());
            return new TriggerFrame()
                    .setTriggerId(trigger.getId())
                    .setActions(actionFrames)
                    .setConditions(conditionFrames)
                    .setEnable((byte) (trigger.isEnable() ? 1 : 0))
                    .setExtendData(trigger.getExtendData())
                    .setName(StringUtil.getBytes(trigger.getName()));
        }
        catch (Exception ignored) {
            return null;
        }
    }

    /**
     * A null list yields Collections.emptyList(), which is immutable. A conversion failure prints
     * the stack trace and yields null. Callers must therefore tell null (failed) apart from empty
     * (nothing to send).
     */
    public static List<TLVFrameNewPacket> packetActionFrames(List<XLinkTriggerAction> actionList) {
        if (actionList == null) {
            return Collections.emptyList();
        }
        try {
            return actionsToOptionFrames(actionList);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same contract as packetActionFrames: null input gives an empty immutable list, and a failure
     * gives null after the stack trace is printed.
     */
    public static List<TLVFrameNewPacket> packetConditionFrames(List<XLinkTriggerCondition> conditionList) {
        if (conditionList == null) {
            return Collections.emptyList();
        }
        try {
            return conditionsToOptionFrames(conditionList);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The moment is narrowed by an int cast, so only the low 32 bits survive if getWhen returns a
     * wider type. Like every builder here, it stamps the condition type as a byte. That byte is
     * the value conditionsToOptionFrames has just switched on, so the frame's type always matches
     * the case that built it.
     */
    private static TriggerDateCondition parseDateCondition(XLinkDateCondition condition) {
        if (condition == null) {
            throw new IllegalArgumentException("condition == null");
        }
        TriggerDateCondition result = new TriggerDateCondition();
        result.setWhen((int) condition.getWhen())
                .setConditionType((byte) condition.getConditionType());
        return result;
    }

    /**
     * Left and right values are packed into one payload in that order.
     * parseTriggerLinkageCondition depends on this, reading point 0 as left and point 1 as right.
     * The MAC hex string is turned into raw bytes. The pid uses String.getBytes with the platform
     * default charset, and a null pid throws NullPointerException, which triggerToTriggerFrame
     * turns into a null frame.
     */
    private static TriggerLinkageCondition parseLinkageCondition(XLinkLinkageCondition condition) {
        if (condition == null) {
            throw new IllegalArgumentException("condition == null");
        }
        List<XLinkDataPoint> dataPoints = CommonUtil.toList(condition.getLeftValue(), condition.getRightValue());
        byte[] payload = XLinkDataPoint.packetDataPoints(dataPoints);
        TriggerLinkageCondition result = new TriggerLinkageCondition()
                .setCompareMethod(condition.getCompareMethod())
                .setDeviceIdFrame(new DeviceIdentifier()
                        .setMac(ByteUtil.hexToBytes(condition.getDeviceMac()))
                        .setPid(condition.getDevicePid().getBytes())
                )
                .setPayload(payload)
                .setConditionType((byte) condition.getConditionType());
        if (result == null) {
            throw new IllegalStateException("result == null");
        }
        return result;
    }

    /**
     * Both bounds are converted from the condition's own TimeUnit to seconds, so the frame always
     * holds seconds. For example, from=2 and to=5 in MINUTES become 120 and 300. The decoder
     * rebuilds the condition in TimeUnit.SECONDS, so a round trip keeps the durations but changes
     * the unit. toSeconds saturates at Long.MAX_VALUE before the int cast.
     */
    private static TriggerDelayRangeCondition parseTimeRangeCondition(XLinkDelayRangeCondition condition) {
        if (condition == null) {
            throw new IllegalArgumentException("condition == null");
        }
        TriggerDelayRangeCondition result = new TriggerDelayRangeCondition()
                .setFrom((int) condition.getTimeUnit().toSeconds(condition.getFrom()))
                .setTo((int) condition.getTimeUnit().toSeconds(condition.getTo()))
                .setConditionType((byte) condition.getConditionType());
        if (result == null) {
            throw new IllegalStateException("result == null");
        }
        return result;
    }

    /**
     * The repeat type is narrowed to a byte and the repeat value is copied unchanged. The decoder
     * passes them back in value-then-type order to the XLinkRepeatCondition constructor.
     */
    private static TriggerRepeatCondition parseRepeatCondition(XLinkRepeatCondition condition) {
        if (condition == null) {
            throw new IllegalArgumentException("condition == null");
        }
        TriggerRepeatCondition result = new TriggerRepeatCondition()
                .setRepeatType((byte) condition.getRepeatType())
                .setRepeatValue(condition.getRepeatValue())
                .setConditionType((byte) condition.getConditionType());
        if (result == null) {
            throw new IllegalStateException("result == null");
        }
        return result;
    }

    /**
     * The delay is converted to whole seconds, and TimeUnit.toSeconds truncates. For example, 1500
     * in MILLISECONDS becomes 1, so sub-second parts are lost and never come back on decode.
     */
    private static TriggerDelayCondition parseDelayCondition(XLinkDelayCondition condition) {
        if (condition == null) {
            throw new IllegalArgumentException("condition == null");
        }
        TriggerDelayCondition result = new TriggerDelayCondition()
                .setDelay((int) condition.getTimeUnit().toSeconds(condition.getDelay()))
                .setConditionType((byte) condition.getConditionType());
        if (result == null) {
            throw new IllegalStateException("result == null");
        }
        return result;
    }

    /**
     * Unlike the delay range, from and to are copied without any unit conversion, so the frame
     * carries whatever values the model holds.
     */
    private static TriggerDateRangeCondition parseDateRangeCondition(XLinkDateRangeCondition condition) {
        if (condition == null) {
            throw new IllegalArgumentException("condition == null");
        }
        TriggerDateRangeCondition result = new TriggerDateRangeCondition()
                .setFrom(condition.getFrom())
                .setTo(condition.getTo())
                .setConditionType((byte) condition.getConditionType());
        if (result == null) {
            throw new IllegalStateException("result == null");
        }
        return result;
    }

    /**
     * Copies the delay and the last trigger time without unit conversion. This overload takes the
     * model object; the decoder with the same name takes a TLVFrameNewPacket, and Java picks
     * between them by argument type.
     */
    private static TriggerDelayTriggerCondition parseTriggerDelayTriggerCondition(XLinkDelayTriggerCondition condition) {
        if (condition == null) {
            throw new IllegalArgumentException("condition == null");
        }
        TriggerDelayTriggerCondition result = new TriggerDelayTriggerCondition()
                .setDelay(condition.getDelay())
                .setLastTriggerTime(condition.getLastTriggerTime())
                .setConditionType((byte) condition.getConditionType());
        if (result == null) {
            throw new IllegalStateException("result == null");
        }
        return result;
    }

    // Each condition is serialized to its frame model, then re-read as a generic TLV packet
    private static List<TLVFrameNewPacket>conditionsToOptionFrames(List<XLinkTriggerCondition> conditionList) {
        // Output order follows input order. Null entries and codes outside 1 to 7 are skipped
        // silently, so the result can be shorter than the input and never contains null from those
        // cases.
        List<TLVFrameNewPacket> optionList = new ArrayList<>();
        if (conditionList != null) {
            for (XLinkTriggerCondition condition : conditionList) {
                if (condition != null) {
                    byte[] data = null;
                    // Each case casts to the subclass the code names. A condition whose code does
                    // not match its class throws ClassCastException, which propagates to the
                    // caller because this method catches nothing.
                    byte conditionType = (byte) condition.getConditionType();
                    switch (conditionType) {
                        case 1: {
                            TriggerDelayCondition frame = parseDelayCondition((XLinkDelayCondition) condition);
                            data = ModelActionManager.packetModel2Bytes(frame);
                            break;
                        }
                        case 2: {
                            TriggerRepeatCondition frame = parseRepeatCondition((XLinkRepeatCondition) condition);
                            data = ModelActionManager.packetModel2Bytes(frame);
                            break;
                        }
                        case 3: {
                            TriggerDelayRangeCondition frame = parseTimeRangeCondition((XLinkDelayRangeCondition) condition);
                            data = ModelActionManager.packetModel2Bytes(frame);
                            break;
                        }
                        case 4: {
                            TriggerLinkageCondition frame = parseLinkageCondition((XLinkLinkageCondition) condition);
                            data = ModelActionManager.packetModel2Bytes(frame);
                            break;
                        }
                        case 5: {
                            TriggerDateCondition frame = parseDateCondition((XLinkDateCondition) condition);
                            data = ModelActionManager.packetModel2Bytes(frame);
                            break;
                        }
                        case 6: {
                            TriggerDateRangeCondition frame = parseDateRangeCondition((XLinkDateRangeCondition) condition);
                            data = ModelActionManager.packetModel2Bytes(frame);
                            break;
                        }
                        case 7: {
                            TriggerDelayTriggerCondition frame = parseTriggerDelayTriggerCondition((XLinkDelayTriggerCondition) condition);
                            data = ModelActionManager.packetModel2Bytes(frame);
                            break;
                        }
                    }
                    if (data != null) {
                        // Re-parsing the typed frame's bytes as TLVFrameNewPacket makes every
                        // entry the same generic packet. The decoder later reads packetType from
                        // it to recover the kind.
                        TLVFrameNewPacket optionFrame = ModelActionManager.parseBytes(TLVFrameNewPacket.class, data);
                        optionList.add(optionFrame);
                    }
                }
            }
        }
        return optionList;
    }

    /**
     * Reverses conditionsToOptionFrames: packetType picks a typed parser. A null list yields an
     * empty list. A null element throws NullPointerException when packetType is read. Unknown
     * types and parses that return null are dropped, so the result may be shorter than the input.
     */
    public static List<XLinkTriggerCondition>optionFramesToConditions(List<TLVFrameNewPacket> optionList) {
        List<XLinkTriggerCondition> conditionList = new ArrayList<>();
        if (optionList != null) {
            for (TLVFrameNewPacket frame : optionList) {
                XLinkTriggerCondition condition = null;
                switch (frame.packetType) {
                    case 1: {
                        condition = parseTriggerDelayCondition(frame);
                        break;
                    }
                    case 2: {
                        condition = parseTriggerRepeatCondition(frame);
                        break;
                    }
                    case 3: {
                        condition = parseTriggerTimeRangeCondition(frame);
                        break;
                    }
                    case 4: {
                        condition = parseTriggerLinkageCondition(frame);
                        break;
                    }
                    case 5: {
                        condition = parseTriggerDateCondition(frame);
                        break;
                    }
                    case 6: {
                        condition = parseTriggerDateRangeCondition(frame);
                        break;
                    }
                    case 7: {
                        condition = parseTriggerDelayTriggerCondition(frame);
                        break;
                    }
                }
                if (condition != null) {
                    conditionList.add(condition);
                }
            }
        }
        return conditionList;
    }

    /**
     * The generic packet is serialized back to bytes and parsed as the typed frame; a null parse
     * means the condition is dropped. The stored bounds are seconds, so a frame with 120 and 300
     * yields XLinkDelayRangeCondition(120, 300, SECONDS).
     */
    private static XLinkTriggerCondition parseTriggerTimeRangeCondition(TLVFrameNewPacket frame) {
        TriggerDelayRangeCondition deserializedCondition = ModelActionManager.parseBytes(TriggerDelayRangeCondition.class, ModelActionManager.packetModel2Bytes(frame));
        if (deserializedCondition == null) {
            return null;
        }
        return new XLinkDelayRangeCondition(deserializedCondition.from, deserializedCondition.to, TimeUnit.SECONDS);
    }

    /**
     * Arguments go in value-then-type order, matching how parseRepeatCondition stored them.
     */
    private static XLinkTriggerCondition parseTriggerRepeatCondition(TLVFrameNewPacket frame) {
        TriggerRepeatCondition deserializedCondition = ModelActionManager.parseBytes(TriggerRepeatCondition.class, ModelActionManager.packetModel2Bytes(frame));
        if (deserializedCondition == null) {
            return null;
        }
        return new XLinkRepeatCondition(deserializedCondition.repeatValue, deserializedCondition.repeatType);
    }

    /**
     * The MAC bytes are turned back to hex and the pid bytes back to a string. The payload is
     * split into data points from offset 0. An empty payload leaves both values unset, one point
     * sets only the left value, and points beyond the second are ignored.
     */
    private static XLinkTriggerCondition parseTriggerLinkageCondition(TLVFrameNewPacket frame) {
        TriggerLinkageCondition deserializedCondition = ModelActionManager.parseBytes(TriggerLinkageCondition.class, ModelActionManager.packetModel2Bytes(frame));
        if (deserializedCondition == null) {
            return null;
        }
        XLinkLinkageCondition linkageCondition = new XLinkLinkageCondition(ByteUtil.bytesToHex(deserializedCondition.deviceIdFrame.mac), StringUtil.getStringEmptyDefault(deserializedCondition.deviceIdFrame.pid));
        linkageCondition.setCompareMethod(deserializedCondition.compareMethod);
        List<XLinkDataPoint> dataPoints = XLinkDataPoint.parseDataPoints(deserializedCondition.payload, 0);
        if (dataPoints.size() > 0) {
            linkageCondition.setLeftValue(dataPoints.get(0));
            if (dataPoints.size() > 1) {
                linkageCondition.setRightValue(dataPoints.get(1));
            }
        }
        return linkageCondition;
    }

    /**
     * The stored delay is seconds, so the model is rebuilt with TimeUnit.SECONDS whatever unit the
     * original used.
     */
    private static XLinkTriggerCondition parseTriggerDelayCondition(TLVFrameNewPacket frame) {
        TriggerDelayCondition deserializedCondition = ModelActionManager.parseBytes(TriggerDelayCondition.class, ModelActionManager.packetModel2Bytes(frame));
        return deserializedCondition == null ? null : new XLinkDelayCondition(deserializedCondition.delay, TimeUnit.SECONDS);
    }

    /**
     * The stored moment is passed straight to the model; no unit or zone conversion happens on
     * either side.
     */
    private static XLinkTriggerCondition parseTriggerDateCondition(TLVFrameNewPacket frame) {
        TriggerDateCondition deserializedCondition = ModelActionManager.parseBytes(TriggerDateCondition.class, ModelActionManager.packetModel2Bytes(frame));
        return deserializedCondition == null ? null : new XLinkDateCondition(deserializedCondition.when);
    }

    /**
     * Bounds are restored as stored, mirroring parseDateRangeCondition, which also skips
     * conversion.
     */
    private static XLinkTriggerCondition parseTriggerDateRangeCondition(TLVFrameNewPacket frame) {
        TriggerDateRangeCondition deserializedCondition = ModelActionManager.parseBytes(TriggerDateRangeCondition.class, ModelActionManager.packetModel2Bytes(frame));
        return deserializedCondition == null ? null : new XLinkDateRangeCondition(deserializedCondition.from, deserializedCondition.to);
    }

    /**
     * The delay goes through the constructor and the last trigger time is set afterwards,
     * restoring both fields the encoder wrote.
     */
    private static XLinkTriggerCondition parseTriggerDelayTriggerCondition(TLVFrameNewPacket frame) {
        TriggerDelayTriggerCondition delayTriggerCondition = ModelActionManager.parseBytes(TriggerDelayTriggerCondition.class, ModelActionManager.packetModel2Bytes(frame));
        if (delayTriggerCondition == null) {
            return null;
        }
        XLinkDelayTriggerCondition condition = new XLinkDelayTriggerCondition(delayTriggerCondition.delay);
        condition.setLastTriggerTime(delayTriggerCondition.lastTriggerTime);
        return condition;
    }

    // Each action is serialized to its frame model, then re-read as a generic TLV packet
    private static List<TLVFrameNewPacket> actionsToOptionFrames(List<XLinkTriggerAction> actionList) {
        // Follows the condition encoder's pattern: input order is kept, and null entries and codes
        // outside 1 to 3 are skipped silently.
        List<TLVFrameNewPacket> optionList = new ArrayList<>();
        if (actionList != null) {
            for (XLinkTriggerAction action : actionList) {
                if (action != null) {
                    byte[] data = null;
                    // The cast in each case trusts the action's type code; a mismatch throws
                    // ClassCastException to the caller.
                    byte actionType = (byte) action.getActionType();
                    switch (actionType) {
                        case 1: {
                            TriggerDataPointAction frame = parseDataPointAction((XLinkTriggerDataPointAction) action);
                            data = ModelActionManager.packetModel2Bytes(frame);
                            break;
                        }
                        case 2: {
                            TriggerCategoryAction frame = parseCategoryAction((XLinkTriggerCategoryAction) action);
                            data = ModelActionManager.packetModel2Bytes(frame);
                            break;
                        }
                        case 3: {
                            TriggerLinkageAction frame = parseLinkageAction((XLinkTriggerLinkageAction) action);
                            data = ModelActionManager.packetModel2Bytes(frame);
                            break;
                        }
                    }
                    if (data != null) {
                        TLVFrameNewPacket optionFrame = ModelActionManager.parseBytes(TLVFrameNewPacket.class, data);
                        optionList.add(optionFrame);
                    }
                }
            }
        }
        return optionList;
    }

    /**
     * All of the action's data points are packed into a single payload, which
     * parseTriggerDataPointAction splits back from offset 0. The device identity is the MAC
     * converted from hex plus the pid bytes in the default charset.
     */
    private static TriggerDataPointAction parseDataPointAction(XLinkTriggerDataPointAction action) {
        if (action == null) {
            throw new IllegalArgumentException("action == null");
        }
        byte[] payload = XLinkDataPoint.packetDataPoints(action.getDataPoints());
        TriggerDataPointAction result = new TriggerDataPointAction()
                .setDeviceIdFrame(new DeviceIdentifier()
                        .setMac(ByteUtil.hexToBytes(action.getDeviceMac()))
                        .setPid(action.getDevicePid().getBytes())
                )
                .setPayload(payload)
                .setActionType((byte) action.getActionType());
        if (result == null) {
            throw new IllegalStateException("result == null");
        }
        return result;
    }

    /**
     * Each pid key of the target map becomes one PidDataPointFrame holding that pid's packed
     * points. For example, two pids give two frames, in the map's key iteration order. A null map
     * leaves the frame list null rather than empty.
     */
    private static TriggerCategoryAction parseCategoryAction(XLinkTriggerCategoryAction action) {
        if (action == null) {
            throw new IllegalArgumentException("action == null");
        }
        List<PidDataPointFrame> dpList = null;
        if (action.getTargetDataPoints() != null) {
            dpList = new ArrayList<>();
            Map<String, List<XLinkDataPoint>> dataPointList = action.getTargetDataPoints();
            for (String pid : dataPointList.keySet()) {
                byte[] payload = XLinkDataPoint.packetDataPoints(dataPointList.get(pid));
                PidDataPointFrame dpFrame = new PidDataPointFrame().setPid(pid.getBytes()).setDataPointPayload(payload);
                dpList.add(dpFrame);
            }
        }
        TriggerCategoryAction result = new TriggerCategoryAction()
                .setCategoryId(action.getCategoryId())
                .setPidDataPointFrames(dpList)
                .setActionType((byte) action.getActionType());
        if (result == null) {
            throw new IllegalStateException("result == null");
        }
        return result;
    }

    /**
     * The trigger id array is passed to the frame unchanged, and the action type code is stamped
     * on it as a byte.
     */
    private static TriggerLinkageAction parseLinkageAction(XLinkTriggerLinkageAction action) {
        if (action == null) {
            throw new IllegalArgumentException("action == null");
        }
        TriggerLinkageAction result = new TriggerLinkageAction()
                .setIdArray(action.getTriggerIds())
                .setActionType((byte) action.getActionType());
        if (result == null) {
            throw new IllegalStateException("result == null");
        }
        return result;
    }

    /**
     * Reverses actionsToOptionFrames. Codes 3, 2 and 1 choose linkage, category and data-point
     * parsers. A null list gives an empty list, and unknown codes or failed parses are dropped. A
     * null element throws NullPointerException when packetType is read.
     */
    public static List<XLinkTriggerAction>optionFramsToActions(List<TLVFrameNewPacket> optionList) {
        List<XLinkTriggerAction> actionList = new ArrayList<>();
        if (optionList != null) {
            for (TLVFrameNewPacket option : optionList) {
                XLinkTriggerAction action = null;
                switch (option.packetType) {
                    case 3: {
                        action = parseTriggerLinkageAction(option);
                        break;
                    }
                    case 2: {
                        action = parseTriggerCategoryAction(option);
                        break;
                    }
                    case 1: {
                        action = parseTriggerDataPointAction(option);
                        break;
                    }
                }
                if (action != null) {
                    actionList.add(action);
                }
            }
        }
        return actionList;
    }

    /**
     * A null packet is rejected with IllegalArgumentException. Otherwise the packet is
     * re-serialized and parsed as a linkage action, and its id array is wrapped in a new model.
     */
    private static XLinkTriggerAction parseTriggerLinkageAction(TLVFrameNewPacket optionFrame) {
        if (optionFrame == null) {
            throw new IllegalArgumentException("optionFrame == null");
        }
        TriggerLinkageAction action = ModelActionManager.parseBytes(TriggerLinkageAction.class, ModelActionManager.packetModel2Bytes(optionFrame));
        return action == null ? null : new XLinkTriggerLinkageAction(action.idArray);
    }

    /**
     * Every PidDataPointFrame is added back as a target: its pid bytes become the key, and its
     * payload is decoded from offset 0 into that pid's data points.
     */
    private static XLinkTriggerAction parseTriggerCategoryAction(TLVFrameNewPacket optionFrame) {
        if (optionFrame == null) {
            throw new IllegalArgumentException("optionFrame == null");
        }
        TriggerCategoryAction action = ModelActionManager.parseBytes(TriggerCategoryAction.class, ModelActionManager.packetModel2Bytes(optionFrame));
        if (action == null) {
            return null;
        }
        XLinkTriggerCategoryAction categoryAction = new XLinkTriggerCategoryAction(action.categoryId);
        for (PidDataPointFrame dataPoint : action.pidDataPointFrames) {
            categoryAction.addTarget(StringUtil.getStringEmptyDefault(dataPoint.pid), XLinkDataPoint.parseDataPoints(dataPoint.dataPointPayload, 0));
        }
        return categoryAction;
    }

    /**
     * The single payload is decoded from offset 0 into the action's data points. The MAC goes back
     * to hex and the pid to a string, giving a new data-point action.
     */
    private static XLinkTriggerAction parseTriggerDataPointAction(TLVFrameNewPacket optionFrame) {
        if (optionFrame == null) {
            throw new IllegalArgumentException("optionFrame == null");
        }
        TriggerDataPointAction action = ModelActionManager.parseBytes(TriggerDataPointAction.class, ModelActionManager.packetModel2Bytes(optionFrame));
        if (action == null) {
            return null;
        }
        List<XLinkDataPoint> dataPoints = XLinkDataPoint.parseDataPoints(action.payload, 0);
        XLinkTriggerDataPointAction dataPointAction = new XLinkTriggerDataPointAction(ByteUtil.bytesToHex(action.deviceIdFrame.mac),
                StringUtil.getStringEmptyDefault(action.deviceIdFrame.pid),
                dataPoints);
        return dataPointAction;
    }

}
