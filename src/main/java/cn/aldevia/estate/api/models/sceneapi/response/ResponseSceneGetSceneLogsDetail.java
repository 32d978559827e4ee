/*
 * Same shape as the scene log list: a count and SceneLogDetail entries.
 */
package cn.aldevia.estate.api.models.sceneapi.response;

import cn.aldevia.estate.api.models.sceneapi.SceneLogDetail;
import java.util.List;

public class ResponseSceneGetSceneLogsDetail {
    public int count;

    public List<SceneLogDetail> list;
}
