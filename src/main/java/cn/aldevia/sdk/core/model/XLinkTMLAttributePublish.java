/*
 * Thing-model attribute publish message that adds one string payload to the fields kept by
 * AbsThingModel. Each override calls the superclass first and then handles the payload. As a
 * result copying, JSON parsing, serialization under the payload key, equality and hashing cover
 * both the inherited fields and this one.
 */
package cn.aldevia.sdk.core.model;

import cn.aldevia.sdk.common.CommonUtil;
import cn.aldevia.sdk.common.JsonBuilder;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.json.JSONObject;

/**
 * <br>类功能描述：TML物模型物属性发布 </br>
 */

public class XLinkTMLAttributePublish extends AbsThingModel<XLinkTMLAttributePublish> {

    private static final String JSON_FIELD_PAYLOAD = "payload";

    private String payload;

    @Override
    protected XLinkTMLAttributePublish createInstance() {
        return new XLinkTMLAttributePublish();
    }

    @Override
    protected void copy(XLinkTMLAttributePublish target, XLinkTMLAttributePublish source, boolean deepCopy) {
        super.copy(target, source, deepCopy);

        // A String is immutable, so sharing the reference is also enough for a deep copy.
        target.payload = source.payload;
    }

    @Override
    protected XLinkTMLAttributePublish generateInstance(JSONObject jsonObject) {
        XLinkTMLAttributePublish result = super.generateInstance(jsonObject);
        if (jsonObject != null) {
            result.payload = jsonObject.optString(JSON_FIELD_PAYLOAD);
        }
        return result;
    }

    @Override
    protected void putJson(JsonBuilder builder) {
        super.putJson(builder);

        builder.put(JSON_FIELD_PAYLOAD, StringUtil.wrapEmptyString(payload));
    }

    @Override
    protected boolean isFieldEquals(XLinkTMLAttributePublish comparator) {
        return super.isFieldEquals(comparator) &&
                CommonUtil.isObjEquals(comparator.payload, payload);
    }

    @Override
    protected int generateHashCode(int superHashCode) {
        int result = super.generateHashCode(superHashCode);
        // Adds the payload hash to the inherited value; a null payload adds 0.
        result += (payload != null ? payload.hashCode() : 0);

        return result;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }
}
