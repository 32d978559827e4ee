/*
 * Describes one Bluetooth characteristic by its UUID string and property names, and converts it to
 * a JSON object with the keys uuid and properties.
 */
package cn.aldevia.tools.helper.bluetooth;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 蓝牙特征值描述，properties 如 READ、WRITE、NOTIFY
 */
public class CharacteristicInfo {

    private String uuid;
    private String[] properties;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String[] getProperties() {
        return properties;
    }

    public void setProperties(String[] properties) {
        this.properties = properties;
    }

    /**
     * A null properties array becomes an empty JSON array instead of null, e.g. uuid "x" with no
     * properties gives properties as [].
     */
    public JSONObject toJSONObject() {
        Map<String, Object> map = new HashMap<>();
        map.put("uuid", uuid);
        JSONArray array = new JSONArray();
        if (properties != null) {
            for (String p : properties) {
                array.put(p);
            }
        }
        map.put("properties", array);
        return new JSONObject(map);
    }
}
