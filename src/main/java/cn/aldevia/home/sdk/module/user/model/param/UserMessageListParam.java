/*
 * Request for getUserMessageList: user_id plus the offset, limit, query, filter and order fields
 * the other list requests use; unset ints are 0.
 */
package cn.aldevia.home.sdk.module.user.model.param;

import cn.aldevia.restful.api.CommonQuery;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import java.util.Map;
import retrofit2.http.Query;

public class UserMessageListParam {

    @SerializedName("user_id")
    public String userId;

    public int offset;

    public int limit;

    public Map<String, CommonQuery.Query> query;

    public List<String> filter;

    public Map<String, CommonQuery.Order> order;
}
