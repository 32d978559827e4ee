/*
 * Create-scene body: a shallow copy of the given SceneCreated and nothing more.
 */
package cn.aldevia.estate.api.models.sceneapi.request;

import cn.aldevia.estate.api.models.sceneapi.SceneCreated;

public class RequestSceneCreateScene extends SceneCreated {
    public RequestSceneCreateScene(SceneCreated created) {
        super(created);
    }
}
