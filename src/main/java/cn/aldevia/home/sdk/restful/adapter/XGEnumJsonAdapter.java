/*
 * Pairs a Gson serializer with a deserializer for each XGRestfulEnum type, mapping a constant to
 * and from the raw value its getValue returns. Serialization wraps that value in a JsonPrimitive.
 * Deserialization scans values() in declaration order and returns the first constant whose value
 * matches the JSON, or null when none does. Twelve adapters compare as ints through getAsInt;
 * CertificateFileType, ActionExecuteType, ConditionType and ConditionCompareType compare as text
 * through getAsString. The nested classes hold no fields, so they share no state.
 */
package cn.aldevia.home.sdk.restful.adapter;

import cn.aldevia.home.sdk.restful.XGRestfulEnum;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Only groups the nested adapters; each one must be registered with Gson for its own enum type.
 */
public class XGEnumJsonAdapter {

    public static class HomeLinkRoleTypeAdapter implements JsonSerializer<XGRestfulEnum.HomeLinkRoleType>, JsonDeserializer<XGRestfulEnum.HomeLinkRoleType> {

        @Override
        public JsonElement serialize(XGRestfulEnum.HomeLinkRoleType src, Type typeOfSrc, JsonSerializationContext context) {
            // The JSON type follows getValue's return type: a number stays a JSON number and a
            // String becomes a JSON string. A round trip gives back the same constant unless an
            // earlier-declared constant has the same value, because deserialize returns the first
            // match.
            return new JsonPrimitive(src.getValue());
        }

        @Override
        public XGRestfulEnum.HomeLinkRoleType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            for (XGRestfulEnum.HomeLinkRoleType e : XGRestfulEnum.HomeLinkRoleType.values()) {
                // getAsInt truncates a JSON number through intValue, so 2.9 matches a constant
                // whose value is 2. It also parses a JSON string, so "2" matches as well, while
                // "two" throws NumberFormatException out of the adapter.
                if (json.getAsInt() == e.getValue()) {
                    return e;
                }
            }
            // An unmatched value gives null rather than an exception, so the field being filled is
            // left null and callers must check for it.
            return null;
        }

    }

    /**
     * ExtSource is written and read by its int value, with the same first-match scan as the other
     * numeric adapters.
     */
    public static class ExtSourceAdapter implements JsonSerializer<XGRestfulEnum.ExtSource>, JsonDeserializer<XGRestfulEnum.ExtSource> {

        @Override
        public JsonElement serialize(XGRestfulEnum.ExtSource src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.getValue());
        }

        @Override
        public XGRestfulEnum.ExtSource deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            for (XGRestfulEnum.ExtSource e : XGRestfulEnum.ExtSource.values()) {
                // getAsInt is read again on each pass; the JSON does not change between passes, so
                // every constant is compared with the same number.
                if (json.getAsInt() == e.getValue()) {
                    return e;
                }
            }
            return null;
        }

    }

    /**
     * Unlike the numeric adapters, CertificateFileType is matched by its text value.
     */
    public static class CertificateFileTypeAdapter implements JsonSerializer<XGRestfulEnum.CertificateFileType>, JsonDeserializer<XGRestfulEnum.CertificateFileType> {

        @Override
        public JsonElement serialize(XGRestfulEnum.CertificateFileType src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.getValue());
        }

        @Override
        public XGRestfulEnum.CertificateFileType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            for (XGRestfulEnum.CertificateFileType e : XGRestfulEnum.CertificateFileType.values()) {
                // String.equals makes the match exact and case-sensitive. A JSON number 1 reads as
                // "1" through getAsString and so matches only a constant whose value is the string
                // "1".
                if (json.getAsString().equals(e.getValue())) {
                    return e;
                }
            }
            return null;
        }
        
    }

    /**
     * HouseType is keyed by int.
     */
    public static class HouseTypeAdapter implements JsonSerializer<XGRestfulEnum.HouseType>, JsonDeserializer<XGRestfulEnum.HouseType> {

        @Override
        public JsonElement serialize(XGRestfulEnum.HouseType src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.getValue());
        }

        @Override
        public XGRestfulEnum.HouseType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            for (XGRestfulEnum.HouseType e : XGRestfulEnum.HouseType.values()) {
                // For JSON 3, the constants are compared in declaration order and the first whose
                // getValue is 3 is returned at once, ending the loop.
                if (json.getAsInt() == e.getValue()) {
                    return e;
                }
            }
            return null;
        }

    }

    /**
     * HouseUserType is keyed by int.
     */
    public static class HouseUserTypeAdapter implements JsonSerializer<XGRestfulEnum.HouseUserType>, JsonDeserializer<XGRestfulEnum.HouseUserType> {

        @Override
        public JsonElement serialize(XGRestfulEnum.HouseUserType src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.getValue());
        }

        @Override
        public XGRestfulEnum.HouseUserType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            for (XGRestfulEnum.HouseUserType e : XGRestfulEnum.HouseUserType.values()) {
                if (json.getAsInt() == e.getValue()) {
                    return e;
                }
            }
            // A code not defined in HouseUserType deserializes to null, and the rest of the
            // enclosing object still parses.
            return null;
        }

    }

    /**
     * Adapts UserCertificateStatus by int value.
     */
    public static class UserCertificationStatusAdapter implements JsonSerializer<XGRestfulEnum.UserCertificateStatus>, JsonDeserializer<XGRestfulEnum.UserCertificateStatus> {

        @Override
        public JsonElement serialize(XGRestfulEnum.UserCertificateStatus src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.getValue());
        }

        @Override
        public XGRestfulEnum.UserCertificateStatus deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            for (XGRestfulEnum.UserCertificateStatus e : XGRestfulEnum.UserCertificateStatus.values()) {
                // Only int equality counts. A JSON boolean is not a number, so getAsInt parses its
                // text "true" and throws NumberFormatException.
                if (json.getAsInt() == e.getValue()) {
                    return e;
                }
            }
            return null;
        }

    }

    /**
     * RoomDeviceOperation is keyed by int.
     */
    public static class RoomDeviceOperationAdapter implements JsonSerializer<XGRestfulEnum.RoomDeviceOperation>, JsonDeserializer<XGRestfulEnum.RoomDeviceOperation> {

        @Override
        public JsonElement serialize(XGRestfulEnum.RoomDeviceOperation src, Type typeOfSrc, JsonSerializationContext context) {
            // Written as the bare value with no wrapping object, so the field holds a number
            // rather than the constant's name.
            return new JsonPrimitive(src.getValue());
        }

        @Override
        public XGRestfulEnum.RoomDeviceOperation deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            for (XGRestfulEnum.RoomDeviceOperation e : XGRestfulEnum.RoomDeviceOperation.values()) {
                if (json.getAsInt() == e.getValue()) {
                    return e;
                }
            }
            return null;
        }

    }

    /**
     * UserCertificateType is keyed by int.
     */
    public static class UserCertificateTypeAdapter implements JsonSerializer<XGRestfulEnum.UserCertificateType>, JsonDeserializer<XGRestfulEnum.UserCertificateType> {

        @Override
        public JsonElement serialize(XGRestfulEnum.UserCertificateType src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.getValue());
        }

        @Override
        public XGRestfulEnum.UserCertificateType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            for (XGRestfulEnum.UserCertificateType e : XGRestfulEnum.UserCertificateType.values()) {
                if (json.getAsInt() == e.getValue()) {
                    return e;
                }
            }
            // A missing field also leaves the enum null, so from the enum alone callers cannot
            // tell an unknown code from an absent one.
            return null;
        }

    }

    /**
     * WorkScheduleTimeWay is keyed by int.
     */
    public static class WorkScheduleTimeWayAdapter implements JsonSerializer<XGRestfulEnum.WorkScheduleTimeWay>, JsonDeserializer<XGRestfulEnum.WorkScheduleTimeWay> {

        @Override
        public JsonElement serialize(XGRestfulEnum.WorkScheduleTimeWay src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.getValue());
        }

        @Override
        public XGRestfulEnum.WorkScheduleTimeWay deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            for (XGRestfulEnum.WorkScheduleTimeWay e : XGRestfulEnum.WorkScheduleTimeWay.values()) {
                // A JSON object here makes getAsInt throw UnsupportedOperationException, so the
                // null return below is never reached.
                if (json.getAsInt() == e.getValue()) {
                    return e;
                }
            }
            return null;
        }

    }

    /**
     * SceneExecuteReason is keyed by int.
     */
    public static class SceneExecuteReasonAdapter implements JsonSerializer<XGRestfulEnum.SceneExecuteReason>, JsonDeserializer<XGRestfulEnum.SceneExecuteReason> {

        @Override
        public JsonElement serialize(XGRestfulEnum.SceneExecuteReason src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.getValue());
        }

        @Override
        public XGRestfulEnum.SceneExecuteReason deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            for (XGRestfulEnum.SceneExecuteReason e : XGRestfulEnum.SceneExecuteReason.values()) {
                // For JSON 0 the scan returns the first SceneExecuteReason whose value is 0, or
                // falls through to null.
                if (json.getAsInt() == e.getValue()) {
                    return e;
                }
            }
            return null;
        }

    }

    /**
     * ActionExecuteType is matched by text, like CertificateFileType.
     */
    public static class ActionExecuteTypeAdapter implements JsonSerializer<XGRestfulEnum.ActionExecuteType>, JsonDeserializer<XGRestfulEnum.ActionExecuteType> {

        @Override
        public JsonElement serialize(XGRestfulEnum.ActionExecuteType src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.getValue());
        }

        @Override
        public XGRestfulEnum.ActionExecuteType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            for (XGRestfulEnum.ActionExecuteType e : XGRestfulEnum.ActionExecuteType.values()) {
                // Leading or trailing spaces in the JSON string prevent a match and give null; no
                // trimming or case folding is done.
                if (json.getAsString().equals(e.getValue())) {
                    return e;
                }
            }
            return null;
        }

    }

    /**
     * SceneStatus is keyed by int.
     */
    public static class SceneStatusAdapter implements JsonSerializer<XGRestfulEnum.SceneStatus>, JsonDeserializer<XGRestfulEnum.SceneStatus> {

        @Override
        public JsonElement serialize(XGRestfulEnum.SceneStatus src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.getValue());
        }

        @Override
        public XGRestfulEnum.SceneStatus deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            for (XGRestfulEnum.SceneStatus e : XGRestfulEnum.SceneStatus.values()) {
                // A numeric JSON string such as "1" is parsed by getAsInt and matches the same
                // constant as the number 1.
                if (json.getAsInt() == e.getValue()) {
                    return e;
                }
            }
            return null;
        }

    }

    /**
     * SceneType is keyed by int.
     */
    public static class SceneTypeAdapter implements JsonSerializer<XGRestfulEnum.SceneType>, JsonDeserializer<XGRestfulEnum.SceneType> {

        @Override
        public JsonElement serialize(XGRestfulEnum.SceneType src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.getValue());
        }

        @Override
        public XGRestfulEnum.SceneType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            for (XGRestfulEnum.SceneType e : XGRestfulEnum.SceneType.values()) {
                // The result depends on declaration order only when two constants share a value;
                // otherwise exactly one constant can match.
                if (json.getAsInt() == e.getValue()) {
                    return e;
                }
            }
            return null;
        }

    }

    /**
     * ConditionType is matched by text.
     */
    public static class ConditionTypeAdapter implements JsonSerializer<XGRestfulEnum.ConditionType>, JsonDeserializer<XGRestfulEnum.ConditionType> {

        @Override
        public JsonElement serialize(XGRestfulEnum.ConditionType src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.getValue());
        }

        @Override
        public XGRestfulEnum.ConditionType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            for (XGRestfulEnum.ConditionType e : XGRestfulEnum.ConditionType.values()) {
                // getAsString on a JSON number returns its written form, so 1.0 reads as "1.0" and
                // does not equal "1".
                if (json.getAsString().equals(e.getValue())) {
                    return e;
                }
            }
            return null;
        }

    }

    /**
     * ConditionCompareType is matched by text.
     */
    public static class ConditionCompareTypeAdapter implements JsonSerializer<XGRestfulEnum.ConditionCompareType>, JsonDeserializer<XGRestfulEnum.ConditionCompareType> {

        @Override
        public JsonElement serialize(XGRestfulEnum.ConditionCompareType src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.getValue());
        }

        @Override
        public XGRestfulEnum.ConditionCompareType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            for (XGRestfulEnum.ConditionCompareType e : XGRestfulEnum.ConditionCompareType.values()) {
                // The first constant whose string value equals the JSON text wins; unmatched text
                // returns null below.
                if (json.getAsString().equals(e.getValue())) {
                    return e;
                }
            }
            return null;
        }

    }

    /**
     * Adapts HouseCertificateStatus by int value.
     */
    public static class HouseCertificationStatusAdapter implements JsonSerializer<XGRestfulEnum.HouseCertificateStatus>, JsonDeserializer<XGRestfulEnum.HouseCertificateStatus> {

        @Override
        public JsonElement serialize(XGRestfulEnum.HouseCertificateStatus src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.getValue());
        }

        @Override
        public XGRestfulEnum.HouseCertificateStatus deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            for (XGRestfulEnum.HouseCertificateStatus e : XGRestfulEnum.HouseCertificateStatus.values()) {
                // The comparison is with the JSON value truncated to int, so 1.5 is treated as 1.
                if (json.getAsInt() == e.getValue()) {
                    return e;
                }
            }
            // An unknown status gives null, as in every other adapter here, and no
            // JsonParseException is thrown for it.
            return null;
        }

    }

    
}
