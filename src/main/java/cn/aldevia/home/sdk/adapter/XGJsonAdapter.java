/*
 * Groups Gson adapters that turn polymorphic scene JSON into concrete model classes. Each scene
 * trigger, condition and action adapter, and its scene-log counterpart, reads the object's "type"
 * string and hands the same JSON back to the deserialization context with a concrete subclass.
 * GeographyResponseAdapter instead picks a response class by which code fields are present.
 * Serializing goes the other way, letting the context handle the object as its own runtime class.
 * None of the adapters has fields.
 */
package cn.aldevia.home.sdk.adapter;

import cn.aldevia.home.sdk.module.scene.model.XGAction;
import cn.aldevia.home.sdk.module.scene.model.XGCondition;
import cn.aldevia.home.sdk.module.scene.model.XGSceneAction;
import cn.aldevia.home.sdk.module.scene.model.XGSceneEnableAction;
import cn.aldevia.home.sdk.module.scene.model.XGSceneLogDetail;
import cn.aldevia.home.sdk.module.scene.model.XGThingsAction;
import cn.aldevia.home.sdk.module.scene.model.XGThingsCondition;
import cn.aldevia.home.sdk.module.scene.model.XGThingsTrigger;
import cn.aldevia.home.sdk.module.scene.model.XGTimeRangeCondition;
import cn.aldevia.home.sdk.module.scene.model.XGTimerTrigger;
import cn.aldevia.home.sdk.module.scene.model.XGTrigger;
import cn.aldevia.home.sdk.restful.api.GeographyApi;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class XGJsonAdapter {

    public static class SceneTriggerAdapter implements JsonDeserializer<XGTrigger>, JsonSerializer<XGTrigger> {

        @Override
        public XGTrigger deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Reads "type" from the object. If the field is missing, get returns null and
            // getAsString throws a NullPointerException; JSON that is not an object makes
            // getAsJsonObject throw.
            String type = json.getAsJsonObject().get("type").getAsString();
            // Maps "tml" to XGThingsTrigger and "timer" to XGTimerTrigger; any other type string
            // falls through to null, so the value being read becomes null rather than raising an
            // error.
            switch (type) {
                case "tml":
                    return context.deserialize(json, XGThingsTrigger.class);
                case "timer":
                    return context.deserialize(json, XGTimerTrigger.class);
            }
            return null;
        }

        @Override
        public JsonElement serialize(XGTrigger src, Type typeOfSrc, JsonSerializationContext context) {
            // Calling serialize with no type lets the context choose by the object's runtime class
            // rather than the declared XGTrigger, so the subclass's own fields are written.
            return context.serialize(src);
        }
    }

    public static class SceneConditionAdapter implements JsonDeserializer<XGCondition>, JsonSerializer<XGCondition> {

        @Override
        public XGCondition deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            String type = json.getAsJsonObject().get("type").getAsString();
            // Same pattern as triggers: "tml_attribute" becomes XGThingsCondition, "time_range"
            // becomes XGTimeRangeCondition, and anything else becomes null.
            switch (type) {
                case "tml_attribute":
                    return context.deserialize(json, XGThingsCondition.class);
                case "time_range":
                    return context.deserialize(json, XGTimeRangeCondition.class);
            }
            return null;
        }

        @Override
        public JsonElement serialize(XGCondition src, Type typeOfSrc, JsonSerializationContext context) {
            return context.serialize(src);
        }
    }

    public static class SceneActionAdapter implements JsonDeserializer<XGAction>, JsonSerializer<XGAction> {

        @Override
        public XGAction deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            String type = json.getAsJsonObject().get("type").getAsString();
            // Three action types are recognized; e.g. {"type":"scene_enable", ...} is read as
            // XGSceneEnableAction, while an unknown "type" returns null.
            switch (type) {
                case "invoke_service":
                    return context.deserialize(json, XGThingsAction.class);
                case "scene":
                    return context.deserialize(json, XGSceneAction.class);
                case "scene_enable":
                    return context.deserialize(json, XGSceneEnableAction.class);
            }
            return null;
        }

        @Override
        public JsonElement serialize(XGAction src, Type typeOfSrc, JsonSerializationContext context) {
            return context.serialize(src);
        }
    }

    public static class SceneLogTriggerAdapter implements JsonDeserializer<XGSceneLogDetail.Trigger>, JsonSerializer<XGSceneLogDetail.Trigger> {

        @Override
        public XGSceneLogDetail.Trigger deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Scene-log triggers use the same type strings as XGTrigger but map to
            // XGSceneLogDetail's nested classes, so a change to the strings above needs the
            // matching change here.
            String type = json.getAsJsonObject().get("type").getAsString();
            switch (type) {
                case "tml":
                    return context.deserialize(json, XGSceneLogDetail.ThingsTrigger.class);
                case "timer":
                    return context.deserialize(json, XGSceneLogDetail.TimerTrigger.class);
            }
            return null;
        }

        @Override
        public JsonElement serialize(XGSceneLogDetail.Trigger src, Type typeOfSrc, JsonSerializationContext context) {
            return context.serialize(src);
        }
    }

    public static class SceneLogConditionAdapter implements JsonDeserializer<XGSceneLogDetail.Condition>, JsonSerializer<XGSceneLogDetail.Condition> {

        @Override
        public XGSceneLogDetail.Condition deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            String type = json.getAsJsonObject().get("type").getAsString();
            // Mirrors SceneConditionAdapter, using XGSceneLogDetail's nested condition classes.
            switch (type) {
                case "tml_attribute":
                    return context.deserialize(json, XGSceneLogDetail.ThingsCondition.class);
                case "time_range":
                    return context.deserialize(json, XGSceneLogDetail.TimeRangeCondition.class);
            }
            return null;
        }

        @Override
        public JsonElement serialize(XGSceneLogDetail.Condition src, Type typeOfSrc, JsonSerializationContext context) {
            return context.serialize(src);
        }
    }

    public static class SceneLogActionAdapter implements JsonDeserializer<XGSceneLogDetail.Action>, JsonSerializer<XGSceneLogDetail.Action> {

        @Override
        public XGSceneLogDetail.Action deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            String type = json.getAsJsonObject().get("type").getAsString();
            // Mirrors SceneActionAdapter, including the null result for unrecognized types.
            switch (type) {
                case "invoke_service":
                    return context.deserialize(json, XGSceneLogDetail.ThingsAction.class);
                case "scene":
                    return context.deserialize(json, XGSceneLogDetail.SceneAction.class);
                case "scene_enable":
                    return context.deserialize(json, XGSceneLogDetail.SceneEnableAction.class);
            }
            return null;
        }

        @Override
        public JsonElement serialize(XGSceneLogDetail.Action src, Type typeOfSrc, JsonSerializationContext context) {
            return context.serialize(src);
        }
    }

    /**
     * Chooses the subclass from the keys present rather than from a "type" field, and only
     * deserializes.
     */
    public static class GeographyResponseAdapter implements JsonDeserializer<GeographyApi.GeographyResponse> {

        @Override
        public GeographyApi.GeographyResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

            JsonObject jsonObject = json.getAsJsonObject();
            // Order matters because province_code is tested before country_code:
            // {"province_code":..,"country_code":..} becomes a CityResponse, while
            // {"country_code":..} alone becomes a ProvinceResponse.
            if (jsonObject.has("province_code")) {
                return context.deserialize(json, GeographyApi.CityResponse.class);
            } else if (jsonObject.has("country_code")) {
                return context.deserialize(json, GeographyApi.ProvinceResponse.class);
            } else {//country
                // Any object with neither key, including an empty one, becomes a CountryResponse;
                // unlike the scene adapters there is no null fallback for unmatched input.
                return context.deserialize(json, GeographyApi.CountryResponse.class);
            }
        }
    }

}
