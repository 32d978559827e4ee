/*
 * Parses a JSON string once in the constructor and then answers questions about the result:
 * whether it has both a "v" and an "attribute" key, the version string, and lookups into the
 * "attribute" object. If parsing fails, the content stays null and every accessor falls back to a
 * default: the version is null, toString gives "{}", and attribute lookups see an empty object.
 */
package cn.aldevia.sdk.core.helper;

import cn.aldevia.sdk.common.json.JSONException;
import cn.aldevia.sdk.common.json.JSONObject;

import java.util.Map;

/**
 * Description: TML attribute payload parse builder
 */
public class TMLAttributeParseBuilder {

    JSONObject parsedContent = null;
    JSONObject attributesObject = null;

    public TMLAttributeParseBuilder(String jsonStr) {
        try {
            // A malformed string is silently ignored here, so callers use isValidContent to tell a
            // failed parse from a good one.
            parsedContent = new JSONObject(jsonStr);
        } catch (JSONException e) {
        }
    }

    public boolean isValidContent() {
        // Both keys must be present; a payload with an "attribute" object but no "v" is reported
        // as invalid even though its attributes can still be read.
        return parsedContent != null && parsedContent.has("v") && parsedContent.has("attribute");
    }

    public String getTMLVersion() {
        return parsedContent != null ? parsedContent.optString("v") : null;
    }

    public boolean hasAttribute(String attrID) {
        return getAttributes().has(attrID);
    }

    public Object getAttributeValue(String attrID) {
        return getAttributes().opt(attrID);
    }

    public <T> T getAttributeValueAsTargetType(String attrID) {
        // Unchecked cast: a wrong T is not caught here and only fails later, where the caller uses
        // the value as that type.
        return (T) getAttributeValue(attrID);
    }

    public JSONObject getAttributes() {
        // Cached on first call: if optJSONObject gives null for a missing or non-object
        // "attribute", one empty object is created and reused, so has and opt are never called on
        // null.
        if (attributesObject == null) {
            attributesObject = parsedContent != null ? parsedContent.optJSONObject("attribute") : null;
            if (attributesObject == null) {
                attributesObject = new JSONObject();
            }
        }
        return attributesObject;
    }

    public Map<String, Object> getAttributesAsMap() {
        return getAttributes().toMap();
    }

    @Override
    public String toString() {
        return parsedContent != null ? parsedContent.toString() : "{}";
    }

}
