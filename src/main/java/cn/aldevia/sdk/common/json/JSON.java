/*
 * Backs JSONObject and JSONArray: parse and fromGson turn text into them via Gson, and wrap
 * normalizes values given to put and the constructors. write and quote produce the text for
 * toString, while toInt, toLong and toBoolean do the lenient conversions behind the get and opt
 * accessors. unwrap turns nested values back into plain maps and lists.
 */
package cn.aldevia.sdk.common.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/** Shared parsing, wrapping and writing for JSONObject and JSONArray. */
final class JSON {
    private JSON() {
    }

    static JsonElement parse(String json) throws JSONException {
        if (json == null) {
            throw new JSONException("json == null");
        }
        try {
            return JsonParser.parseString(json);
        } catch (RuntimeException e) {
            // Gson's parse failures are rethrown as JSONException with the same message.
            throw new JSONException(e.getMessage(), e);
        }
    }

    static Object fromGson(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject()) {
            JSONObject o = new JSONObject();
            for (Map.Entry<String, JsonElement> en : ((JsonObject) e).entrySet()) {
                // Entries go straight into the map, so a JSON null is kept as a key with a null
                // value: has returns true for it while get throws.
                o.map.put(en.getKey(), fromGson(en.getValue()));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JSONArray a = new JSONArray();
            for (JsonElement item : (JsonArray) e) {
                a.list.add(fromGson(item));
            }
            return a;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            String s = p.getAsString();
            // Numbers written with a dot or exponent become Double; others become Integer when
            // they fit, else Long, e.g. 5 gives Integer 5, 3000000000 gives a Long and 1.0 gives
            // Double.
            if (s.contains(".") || s.contains("e") || s.contains("E")) {
                return p.getAsDouble();
            }
            long l = p.getAsLong();
            return l == (int) l ? (Object) (int) l : (Object) l;
        }
        return p.getAsString();
    }

    static Object wrap(Object o) {
        if (o == null || o instanceof JSONObject || o instanceof JSONArray || o instanceof String
                || o instanceof Number || o instanceof Boolean || o instanceof Character) {
            return o;
        }
        if (o instanceof Map) {
            return new JSONObject((Map<?, ?>) o);
        }
        if (o instanceof Collection) {
            return new JSONArray((Collection<?>) o);
        }
        // Only object arrays are expanded element by element; primitive arrays such as int[] fall
        // through to their toString text.
        if (o.getClass().isArray() && o instanceof Object[]) {
            JSONArray a = new JSONArray();
            for (Object item : (Object[]) o) {
                a.put(item);
            }
            return a;
        }
        return o.toString();
    }

    static void write(StringBuilder sb, Object v) {
        if (v == null) {
            sb.append("null");
        } else if (v instanceof Number || v instanceof Boolean || v instanceof JSONObject || v instanceof JSONArray) {
            sb.append(v.toString());
        } else {
            quote(sb, v.toString());
        }
    }

    static void quote(StringBuilder sb, String s) {
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    // Other control characters get a four-digit hex u-escape, e.g. char 0x01
                    // becomes 0001 after the u; characters at or above 0x20 pass through as they
                    // are.
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        sb.append('"');
    }

    static Integer toInt(Object v) {
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        if (v instanceof String) {
            try {
                // Strings are parsed as double and truncated, so "3.9" gives 3 and "abc" gives
                // null; Numbers are truncated the same way by intValue.
                return (int) Double.parseDouble((String) v);
            } catch (NumberFormatException ignored) {
            }
        }
        return null;
    }

    static Long toLong(Object v) {
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        if (v instanceof String) {
            try {
                // Long.parseLong comes first to keep digits a double would lose, e.g.
                // "9007199254740993"; only then is a decimal such as "2.5" parsed as double and
                // truncated to 2.
                return Long.parseLong((String) v);
            } catch (NumberFormatException e) {
                try {
                    return (long) Double.parseDouble((String) v);
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return null;
    }

    static Boolean toBoolean(Object v) {
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        if (v instanceof String) {
            // Only Booleans and the strings true and false in any case count; numbers such as 1
            // give null.
            if ("true".equalsIgnoreCase((String) v)) {
                return true;
            }
            if ("false".equalsIgnoreCase((String) v)) {
                return false;
            }
        }
        return null;
    }

    static Object unwrap(Object v) {
        if (v instanceof JSONObject) {
            return ((JSONObject) v).toMap();
        }
        if (v instanceof JSONArray) {
            return ((JSONArray) v).toList();
        }
        return v;
    }

    static void writeAll(StringBuilder sb, Iterator<?> it) {
        boolean first = true;
        while (it.hasNext()) {
            if (!first) {
                sb.append(',');
            }
            first = false;
            write(sb, it.next());
        }
    }
}
