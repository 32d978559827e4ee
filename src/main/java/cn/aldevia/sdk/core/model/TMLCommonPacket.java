/*
 * Adds one string field, data_content, to a thing-model base and passes it through each hook the
 * base defines: copy, build from JSON, write to JSON, field equality and hash code. Each override
 * calls the superclass first and then handles the extra field, so subclasses get both layers.
 */
package cn.aldevia.sdk.core.model;

import cn.aldevia.sdk.common.CommonUtil;
import cn.aldevia.sdk.common.JsonBuilder;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.json.JSONObject;

public abstract class TMLCommonPacket<T extends TMLCommonPacket> extends AbsThingModel<T> {
    //JSON字段定义 ----------------------------------------------------------------------
    private static final String JSON_FIELD_DATA_CONTENT = "data_content";

    //成员声明部分 ----------------------------------------------------------------------
    private String dataContent;

    //方法实现部分 ----------------------------------------------------------------------
    @Override
    protected void copy(final T target, final T source, final boolean isDeepCopy) {
        super.copy(target, source, isDeepCopy);

        // Strings are immutable, so sharing the reference is a full copy whether or not isDeepCopy
        // is set.
        target.setDataContent(source.getDataContent());
    }

    @Override
    protected T generateInstance(final JSONObject root) {
        final T obj = super.generateInstance(root);
        // With a null root the instance built by the base is returned, and dataContent is left
        // untouched.
        if (root != null) {
            obj.setDataContent(root.optString(JSON_FIELD_DATA_CONTENT));
        }
        return obj;
    }

    @Override
    protected void putJson(final JsonBuilder builder) {
        super.putJson(builder);
        builder.put(JSON_FIELD_DATA_CONTENT, StringUtil.wrapEmptyString(dataContent));
    }

    @Override
    protected boolean isFieldEquals(final T comparator) {
        return super.isFieldEquals(comparator)
                && CommonUtil.isObjEquals(comparator.getDataContent(), dataContent);
    }

    @Override
    protected int generateHashCode(int superHashCode) {
        // A null dataContent adds zero, so the hash then equals the value from the base class.
        return super.generateHashCode(superHashCode) + (dataContent != null ? dataContent.hashCode() : 0);
    }


    public String getDataContent() {
        return dataContent;
    }

    public void setDataContent(String dataContent) {
        this.dataContent = dataContent;
    }
}
