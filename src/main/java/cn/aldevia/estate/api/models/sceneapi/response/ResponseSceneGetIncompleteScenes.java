/*
 * The total count plus one list of SceneIncomplete records.
 */
package cn.aldevia.estate.api.models.sceneapi.response;

import cn.aldevia.estate.api.models.sceneapi.SceneIncomplete;
import java.util.List;

public class ResponseSceneGetIncompleteScenes {
    public int count;

    public List<SceneIncomplete> list;
}
