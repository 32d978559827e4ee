/*
 * Sends the geography list, geography detail list and all-cities queries to whichever protocol
 * adapter the SDK manager returns at call time. Each method passes its parameter and callback on
 * unchanged and returns nothing, so results come back only through the XGCallBack. With no
 * adapter, a non-null callback gets onFailed with code 400301 and a fixed message asking to check
 * the SDK configuration.
 */
package cn.aldevia.home.sdk.module.geo;

import cn.aldevia.home.sdk.XGCallBack;
import cn.aldevia.home.sdk.adapter.XGHomeAdapter;
import cn.aldevia.home.sdk.manager.XGHomeSDKManager;
import cn.aldevia.home.sdk.module.geo.model.param.GeopraphyDetailListParam;
import cn.aldevia.home.sdk.module.geo.model.param.GeopraphyListParam;
import cn.aldevia.home.sdk.restful.api.GeographyApi;

import java.util.List;

public class GeographyRepositoryImpl implements GeographyRepository {
    /**
     * Set once in the constructor and not null-checked, so a null manager makes every method throw
     * NullPointerException on its first line.
     */
    private XGHomeSDKManager adapterManager;

    public GeographyRepositoryImpl(XGHomeSDKManager adapterManager) {
        this.adapterManager = adapterManager;
    }
    @Override
    public void getGeographyList(GeopraphyListParam param, XGCallBack<GeographyApi.GeographyResponse> callBack) {
        // Looked up on every call rather than cached, so a change of current adapter in the
        // manager applies to the next request.
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.getGeographyList(param, callBack);
        } else if (callBack != null) {
            callBack.onFailed(400301,"未找到协议适配器，请检查sdk配置");
        }
    }

    @Override
    public void getGeographyDetailList(GeopraphyDetailListParam param, XGCallBack<List<GeographyApi.GeographyDetail>> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.getGeographyDetailList(param, callBack);
        } else if (callBack != null) {
            callBack.onFailed(400301,"未找到协议适配器，请检查sdk配置");
        }
    }
    @Override
    public void getAllCities(XGCallBack<GeographyApi.AllCitiesResponse> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.getAllCities(callBack);
        } else if (callBack != null) {
            callBack.onFailed(400301,"未找到协议适配器，请检查sdk配置");
        }
    }
}
