/*
 * Gson adapters for device API payloads. ShareDeviceAdapter builds a share request object and
 * leaves out the recipient fields when the mode is QR code. ProductVDeviceAdapter and
 * DeviceSnapshotAdapter read a device-status object key by key and set only the fields whose keys
 * are present. Both then pass the same object to convertDataPointJson2Map, which collects its
 * numbered keys as data points, so fixed fields and data points come from one flat object.
 */
package cn.aldevia.restful.json;

import cn.aldevia.restful.HttpUtils;
import cn.aldevia.restful.Logger;
import cn.aldevia.restful.XLinkRestfulEnum;
import cn.aldevia.restful.api.app.DeviceApi;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class DeviceFunctionJsonAdapter {

    public static class ShareDeviceAdapter implements JsonSerializer<DeviceApi.ShareDeviceRequest> {

        @Override
        public JsonElement serialize(DeviceApi.ShareDeviceRequest src, Type typeOfSrc, JsonSerializationContext context) {
            // A null request gives an empty object.
            JsonObject result = new JsonObject();
            if (src == null) {
                return result;
            }
            result.addProperty("device_id", src.deviceId);
            // In QR-code mode user_id, user, open_id and source are all left out; every other mode
            // sends user_id and user. A null mode also takes this branch, but getValue() on mode
            // further down then throws.
            if(src.mode != XLinkRestfulEnum.ShareMode.QR_CODE) {
                result.addProperty("user_id", src.userId);
                result.addProperty("user", src.user);
                // source is written only together with a non-empty openId, so openIdSource is read
                // only in that case and must then be set.
                if(!HttpUtils.isEmpty(src.openId)) {
                    result.addProperty("open_id", src.openId);
                    result.addProperty("source", src.openIdSource.getValue());
                }
            }
            // mode and authority must be non-null, because getValue() is called on both.
            result.addProperty("expire", src.expire);
            result.addProperty("mode", src.mode.getValue());
            result.addProperty("authority", src.authority.getValue());
            result.addProperty("extend", src.extend);
            return result;
        }
    }

    public static class ProductVDeviceAdapter implements JsonDeserializer<DeviceApi.ProductVDeviceResponse> {

        private int pointCount;

        public ProductVDeviceAdapter() {

        }

        @Deprecated
        public ProductVDeviceAdapter(int pointCount) {
            this.pointCount = pointCount;
        }

        @Override
        public DeviceApi.ProductVDeviceResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            DeviceApi.ProductVDeviceResponse vDevice = new DeviceApi.ProductVDeviceResponse();
            // A non-object element makes getAsJsonObject throw, so the response must be a JSON
            // object.
            JsonObject jsonObject = json.getAsJsonObject();
            // A missing key leaves the field at its default. has() is also true for an explicit
            // JSON null, and getAs* throws on a JSON null.
            if (jsonObject.has("device_id")) {
                vDevice.deviceId = jsonObject.get("device_id")
                        .getAsInt();
            }
            if (jsonObject.has("cm_id")) {
                vDevice.cmId = jsonObject.get("cm_id")
                        .getAsString();
            }
            if (jsonObject.has("ip")) {
                vDevice.ip = jsonObject.get("ip")
                        .getAsString();
            }
            if (jsonObject.has("online")) {
                vDevice.online = jsonObject.get("online")
                        .getAsBoolean();
            }
            if (jsonObject.has("last_login")) {
                vDevice.lastLogin = jsonObject.get("last_login")
                        .getAsString();
            }
            // last_logout may be an explicit null in the response; it is then left unset rather
            // than read.
            if (jsonObject.has("last_logout") && !jsonObject.get("last_logout").isJsonNull()) {
                vDevice.lastLogout = jsonObject.get("last_logout")
                        .getAsString();
            }
            if (jsonObject.has("last_update")) {
                vDevice.lastUpdate = jsonObject.get("last_update")
                        .getAsString();
            }
            if (jsonObject.has("online_count")) {
                // online_count is read as a long.
                vDevice.onlineCount = jsonObject.get("online_count")
                        .getAsLong();
            }
            // Data points are read from the same object as the fields above; the key pattern in
            // the helper keeps the named fields out of the map.
            vDevice.dataPoints = convertDataPointJson2Map(jsonObject);
            return vDevice;
        }
    }

    public static class DeviceSnapshotAdapter implements JsonDeserializer<DeviceApi.DeviceSnapshotResponse.Snapshot> {

        private int pointCount;

        public DeviceSnapshotAdapter() {

        }

        @Deprecated
        public DeviceSnapshotAdapter(int pointCount) {
            this.pointCount = pointCount;
        }

        @Override
        public DeviceApi.DeviceSnapshotResponse.Snapshot deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            DeviceApi.DeviceSnapshotResponse.Snapshot snapshot = new DeviceApi.DeviceSnapshotResponse.Snapshot();
            JsonObject jsonObject = json.getAsJsonObject();
            // The snapshot's own id comes from "_id", separate from device_id.
            if (jsonObject.has("_id")) {
                snapshot.id = jsonObject.get("_id").getAsString();
            }
            if (jsonObject.has("device_id")) {
                snapshot.deviceId = jsonObject.get("device_id").getAsInt();
            }
            if (jsonObject.has("cm_id")) {
                snapshot.cmId = jsonObject.get("cm_id").getAsString();
            }
            if (jsonObject.has("ip")) {
                snapshot.ip = jsonObject.get("ip").getAsString();
            }
            if (jsonObject.has("online")) {
                snapshot.online = jsonObject.get("online").getAsBoolean();
            }
            if (jsonObject.has("last_online")) {
                snapshot.lastOnline = jsonObject.get("last_online")
                        .getAsString();
            }
            if (jsonObject.has("last_offline")) {
                snapshot.lastOffline = jsonObject.get("last_offline")
                        .getAsString();
            }
            if (jsonObject.has("last_update")) {
                snapshot.lastUpdate = jsonObject.get("last_update")
                        .getAsString();
            }
            // snapshot_date is kept as the raw string the server sends; it is not parsed.
            if (jsonObject.has("snapshot_date")) {
                snapshot.snapshotDate = jsonObject.get("snapshot_date")
                        .getAsString();
            }
            // Numbered keys sit beside the snapshot fields in the same object, as in the
            // virtual-device response.
            snapshot.dataPoints = convertDataPointJson2Map(jsonObject);
            return snapshot;
        }
    }

    /**
     * Collects every numbered key ("0", "5", ...) into a string map, whatever the gaps between
     * them; the named fixed fields are skipped. A null object gives an empty map.
     */
    private static Map<String, String> convertDataPointJson2Map(JsonObject jsonObject) {
        // A HashMap, so the map's iteration order does not follow the JSON key order.
        Map<String, String> dataPoints = new HashMap<String, String>();
        if (jsonObject != null) {
            for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                String idx = entry.getKey();
                // This pattern accepts "0" or a number with no leading zero. "07", "-1", "1.5" and
                // names such as "device_id" are all skipped.
                if (idx.matches("0|[1-9][0-9]*")) {
                    JsonElement value = entry.getValue();
                    // Arrays, nested objects and JSON nulls fail this test and are dropped without
                    // logging.
                    if (value.isJsonPrimitive()) {
                        JsonPrimitive primitive = value.getAsJsonPrimitive();
                        if (primitive.isBoolean()) {
                            // Booleans and numbers are stored as their text: true gives "true", 12
                            // gives "12".
                            dataPoints.put(idx, String.valueOf(primitive.getAsBoolean()));
                        } else if (primitive.isNumber()) {
                            dataPoints.put(idx, String.valueOf(primitive.getAsNumber()));
                        } else if (primitive.isString()) {
                            // A string value is stored as it is, without quotes.
                            dataPoints.put(idx, primitive.getAsString());
                        } else {
                            // Any other primitive kind is logged at debug level and left out of
                            // the map.
                            Logger.d("convertDataPointJson2Map", "deserialize datapoint unknown value type: " + primitive);
                        }
                    }
                }
            }
        }
        return dataPoints;
    }
}
