/*
 * A string-keyed map of wrapped values in insertion order, built empty, from a Java map or from
 * JSON text. put stores values through JSON.wrap. The get accessors throw JSONException for a
 * missing, null or unconvertible value, while the opt accessors return null or a fallback; both
 * use the lenient conversions in JSON. toString writes compact JSON with keys in insertion order.
 */
package cn.aldevia.sdk.common.json;

import com.google.gson.JsonElement;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** org.json-style object, kept in insertion order. */
public class JSONObject {
    final Map<String, Object> map = new LinkedHashMap<>();

    public JSONObject() {
    }

    public JSONObject(Map<?, ?> source) {
        if (source != null) {
            for (Map.Entry<?, ?> e : source.entrySet()) {
                // Keys become strings through String.valueOf, so a null key becomes "null", and
                // two keys with the same text collapse into one, the later one winning.
                map.put(String.valueOf(e.getKey()), JSON.wrap(e.getValue()));
            }
        }
    }

    public JSONObject(String json) throws JSONException {
        JsonElement e = JSON.parse(json);
        if (e == null || !e.isJsonObject()) {
            throw new JSONException("not a json object: " + json);
        }
        // fromGson keeps JSON nulls as entries, so has can be true for a key where get throws.
        map.putAll(((JSONObject) JSON.fromGson(e)).map);
    }

    public JSONObject put(String name, Object value) {
        // A null value removes the key rather than storing null.
        if (value == null) {
            map.remove(name);
        } else {
            map.put(name, JSON.wrap(value));
        }
        return this;
    }

    public Object remove(String name) {
        return map.remove(name);
    }

    public boolean has(String name) {
        return map.containsKey(name);
    }

    public int length() {
        return map.size();
    }

    public Set<String> keySet() {
        // A live view: removing a key from it removes the entry here.
        return map.keySet();
    }

    public Object opt(String name) {
        return map.get(name);
    }

    public Object get(String name) throws JSONException {
        Object v = map.get(name);
        // A key that holds null counts as missing.
        if (v == null) {
            throw new JSONException("No value for " + name);
        }
        return v;
    }

    public int getInt(String name) throws JSONException {
        Integer v = JSON.toInt(get(name));
        if (v == null) {
            throw new JSONException(name + " is not an int");
        }
        return v;
    }

    public long getLong(String name) throws JSONException {
        Long v = JSON.toLong(get(name));
        if (v == null) {
            throw new JSONException(name + " is not a long");
        }
        return v;
    }

    public boolean getBoolean(String name) throws JSONException {
        // Accepts a Boolean or the strings true and false in any case; values such as 1 or "yes"
        // throw.
        Boolean v = JSON.toBoolean(get(name));
        if (v == null) {
            throw new JSONException(name + " is not a boolean");
        }
        return v;
    }

    public String getString(String name) throws JSONException {
        // Any stored value is rendered, e.g. 5 as "5"; only a missing one throws.
        return String.valueOf(get(name));
    }

    public JSONArray getJSONArray(String name) throws JSONException {
        Object v = get(name);
        if (v instanceof JSONArray) {
            return (JSONArray) v;
        }
        throw new JSONException(name + " is not a JSONArray");
    }

    public JSONObject getJSONObject(String name) throws JSONException {
        Object v = get(name);
        if (v instanceof JSONObject) {
            return (JSONObject) v;
        }
        throw new JSONException(name + " is not a JSONObject");
    }

    public boolean optBoolean(String name) {
        return optBoolean(name, false);
    }

    public boolean optBoolean(String name, boolean fallback) {
        // A missing key and a value that cannot be converted both give the fallback.
        Boolean v = JSON.toBoolean(map.get(name));
        return v == null ? fallback : v;
    }

    public int optInt(String name) {
        return optInt(name, 0);
    }

    public int optInt(String name, int fallback) {
        Integer v = JSON.toInt(map.get(name));
        return v == null ? fallback : v;
    }

    public long optLong(String name) {
        return optLong(name, 0L);
    }

    public long optLong(String name, long fallback) {
        Long v = JSON.toLong(map.get(name));
        return v == null ? fallback : v;
    }

    public double optDouble(String name, double fallback) {
        Object v = map.get(name);
        // Numbers are read directly, and other values are parsed from their text: "2.5" gives 2.5,
        // while a value such as true gives the fallback.
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        try {
            return v == null ? fallback : Double.parseDouble(v.toString());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public String optString(String name) {
        // The fallback is the empty string, not null.
        return optString(name, "");
    }

    public String optString(String name, String fallback) {
        Object v = map.get(name);
        return v == null ? fallback : v.toString();
    }

    public JSONArray optJSONArray(String name) {
        Object v = map.get(name);
        return v instanceof JSONArray ? (JSONArray) v : null;
    }

    public JSONObject optJSONObject(String name) {
        Object v = map.get(name);
        return v instanceof JSONObject ? (JSONObject) v : null;
    }

    /**
     * Builds a fresh map in which nested values become new plain maps and lists, so changing the
     * result does not touch this object.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> r = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            r.put(e.getKey(), JSON.unwrap(e.getValue()));
        }
        return r;
    }

    @Override
    public boolean equals(Object o) {
        // Compares the maps, so key order does not matter but value types do: Integer 1 and Long 1
        // are not equal.
        return o instanceof JSONObject && ((JSONObject) o).map.equals(map);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        boolean first = true;
        for (Map.Entry<String, Object> e : map.entrySet()) {
            if (!first) {
                sb.append(',');
            }
            first = false;
            // Keys are escaped with the same quote routine as string values.
            JSON.quote(sb, e.getKey());
            sb.append(':');
            JSON.write(sb, e.getValue());
        }
        return sb.append('}').toString();
    }
}
