package cn.aldevia.sdk.core.model;

import cn.aldevia.sdk.common.json.JSONObject;

/** A model that travels as JSON and can be copied. */
public interface XLinkTransmittable<T> extends Cloneable {
    String toJson();

    JSONObject toJsonObj();

    boolean update(T model, boolean shallowCopy);

    boolean updateFromJson(String jsonStr);

    T clone();
}
