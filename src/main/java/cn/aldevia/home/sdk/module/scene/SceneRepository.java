/*
 * Declares the scene calls: listing, creating, updating, deleting and executing scenes, and
 * listing, detailing and clearing scene logs. Each takes one request object, returns void and
 * delivers its result through an XGCallBack. createScene and updateScene both yield an XGScene,
 * and the commands with no result object use XGCallBack<String>. Every one of the eight request
 * classes carries a home_id.
 */
package cn.aldevia.home.sdk.module.scene;

import cn.aldevia.home.sdk.XGCallBack;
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

/**
 * 场景相关操作
 */
public interface SceneRepository {

    void getSceneList(SceneListParam param, XGCallBack<SceneListResponse> callBack);

    void createScene(CreateSceneParam param, XGCallBack<XGScene> callBack);

    void updateScene(UpdateSceneParam param, XGCallBack<XGScene> callBack);

    void deleteScene(DeleteSceneParam param, XGCallBack<String> callBack);

    void executeScene(ExecuteSceneParam param, XGCallBack<String> callBack);

    void getSceneLogList(SceneLogListParam param, XGCallBack<SceneLogListResponse> callBack);

    void getSceneLogDetailList(SceneLogDetailListParam param, XGCallBack<SceneLogDetailListResponse> callBack);

    void clearSceneLog(ClearSceneLogParam param, XGCallBack<String> callBack);
}
