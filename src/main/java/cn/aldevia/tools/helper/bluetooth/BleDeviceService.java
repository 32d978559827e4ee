/*
 * Holds one BLE service's UUID, primary flag and characteristics, supporting lookup of a
 * characteristic by UUID and conversion to a JSON object.
 */
package cn.aldevia.tools.helper.bluetooth;

import cn.aldevia.base.utils.JSONHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BleDeviceService {
    private String uuid;
    private boolean isPrimary;
    private CharacteristicInfo[] chars;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean isPrimary() {
        return isPrimary;
    }

    public void setPrimary(boolean primary) {
        isPrimary = primary;
    }

    /**
     * Despite the name, this returns the characteristics array stored in chars.
     */
    public CharacteristicInfo[] getProperties() {
        return chars;
    }

    public void setProperties(CharacteristicInfo[] chars) {
        this.chars = chars;
    }

    /**
     * Linear scan that returns the first characteristic whose UUID equals the argument exactly, or
     * null if none does; chars must already be set, because the loop reads chars.length.
     */
    public CharacteristicInfo getCharacteristicInfoFromUUid(String uuid){
        for (int i = 0; i < chars.length; i++) {
            if(chars[i].getUuid().equals(uuid)){
                return chars[i];
            }
        }
        return null;
    }

    public JSONObject toJSONObject() {
        Map<String, Object> map = new HashMap<>();
        map.put("uuid", uuid);
        map.put("isPrimary", isPrimary);
        JSONArray jsonArray;
        try {
            // JSONHelper serialises the characteristics to a JSON string, and that string is
            // parsed back into a JSONArray so it nests as an array, not as a quoted string.
            jsonArray = new JSONArray(JSONHelper.toJson(chars));
            map.put("chars", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
            // If the serialised text fails to parse as a JSON array, "chars" is put as null while
            // uuid and isPrimary are still kept.
            map.put("chars", null);
        }
        return new JSONObject(map);
    }
}
