/*
 * A property-key to Property map whose single setter puts an entry and returns the map for
 * chaining.
 */
package cn.aldevia.api.model.homeapi.request;

import cn.aldevia.api.model.common.Property;

import java.util.HashMap;

/**
 * 更新家庭信息
 */
public class RequestHomeSetProperty extends HashMap<String, Property> {

    public RequestHomeSetProperty setProperty(String key, Property property) {
        // HashMap.put replaces any earlier Property stored under the same key.
        put(key, property);
        return this;
    }

}
