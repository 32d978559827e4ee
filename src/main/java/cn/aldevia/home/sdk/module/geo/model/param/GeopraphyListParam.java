/*
 * Wraps a free-form map like the detail variant, but the field here is named param.
 */
package cn.aldevia.home.sdk.module.geo.model.param;

import java.util.Map;

public class GeopraphyListParam {

    public Map<String, Object> param;
}
