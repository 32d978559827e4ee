/*
 * Presenter for the mine page: each public fetch method starts one asynchronous request (user
 * info, identity certification, house certification, owned houses, associated houses) and hands
 * the outcome to the MineContract view. Observer-based callbacks guard with isViewValid(), and
 * OnResponseCallback-based ones check getView() for null before touching the view. Business-module
 * mode from MineCommonUtil switches the house certification source and the house type code.
 * isFirstTimeLogin is synchronous and keeps a JSON set of user ids in shared preferences.
 */
package cn.aldevia.mine.minepage.presenter;

import android.text.TextUtils;

import cn.aldevia.api.model.BaseListResponse;
import cn.aldevia.base.contract.Result;
import cn.aldevia.base.interfaces.OnResponseCallback;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.utils.JSONHelper;
import cn.aldevia.base.utils.SharedPreferencesUtil;
import cn.aldevia.component.Communication;
import cn.aldevia.estate.api.component.DefaultApiObserver;
import cn.aldevia.estate.api.models.houseapi.HouseAssociate;
import cn.aldevia.estate.api.models.houseapi.HouseResident;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseGetUserAssociatedHouses;
import cn.aldevia.estate.api.models.houseapi.response.ResponseHouseGetUserAssociatedHouses;
import cn.aldevia.estate.api.modules.estate.EstateApiRepository;
import cn.aldevia.house.HouseBean;
import cn.aldevia.mine.event.UpdateUserInfoEvent;
import cn.aldevia.mine.house.model.HouseIdentify;
import cn.aldevia.mine.identity.model.Identity;
import cn.aldevia.mine.manager.BusinessIdentifyManager;
import cn.aldevia.mine.manager.IdentifyManager;
import cn.aldevia.mine.minepage.contract.MineContract;
import cn.aldevia.mine.utils.MineCommonUtil;
import cn.aldevia.user.UserInfo;
import cn.aldevia.user.UserInfoModel;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class MinePresenterImpl extends BasePresenter<MineContract.MineView> implements MineContract.MinePresenter {

    private static final String KEY_HAS_LOGIN = "has_login";
    private static final String TAG = MinePresenterImpl.class.getSimpleName();

    public MinePresenterImpl(MineContract.MineView view) {
        super(view);
    }

    @Override
    public void getUserInfo() {
        UserInfoModel.getInstance().getUserInfo().subscribe(new DefaultApiObserver<UserInfo>(){

            @Override
            public void onSuccess(UserInfo data) {
                // The event is posted before the view check, so other subscribers get fresh user
                // info even when this view is no longer valid.
                EventBus.getDefault().post(new UpdateUserInfoEvent(data));
                if (isViewValid())
                    getView().showUserInfo(new Result<>(data));
            }

            @Override
            public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                if (isViewValid())
                    getView().showUserInfo(new Result<>(error));
            }
        });
    }

    @Override
    public void getIdentity() {
        IdentifyManager.getInstance().getUserCertification(new OnResponseCallback<Identity>() {
            @Override
            public void onSuccess(Identity result) {
                if (getView() != null) {
                    getView().showIdentity(result);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (getView() != null) {
                    getView().showTipMsg("获取身份认证失败：\n" + errorMsg);
                }
            }
        });
    }

    @Override
    public void getHouseIdentify() {
        OnResponseCallback<List<List<HouseIdentify>>> callback = new OnResponseCallback<List<List<HouseIdentify>>>() {
            @Override
            public void onSuccess(List<List<HouseIdentify>> result) {
                if (getView() != null && result != null) {
                    // Only the first inner list reaches the view; a null result is dropped without
                    // any message.
                    getView().showHouseIdentify(result.get(0));
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (getView() != null) {
                    getView().showTipMsg(errorMsg);
                }
            }
        };

        // Both branches share the same callback, so the view sees identical handling whichever
        // source answers.
        if (MineCommonUtil.isBusinessModule()) {
            BusinessIdentifyManager.getInstance().getBusienssHouseCertification(callback);
        } else {
            IdentifyManager.getInstance().getHouseCertification(callback);
        }
    }

    @Override
    public void getOwnerHouseList() {
        OnResponseCallback<List<HouseBean>> callback = new OnResponseCallback<List<HouseBean>>() {
            @Override
            public void onSuccess(List<HouseBean> result) {
                //更新房屋数量
                Communication.getInstance().onRefreshHouseList(result.size());

                // The house count above is published before this check, so it refreshes even when
                // the view is gone.
                if (getView() != null) {
                    getView().showHouseIdentifyState(result);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (getView() != null) {
                    getView().showTipMsg("获取已认证房屋失败：\n" + errorMsg);
                }
            }
        };

        // House type code passed to getOwnerHouseList: 1 normally, 4 in the business module.
        int houseType = 1;
        if (MineCommonUtil.isBusinessModule()) {
            houseType = 4;
        }
        IdentifyManager.getInstance().getOwnerHouseList(houseType, callback);
    }

    @Override
    public void getOwnerNewHouseList() {
        RequestHouseGetUserAssociatedHouses request = new RequestHouseGetUserAssociatedHouses();
        // Asks for up to 100 associated-house entries in a single request.
        request.withLimit(100);
        EstateApiRepository.getInstance().postHouseGetUserAssociatedHouses(request)
                .map(new Function<ResponseHouseGetUserAssociatedHouses, List<String>>() {
                    @Override
                    public List<String> apply(ResponseHouseGetUserAssociatedHouses response) throws Exception {
                        // Local house list used to turn matched ids into addresses; ids absent
                        // from it contribute nothing.
                        List<HouseBean> houses = HouseBean.getCurrentHouseList();

                        // Missing data or list maps to an empty list, so the view still receives a
                        // success Result.
                        if (response.data == null || response.data.list == null) {
                            return Collections.emptyList();
                        }

                        // Initial capacity follows the resident count; the list grows if more
                        // addresses match.
                        List<String> result = new ArrayList<>(response.data.list.size());

                        for (HouseResident holder : response.data.list) {
                            if (holder.houses == null) {
                                continue;
                            }

                            for (HouseAssociate item : holder.houses) {
                                // Only associations with userRole 1 are kept, and each adds the
                                // address of the first local HouseBean with an equal id. Example:
                                // residents holding roles {1, 2} and {1}, whose role-1 ids both
                                // exist locally, yield two addresses.
                                if (item.userRole == 1) {
                                    String id = item.id;

                                    for (HouseBean house : houses) {
                                        if (TextUtils.equals(id, house.getId())) {
                                            result.add(house.generateHouseAddress());
                                            break;
                                        }
                                    }

                                }
                            }
                        }

                        return result;
                    }
                })
                .subscribe(new DefaultApiObserver<List<String>>() {
                    @Override
                    public void onSuccess(List<String> data) {
                        if (isViewValid())
                            getView().getOwnerNewHouseListResult(new Result<>(data));
                    }

                    @Override
                    public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                        if (isViewValid())
                            getView().getOwnerNewHouseListResult(new Result<>(error));
                    }
                });
    }

    @Override
    public boolean isFirstTimeLogin() {
        String userId = UserInfo.getCurrentUserId();
        // The saved value is parsed as a set of user ids; a null parse result is treated as no
        // user seen yet.
        Set<String> set = JSONHelper.fromJson(SharedPreferencesUtil.queryValue(KEY_HAS_LOGIN), Set.class);

        boolean isFirstTime = true;

        if (set == null) {
            set = new HashSet<>();
        }

        // The check also records the user, so only the first call per user id returns true; later
        // calls return false, across restarts too, since the set is persisted.
        if (set.contains(userId)) {
            isFirstTime = false;
        } else {
            set.add(userId);
            SharedPreferencesUtil.keepShared(KEY_HAS_LOGIN, JSONHelper.toJson(set));
        }

        return isFirstTime;
    }
}
