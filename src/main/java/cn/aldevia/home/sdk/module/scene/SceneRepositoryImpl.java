/*
 * Forwards each of eight scene operations, from scene listing, creation, update, deletion and
 * execution to reading and clearing scene logs, to the adapter the XGHomeSDKManager currently
 * reports, passing parameter and callback through unchanged. The adapter is fetched on every call
 * and never cached, so a later adapter change applies to the next call. With no current adapter
 * the callback gets onFailed with code 400301 and the same fixed message the house repository
 * uses, or nothing at all if the callback is null.
 */
package cn.aldevia.home.sdk.module.scene;

import cn.aldevia.home.sdk.XGCallBack;
import cn.aldevia.home.sdk.adapter.XGHomeAdapter;
import cn.aldevia.home.sdk.manager.XGHomeSDKManager;
import cn.aldevia.home.sdk.module.scene.model.XGScene;
import cn.aldevia.home.sdk.module.scene.model.param.ClearSceneLogParam;
import cn.aldevia.home.sdk.module.scene.model.param.CreateSceneParam;
import cn.aldevia.home.sdk.module.scene.model.param.DeleteSceneParam;
import cn.aldevia.home.sdk.module.scene.model.param.ExecuteSceneParam;
import cn.aldevia.home.sdk.module.scene.model.param.SceneListParam;
import cn.aldevia.home.sdk.module.scene.model.param.SceneLogDetailListParam;
import cn.aldevia.home.sdk.module.scene.model.param.SceneLogListParam;
import cn.aldevia.home.sdk.module.scene.model.param.UpdateSceneParam;
import cn.aldevia.home.sdk.module.scene.model.response.SceneListResponse;
import cn.aldevia.home.sdk.module.scene.model.response.SceneLogDetailListResponse;
import cn.aldevia.home.sdk.module.scene.model.response.SceneLogListResponse;

public class SceneRepositoryImpl implements SceneRepository {

    /**
     * Must be non-null, since each method calls getCurrentAdapter on it without a check.
     */
    private XGHomeSDKManager adapterManager;

    public SceneRepositoryImpl(XGHomeSDKManager adapterManager) {
        this.adapterManager = adapterManager;
    }

    @Override
    public void getSceneList(SceneListParam param, final XGCallBack<SceneListResponse> callBack) {
        // Looked up per call, so the request is handled by whichever adapter is current now rather
        // than at construction.
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            // The repository neither validates param nor wraps callBack; delivery of the result,
            // success or error, is entirely up to the adapter.
            adapter.getSceneList(param, callBack);
        } else {
            // Without a callback the missing-adapter failure is dropped and the method simply
            // returns.
            if (callBack != null) {
                callBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
            }
        }
    }

    @Override
    public void createScene(CreateSceneParam param, XGCallBack<XGScene> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.createScene(param, callBack);
        } else {
            if (callBack != null) {
                callBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
            }
        }
    }

    @Override
    public void updateScene(UpdateSceneParam param, XGCallBack<XGScene> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.updateScene(param, callBack);
        } else {
            if (callBack != null) {
                callBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
            }
        }
    }

    @Override
    public void deleteScene(DeleteSceneParam param, XGCallBack<String> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.deleteScene(param, callBack);
        } else {
            if (callBack != null) {
                callBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
            }
        }
    }

    @Override
    public void executeScene(ExecuteSceneParam param, XGCallBack<String> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.executeScene(param, callBack);
        } else {
            if (callBack != null) {
                callBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
            }
        }
    }

    @Override
    public void getSceneLogList(SceneLogListParam param, XGCallBack<SceneLogListResponse> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.getSceneLogList(param, callBack);
        } else {
            if (callBack != null) {
                callBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
            }
        }
    }

    @Override
    public void getSceneLogDetailList(SceneLogDetailListParam param, XGCallBack<SceneLogDetailListResponse> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.getSceneLogDetailList(param, callBack);
        } else {
            if (callBack != null) {
                callBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
            }
        }
    }

    @Override
    public void clearSceneLog(ClearSceneLogParam param, XGCallBack<String> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.clearSceneLog(param, callBack);
        } else {
            if (callBack != null) {
                callBack.onFailed(400301, "未找到协议适配器，请检查sdk配置");
            }
        }
    }
}
