/*
 * Routes each house operation to whichever XGHomeAdapter the XGHomeSDKManager reports as current,
 * passing the caller's parameter object and callback through unchanged. Every method looks the
 * adapter up again on each call, so switching adapters in the manager redirects later calls
 * without rebuilding this repository. When no adapter is current, the request never reaches an
 * adapter; the callback instead receives onFailed with code 400301 and a fixed configuration
 * message, and a null callback means the failure goes unreported. Success, other errors and
 * threading are left entirely to the adapter.
 */
package cn.aldevia.home.sdk.module.house;

import cn.aldevia.home.sdk.XGCallBack;
import cn.aldevia.home.sdk.adapter.XGHomeAdapter;
import cn.aldevia.home.sdk.manager.XGHomeSDKManager;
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
 * Holds no state besides the manager reference and adds no validation, caching or result mapping
 * of its own.
 */
public class HouseRepositoryImpl implements HouseRepository {

    /**
     * Source of the current adapter; it must be non-null, because every method dereferences it
     * without a check and would throw NullPointerException otherwise.
     */
    private XGHomeSDKManager adapterManager;

    /**
     * Stores the manager reference as given and resolves no adapter here, so construction does not
     * depend on an adapter being configured yet, only each later call does.
     */
    public HouseRepositoryImpl(XGHomeSDKManager adapterManager) {
        this.adapterManager = adapterManager;
    }

    @Override
    public void getUserHouseList(HouseListParam param, final XGCallBack<HouseListResponse> callBack) {
        // Resolved per call rather than cached, so a call made after the manager switches adapters
        // goes to the new one.
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            // The callback is handed on unchanged, so the adapter alone decides when and how the
            // result is delivered; a null param or callback reaches it as null.
            adapter.getUserHouseList(param, callBack);
        } else {
            // Guards only the failure path: with no adapter and a null callback the method returns
            // silently, which the caller cannot tell apart from a call still in progress.
            if(callBack != null){
                // The same code 400301 and message are used by every method in this class and in
                // the scene repository, so callers can test for this one code to detect that no
                // adapter was current.
                callBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
            }
        }
    }

    @Override
    public void getUserCityHouseList(CityHouseListParam param, XGCallBack<HouseListResponse> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.getUserCityHouseList(param, callBack);
        } else {
            if(callBack != null){
                callBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
            }
        }
    }

    @Override
    public void getHouseCertificationList(HouseCertificationListParam param, XGCallBack<HouseCertificationListResponse> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.getHouseCertificationList(param, callBack);
        } else {
            if(callBack != null){
                callBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
            }
        }
    }

    @Override
    public void applyHouseCertificate(ApplyHouseCertificateParam param, XGCallBack<ApplyHouseCertificateResponse> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.applyHouseCertificate(param, callBack);
        } else {
            if(callBack != null){
                callBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
            }
        }
    }

    @Override
    public void cancelHouseCertificate(CancelHouseCertificateParam param, XGCallBack<String> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.cancelHouseCertificate(param, callBack);
        } else {
            if(callBack != null){
                callBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
            }
        }
    }

    @Override
    public void getProjectList(ProjectListParam param, XGCallBack<ProjectListResponse> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.getProjectList(param, callBack);
        } else {
            if(callBack != null){
                callBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
            }
        }
    }

    @Override
    public void getAreaList(AreaListParam param, XGCallBack<AreaListResponse> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.getAreaList(param, callBack);
        } else {
            if(callBack != null){
                callBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
            }
        }
    }

    @Override
    public void getBuildingList(BuildingListParam param, XGCallBack<BuildingListResponse> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.getBuildingList(param, callBack);
        } else {
            if(callBack != null){
                callBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
            }
        }
    }

    @Override
    public void getUnitList(UnitListParam param, XGCallBack<UnitListResponse> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.getUnitList(param, callBack);
        } else {
            if(callBack != null){
                callBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
            }
        }
    }

    @Override
    public void getHouseList(HouseListParam param, XGCallBack<HouseListResponse> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.getHouseList(param, callBack);
        } else {
            if(callBack != null){
                callBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
            }
        }
    }

    @Override
    public void homeTransfer(HomeTransferParam param, XGCallBack<HomeTransferResponse> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.homeTransfer(param, callBack);
        } else {
            if(callBack != null){
                callBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
            }
        }
    }

    @Override
    public void cancelHomeTransfer(HandleHomeTransferParam param, XGCallBack<String> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.cancelHomeTransfer(param, callBack);
        } else {
            if(callBack != null){
                callBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
            }
        }
    }

    @Override
    public void acceptHomeTransfer(HandleHomeTransferParam param, XGCallBack<String> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.acceptHomeTransfer(param, callBack);
        } else {
            if(callBack != null){
                callBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
            }
        }
    }

    @Override
    public void refuseHomeTransfer(RefuseHomeTransferParam param, XGCallBack<String> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.refuseHomeTransfer(param, callBack);
        } else {
            if(callBack != null){
                callBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
            }
        }
    }

    @Override
    public void returnHome(ReturnHomeParam param, XGCallBack<String> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.returnHome(param, callBack);
        } else {
            if(callBack != null){
                callBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
            }
        }
    }
}
