/*
 * An ordered list of wrapped values, built empty, from a collection or from JSON text. Its get
 * methods throw JSONException, while its opt methods return null or a fallback. Values pass
 * through JSON.wrap on the way in and JSON.write on the way out.
 */
package cn.aldevia.sdk.common.json;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/** org.json-style array. */
public class JSONArray implements Iterable<Object> {
    final List<Object> list = new ArrayList<>();

    public JSONArray() {
    }

    public JSONArray(Collection<?> source) {
        if (source != null) {
            for (Object o : source) {
                // Each element is wrapped, so nested maps and collections become JSONObject and
                // JSONArray.
                list.add(JSON.wrap(o));
            }
        }
    }

    public JSONArray(String json) throws JSONException {
        JsonElement e = JSON.parse(json);
        if (e == null || !e.isJsonArray()) {
            throw new JSONException("not a json array: " + json);
        }
        // fromGson builds a complete JSONArray; only its list is copied in.
        list.addAll(((JSONArray) JSON.fromGson(e)).list);
    }

    public JSONArray put(Object value) {
        // A null value is stored as a null element, which opt returns as null and get rejects.
        list.add(JSON.wrap(value));
        return this;
    }

    public int length() {
        return list.size();
    }

    public Object opt(int index) {
        // Any out-of-range index, negative ones included, gives null instead of throwing.
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public Object get(int index) throws JSONException {
        Object v = opt(index);
        if (v == null) {
            throw new JSONException("No value at " + index);
        }
        return v;
    }

    public int getInt(int index) throws JSONException {
        Integer v = JSON.toInt(get(index));
        if (v == null) {
            throw new JSONException("not an int at " + index);
        }
        return v;
    }

    public long getLong(int index) throws JSONException {
        Long v = JSON.toLong(get(index));
        if (v == null) {
            throw new JSONException("not a long at " + index);
        }
        return v;
    }

    public String getString(int index) throws JSONException {
        // String.valueOf renders non-strings too, e.g. a Boolean as true and a nested array as its
        // JSON text.
        return String.valueOf(get(index));
    }

    public JSONObject getJSONObject(int index) throws JSONException {
        Object v = get(index);
        if (v instanceof JSONObject) {
            return (JSONObject) v;
        }
        throw new JSONException("not a JSONObject at " + index);
    }

    public JSONObject optJSONObject(int index) {
        Object v = opt(index);
        return v instanceof JSONObject ? (JSONObject) v : null;
    }

    public int optInt(int index, int fallback) {
        // Uses the lenient JSON.toInt, so "7.9" gives 7 and an entry that cannot be parsed gives
        // the fallback.
        Integer v = JSON.toInt(opt(index));
        return v == null ? fallback : v;
    }

    public String optString(int index) {
        return optString(index, "");
    }

    public String optString(int index, String fallback) {
        Object v = opt(index);
        return v == null ? fallback : v.toString();
    }

    public List<Object> toList() {
        List<Object> r = new ArrayList<>();
        for (Object o : list) {
            // Nested arrays and objects are unwrapped recursively into lists and maps.
            r.add(JSON.unwrap(o));
        }
        return r;
    }

    @Override
    public Iterator<Object> iterator() {
        // The iterator runs over the live list, so its remove changes this array.
        return list.iterator();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof JSONArray && ((JSONArray) o).list.equals(list);
    }

    @Override
    public int hashCode() {
        return list.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        JSON.writeAll(sb, list.iterator());
        return sb.append(']').toString();
    }
}
