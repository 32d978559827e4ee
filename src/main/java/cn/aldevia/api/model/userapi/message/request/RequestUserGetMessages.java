/*
 * Paging body with boxed offset and limit, so unset values are left out, plus free-form order and
 * query maps.
 */
package cn.aldevia.api.model.userapi.message.request;

import java.util.Map;

public class RequestUserGetMessages {

    public Integer offset;

    public Integer limit;

    public Map<String, String> order;

    public Map<String, Object> query;
}
