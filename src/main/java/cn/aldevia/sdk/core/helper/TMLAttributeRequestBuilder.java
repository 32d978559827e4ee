/*
 * Collects attribute IDs and values in a map and serializes them as a JSON object, with the
 * version under "v" and the attributes under "input". The version defaults to "2", and adding the
 * same ID twice keeps the last value.
 */
package cn.aldevia.sdk.core.helper;

import cn.aldevia.sdk.common.JsonBuilder;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: TML attribute payload request builder
 */
public class TMLAttributeRequestBuilder {

    private String tmlVersion = "2";
    private Map<String, Object> attributes = new HashMap<>();

    public TMLAttributeRequestBuilder addAttribute(String attrID, Object value) {
        attributes.put(attrID, value);
        return this;
    }

    public TMLAttributeRequestBuilder setTMLVersion(String version) {
        // A version that StringUtil.isEmpty rejects is ignored, so the previous version, initially
        // "2", stays.
        if (!StringUtil.isEmpty(version)) tmlVersion = version;
        return this;
    }

    public JSONObject toJsonObj() {
        return new JsonBuilder().put("v", tmlVersion)
                .put("input", new JsonBuilder(attributes))
                .toJsonObj();
    }

    public String toJsonString() {
        return toJsonObj().toString();
    }

}
