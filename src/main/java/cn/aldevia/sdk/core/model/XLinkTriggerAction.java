package cn.aldevia.sdk.core.model;

import cn.aldevia.sdk.common.json.JSONObject;

/** An action of a gateway linkage trigger. */
public interface XLinkTriggerAction {
    int getActionType();

    JSONObject toJsonObj();

    Object clone() throws CloneNotSupportedException;
}
