/*
 * Thing-model event report message that adds an event name and event content, both strings, to the
 * fields kept by AbsThingModel. Each override runs the superclass version first and then handles
 * the two fields. In JSON the fields are stored under event_name and event_content, so copying,
 * parsing, serialization, equality and hashing cover inherited and local state alike.
 */
package cn.aldevia.sdk.core.model;

import cn.aldevia.sdk.common.CommonUtil;
import cn.aldevia.sdk.common.JsonBuilder;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.json.JSONObject;

/**
 * <br>类功能描述：TML物模型事件上报 </br>
 */

public class XLinkTMLEventReport extends AbsThingModel<XLinkTMLEventReport> {

    private static final String JSON_FIELD_EVENT_NAME = "event_name";
    private static final String JSON_FIELD_EVENT_CONTENT = "event_content";

    private String eventName;
    private String eventContent;

    @Override
    protected XLinkTMLEventReport createInstance() {
        return new XLinkTMLEventReport();
    }

    @Override
    protected void copy(XLinkTMLEventReport target, XLinkTMLEventReport source, boolean deepCopy) {
        super.copy(target, source, deepCopy);

        // Both fields are immutable strings, so copying the references also serves deepCopy.
        target.eventName = source.eventName;
        target.eventContent = source.eventContent;
    }

    @Override
    protected XLinkTMLEventReport generateInstance(JSONObject jsonObject) {
        XLinkTMLEventReport result = super.generateInstance(jsonObject);
        if (jsonObject != null) {
            result.eventName = jsonObject.optString(JSON_FIELD_EVENT_NAME);
            result.eventContent = jsonObject.optString(JSON_FIELD_EVENT_CONTENT);
        }
        return result;
    }

    @Override
    protected void putJson(JsonBuilder builder) {
        super.putJson(builder);

        // Both keys are written every time; null fields pass through wrapEmptyString before being
        // put.
        builder.put(JSON_FIELD_EVENT_NAME, StringUtil.wrapEmptyString(eventName))
                .put(JSON_FIELD_EVENT_CONTENT, StringUtil.wrapEmptyString(eventContent));
    }

    @Override
    protected boolean isFieldEquals(XLinkTMLEventReport comparator) {
        return super.isFieldEquals(comparator) &&
                CommonUtil.isObjEquals(comparator.eventName, eventName) &&
                CommonUtil.isObjEquals(comparator.eventContent, eventContent);
    }

    @Override
    protected int generateHashCode(int superHashCode) {
        int result = super.generateHashCode(superHashCode);
        // Each non-null string adds its hash to the inherited value; with both fields null the
        // result equals super.generateHashCode(superHashCode).
        result += (eventName != null ? eventName.hashCode() : 0);
        result += (eventContent != null ? eventContent.hashCode() : 0);

        return result;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventContent() {
        return eventContent;
    }

    public void setEventContent(String eventContent) {
        this.eventContent = eventContent;
    }
}
