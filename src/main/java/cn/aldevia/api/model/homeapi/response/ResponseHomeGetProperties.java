/*
 * A property-key to Property map; getProperty is a plain lookup that returns null for an absent
 * key.
 */
package cn.aldevia.api.model.homeapi.response;

import cn.aldevia.api.model.common.Property;

import java.util.HashMap;

public class ResponseHomeGetProperties extends HashMap<String, Property> {

    public Property getProperty(String key) {
        return get(key);
    }

}
