/*
 * The total count plus a list of Scene records.
 */
package cn.aldevia.estate.api.models.sceneapi.response;

import cn.aldevia.estate.api.models.sceneapi.Scene;
import java.util.List;

public class ResponseSceneGetScenes {
    public int count;

    public List<Scene> list;
}
