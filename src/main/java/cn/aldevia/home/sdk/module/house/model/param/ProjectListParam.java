/*
 * Request for getProjectList: the shared offset, limit, query, filter and order fields plus an int
 * project_type, which stays 0 when not set.
 */
package cn.aldevia.home.sdk.module.house.model.param;

import cn.aldevia.restful.api.CommonQuery;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import java.util.Map;
import retrofit2.http.Query;

public class ProjectListParam {

    @SerializedName("project_type")
    public int projectType;

    public int offset;

    public int limit;

    public Map<String, CommonQuery.Query> query;

    public List<String> filter;

    public Map<String, CommonQuery.Order> order;
}
