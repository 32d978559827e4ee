/*
 * Request for getSceneList: home_id plus int offset and limit (0 when unset) and a query map, with
 * no filter or order.
 */
package cn.aldevia.home.sdk.module.scene.model.param;

import cn.aldevia.restful.api.CommonQuery;
import com.google.gson.annotations.SerializedName;
import java.util.Map;
import retrofit2.http.Query;

public class SceneListParam {

    @SerializedName("home_id")
    public String homeId;

    public int offset;

    public int limit;

    public Map<String, CommonQuery.Query> query;
}
