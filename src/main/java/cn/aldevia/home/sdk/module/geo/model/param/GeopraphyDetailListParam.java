/*
 * Wraps a free-form string-to-object map under the field name params.
 */
package cn.aldevia.home.sdk.module.geo.model.param;

import java.util.Map;

public class GeopraphyDetailListParam {

    public Map<String, Object> params;
}
