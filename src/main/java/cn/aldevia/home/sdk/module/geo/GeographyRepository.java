/*
 * Declares three geography lookups, each answering through XGCallBack with a nested GeographyApi
 * type. getAllCities takes no param, while the other two take a param object wrapping a free-form
 * map.
 */
package cn.aldevia.home.sdk.module.geo;

import cn.aldevia.home.sdk.XGCallBack;
import cn.aldevia.home.sdk.module.geo.model.param.GeopraphyDetailListParam;
import cn.aldevia.home.sdk.module.geo.model.param.GeopraphyListParam;
import cn.aldevia.home.sdk.restful.api.GeographyApi;
import java.util.List;

/**
 * 地理信息相关操作
 */
public interface GeographyRepository {

    void getGeographyList(GeopraphyListParam param, XGCallBack<GeographyApi.GeographyResponse> callBack);

    void getGeographyDetailList(GeopraphyDetailListParam param, XGCallBack<List<GeographyApi.GeographyDetail>> callBack);

    void getAllCities(XGCallBack<GeographyApi.AllCitiesResponse> callBack);
}
