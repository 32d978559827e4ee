/*
 * Input to getHomeEventMessageCount: a map from string keys to CommonQuery.Query values.
 */
package cn.aldevia.home.sdk.module.home.model.param;

import cn.aldevia.restful.api.CommonQuery;
import java.util.Map;
import retrofit2.http.Query;

public class HomeEventMessageCountParam {

    public Map<String, CommonQuery.Query> query;
}
