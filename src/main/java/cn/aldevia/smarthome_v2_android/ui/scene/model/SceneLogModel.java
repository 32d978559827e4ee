/*
 * Fetches and clears a home's scene logs through HomeApiRepository, reporting outcomes to an
 * OnResponseCallback. Each call subscribes to the repository's request and turns success or
 * failure into the callback's onSuccess or onFailed. No state is kept between calls.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.model;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.api.model.common.Error;
import cn.aldevia.api.model.common.IQuery;
import cn.aldevia.base.interfaces.OnResponseCallback;
import cn.aldevia.base.utils.DateUtil;
import cn.aldevia.estate.api.component.DefaultApiObserver;
import cn.aldevia.estate.api.models.sceneapi.request.RequestSceneGetSceneLogsDetail;
import cn.aldevia.estate.api.models.sceneapi.response.ResponseSceneGetSceneLogsDetail;
import cn.aldevia.estate.api.modules.home.HomeApiRepository;
import cn.aldevia.message.converter.SHSceneLogDetailConverter;
import cn.aldevia.message.model.SHSceneLogDetail;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SceneLogModel {

    /**
     * Holder-class singleton: the JVM creates the instance on first access to Holder and
     * guarantees this happens once, without explicit locking.
     */
    public static SceneLogModel getInstance() {
        return SceneLogModel.Holder.sInstance;
    }

    private SceneLogModel() {

    }

    private static class Holder {
        private static final SceneLogModel sInstance = new SceneLogModel();
    }

    /**
     * Requests one page of logs, newest first by create_time, limited to entries whose create_time
     * is at or after the timestamp DateUtil.getNextDay returns for -7; offset and limit are passed
     * through unchanged for paging.
     */
    public void getSceneLogList(String homeId, int offset, int limit, final OnResponseCallback<List<SHSceneLogDetail>> callback) {
        RequestSceneGetSceneLogsDetail request = new RequestSceneGetSceneLogsDetail();
        Map<String, String> sort = new HashMap<>();
        sort.put("create_time", "desc");
        request.order = sort;
        Map<String, IQuery> query = new HashMap<>();
        query.put("create_time", new IQuery.GreaterAndEqual<String>(DateUtil.getNextDay(-7, DateUtil.FORMAT_yyyy_MM_dd_T_HH_mm_ss_SS_Z)));
        // The raw Map cast drops the generic type so the IQuery-valued map can be assigned to
        // request.query.
        request.query = (Map) query;
        request.offset = offset;
        request.limit = limit;
        HomeApiRepository.getInstance().postHomeSceneGetSceneLogsDetail(homeId, request).subscribe(new DefaultApiObserver<ResponseSceneGetSceneLogsDetail>() {
            @Override
            public void onSuccess(ResponseSceneGetSceneLogsDetail data) {
                // Server entries are mapped to SHSceneLogDetail through the registered converter
                // before reaching the caller.
                List<SHSceneLogDetail> logDetailList = EntityConverter.getConverter(SHSceneLogDetailConverter.class).convertList(data.list);
                callback.onSuccess(logDetailList);
            }

            @Override
            public void onFail(Error error, Throwable throwable) {
                callback.onFailed(error.code, error.msg);
            }
        });
    }

    public void clearSceneLog(String homeId, final OnResponseCallback<String> callback) {

        HomeApiRepository.getInstance().deleteHomeSceneClearSceneLogs(homeId).subscribe(new DefaultApiObserver<String>() {
            @Override
            public void onSuccess(String data) {
                // The server's response body is ignored; on success the caller always receives the
                // fixed string "cleaned".
                callback.onSuccess("cleaned");
            }

            @Override
            public void onFail(Error error, Throwable throwable) {
                callback.onFailed(error.code, error.msg);
            }
        });

    }
}
