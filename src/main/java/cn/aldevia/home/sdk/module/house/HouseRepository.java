/*
 * Declares the house, certification and home-transfer calls an implementation must provide, each
 * taking one request object and an XGCallBack typed by its result. Every method returns void, so a
 * result reaches the caller only through the callback. The requests for projects, areas,
 * buildings, units, houses and house certifications all carry int offset and limit, a
 * CommonQuery.Query map, a filter list and a CommonQuery.Order map. getUserCityHouseList instead
 * takes coordinates and a HouseType. Commands that yield no result object are typed
 * XGCallBack<String>.
 */
package cn.aldevia.home.sdk.module.house;

import cn.aldevia.home.sdk.XGCallBack;
import cn.aldevia.home.sdk.module.house.model.param.ApplyHouseCertificateParam;
import cn.aldevia.home.sdk.module.house.model.param.AreaListParam;
import cn.aldevia.home.sdk.module.house.model.param.BuildingListParam;
import cn.aldevia.home.sdk.module.house.model.param.CancelHouseCertificateParam;
import cn.aldevia.home.sdk.module.house.model.param.CityHouseListParam;
import cn.aldevia.home.sdk.module.house.model.param.HandleHomeTransferParam;
import cn.aldevia.home.sdk.module.house.model.param.HomeTransferParam;
import cn.aldevia.home.sdk.module.house.model.param.HouseCertificationListParam;
import cn.aldevia.home.sdk.module.house.model.param.HouseListParam;
import cn.aldevia.home.sdk.module.house.model.param.ProjectListParam;
import cn.aldevia.home.sdk.module.house.model.param.RefuseHomeTransferParam;
import cn.aldevia.home.sdk.module.house.model.param.ReturnHomeParam;
import cn.aldevia.home.sdk.module.house.model.param.UnitListParam;
import cn.aldevia.home.sdk.module.house.model.response.ApplyHouseCertificateResponse;
import cn.aldevia.home.sdk.module.house.model.response.AreaListResponse;
import cn.aldevia.home.sdk.module.house.model.response.BuildingListResponse;
import cn.aldevia.home.sdk.module.house.model.response.HomeTransferResponse;
import cn.aldevia.home.sdk.module.house.model.response.HouseCertificationListResponse;
import cn.aldevia.home.sdk.module.house.model.response.HouseListResponse;
import cn.aldevia.home.sdk.module.house.model.response.ProjectListResponse;
import cn.aldevia.home.sdk.module.house.model.response.UnitListResponse;

/**
 * 房屋相关操作
 */
public interface HouseRepository {

    /**
     * Shares HouseListParam and HouseListResponse with getHouseList, so a field added to either
     * class changes both calls.
     */
    void getUserHouseList(HouseListParam param, XGCallBack<HouseListResponse> callBack);

    void getUserCityHouseList(CityHouseListParam param, XGCallBack<HouseListResponse> callBack);

    void getHouseCertificationList(HouseCertificationListParam param, XGCallBack<HouseCertificationListResponse> callBack);

    void applyHouseCertificate(ApplyHouseCertificateParam param, XGCallBack<ApplyHouseCertificateResponse> callBack);

    /**
     * Identified only by certification_id; the outcome comes back as a String.
     */
    void cancelHouseCertificate(CancelHouseCertificateParam param, XGCallBack<String> callBack);

    /**
     * projectType is the one field ProjectListParam has beyond the shared paging and query fields.
     */
    void getProjectList(ProjectListParam param, XGCallBack<ProjectListResponse> callBack);

    void getAreaList(AreaListParam param, XGCallBack<AreaListResponse> callBack);

    void getBuildingList(BuildingListParam param, XGCallBack<BuildingListResponse> callBack);

    void getUnitList(UnitListParam param, XGCallBack<UnitListResponse> callBack);

    void getHouseList(HouseListParam param, XGCallBack<HouseListResponse> callBack);

    /**
     * The request holds home_id, account, an int mode and user_id; the reply's only field is
     * invite_id.
     */
    void homeTransfer(HomeTransferParam param, XGCallBack<HomeTransferResponse> callBack);

    /**
     * cancelHomeTransfer and acceptHomeTransfer take the same home_id and transfer_id pair;
     * refuseHomeTransfer adds a reason string.
     */
    void cancelHomeTransfer(HandleHomeTransferParam param, XGCallBack<String> callBack);

    void acceptHomeTransfer(HandleHomeTransferParam param, XGCallBack<String> callBack);

    void refuseHomeTransfer(RefuseHomeTransferParam param, XGCallBack<String> callBack);

    /**
     * Takes only home_id and reports a String result.
     */
    void returnHome(ReturnHomeParam param, XGCallBack<String> callBack);
}
