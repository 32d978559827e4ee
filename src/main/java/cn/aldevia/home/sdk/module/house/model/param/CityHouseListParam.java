/*
 * Request for getUserCityHouseList: offset, limit, a query map, Double coordinates and a
 * HouseType; it has no filter or order.
 */
package cn.aldevia.home.sdk.module.house.model.param;

import cn.aldevia.home.sdk.restful.XGRestfulEnum;
import cn.aldevia.restful.api.CommonQuery;
import java.util.List;
import java.util.Map;
import retrofit2.http.Query;

public class CityHouseListParam {

    public int offset;

    public int limit;

    public Map<String, CommonQuery.Query> query;

    public List<Double> coordinate;

    public XGRestfulEnum.HouseType type;
}
