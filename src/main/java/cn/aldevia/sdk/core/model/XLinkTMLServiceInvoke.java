/*
 * Thing-model service invocation message that adds a service name to the fields of
 * TMLCommonPacket. Each override calls the superclass first and then handles serviceName, which is
 * stored under the service_name key. As a result copying, JSON parsing, serialization, equality
 * and hashing include both inherited and local state.
 */
package cn.aldevia.sdk.core.model;

import cn.aldevia.sdk.common.CommonUtil;
import cn.aldevia.sdk.common.JsonBuilder;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.json.JSONObject;

/**
 * <br>类功能描述：TML物模型服务调用 </br>
 */

public class XLinkTMLServiceInvoke extends TMLCommonPacket<XLinkTMLServiceInvoke> {

    private static final String JSON_FIELD_SERVICE_NAME = "service_name";

    private String serviceName;

    @Override
    protected XLinkTMLServiceInvoke createInstance() {
        return new XLinkTMLServiceInvoke();
    }

    @Override
    protected void copy(XLinkTMLServiceInvoke target, XLinkTMLServiceInvoke source, boolean deepCopy) {
        super.copy(target, source, deepCopy);

        // A string reference copy is enough for both shallow and deep copies.
        target.serviceName = source.serviceName;
    }

    @Override
    protected XLinkTMLServiceInvoke generateInstance(JSONObject jsonObject) {
        XLinkTMLServiceInvoke result = super.generateInstance(jsonObject);
        if (jsonObject != null) {
            // With null input serviceName is left unset.
            result.serviceName = jsonObject.optString(JSON_FIELD_SERVICE_NAME);
        }
        return result;
    }

    @Override
    protected void putJson(JsonBuilder builder) {
        super.putJson(builder);

        builder.put(JSON_FIELD_SERVICE_NAME, StringUtil.wrapEmptyString(serviceName));
    }

    @Override
    protected boolean isFieldEquals(XLinkTMLServiceInvoke comparator) {
        return super.isFieldEquals(comparator) &&
                CommonUtil.isObjEquals(comparator.serviceName, serviceName);
    }

    @Override
    protected int generateHashCode(int superHashCode) {
        int result = super.generateHashCode(superHashCode);
        // A null service name adds 0, leaving the inherited hash unchanged.
        result += (serviceName != null ? serviceName.hashCode() : 0);

        return result;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
