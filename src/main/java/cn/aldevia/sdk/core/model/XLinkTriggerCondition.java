package cn.aldevia.sdk.core.model;

import cn.aldevia.sdk.common.json.JSONObject;

/** A condition of a gateway linkage trigger. */
public interface XLinkTriggerCondition {
    int getConditionType();

    JSONObject toJsonObj();

    Object clone() throws CloneNotSupportedException;
}
