/*
 * A shallow copy of SceneCreated plus a status; because status is an int, it is written as 0
 * unless set.
 */
package cn.aldevia.estate.api.models.sceneapi.request;

import cn.aldevia.estate.api.models.sceneapi.SceneCreated;

public class RequestSceneModifyScene extends SceneCreated {
    public int status;

    public RequestSceneModifyScene(SceneCreated created) {
        super(created);
    }
}
