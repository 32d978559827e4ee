package cn.aldevia.message.presenter;

import android.text.TextUtils;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.api.model.common.IQuery;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.utils.DateUtil;
import cn.aldevia.estate.api.component.DefaultApiObserver;
import cn.aldevia.estate.api.models.sceneapi.request.RequestSceneGetSceneLogsDetail;
import cn.aldevia.estate.api.models.sceneapi.response.ResponseSceneGetSceneLogsDetail;
import cn.aldevia.estate.api.modules.home.HomeApiRepository;
import cn.aldevia.message.contract.SceneLogContract;
import cn.aldevia.message.converter.SHSceneLogDetailConverter;
import cn.aldevia.message.model.SHSceneLogDetail;

import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SceneLogPresenterImpl extends BasePresenter<SceneLogContract.View> implements SceneLogContract.Presenter {
    public SceneLogPresenterImpl(SceneLogContract.View view) {
        super(view);
    }

    @Override
    public void getSceneLogList(String homeId, final int offset, int limit) {
        RequestSceneGetSceneLogsDetail request = new RequestSceneGetSceneLogsDetail();
        Map<String, String> orderMap = new HashMap<>();
        orderMap.put("create_time", "desc");
        request.order = orderMap;

        // only logs from the last 7 days
        Map<String, IQuery> queryMap = new HashMap<>();
        queryMap.put("create_time", new IQuery.GreaterAndEqual<>(DateUtil.getNextDay(-7, DateUtil.FORMAT_yyyy_MM_dd_T_HH_mm_ss_SS_Z)));
        request.query = (Map<String, Object>)(Map)queryMap;

        request.offset = offset;
        request.limit = limit;
        HomeApiRepository.getInstance().postHomeSceneGetSceneLogsDetail(homeId, request)
                .map(new Function<ResponseSceneGetSceneLogsDetail, List<SHSceneLogDetail>>() {
                    @Override
                    public List<SHSceneLogDetail> apply(ResponseSceneGetSceneLogsDetail responseSceneGetSceneLogsDetail) throws Exception {
                        return EntityConverter.getConverter(SHSceneLogDetailConverter.class).convertList(responseSceneGetSceneLogsDetail.list);
                    }
                })
                .subscribe(new DefaultApiObserver<List<SHSceneLogDetail>>() {
            @Override
            public void onSuccess(List<SHSceneLogDetail> result) {
                if (getView() != null) {
                    getView().showSceneLogList(result);
                }
            }

            @Override
            public void onFail(cn.aldevia.api.model.common.Error error, Throwable e) {
                if (getView() != null) {
                    getView().showErrorMsg(error.msg);
                    if (offset == 0) {
                        getView().showNoLog();
                    }
                }
            }
        });
    }

    @Override
    public void clearSceneLog(String homeId) {
        if (!TextUtils.isEmpty(homeId)) {
            HomeApiRepository.getInstance().deleteHomeSceneClearSceneLogs(homeId).subscribe(new DefaultApiObserver<String>() {
                @Override
                public void onSuccess(String result) {
                    if (getView() != null) {
                        getView().showNoLog();
                    }
                }

                @Override
                public void onFail(cn.aldevia.api.model.common.Error error, Throwable e) {
                    if (getView() != null) {
                        getView().showErrorMsg(error.msg);
                    }
                }
            });
        }
    }
}
