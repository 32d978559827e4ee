/*
 * Request body built by shallow-copying a SceneCreated; it declares no extra fields.
 */
package cn.aldevia.estate.api.models.sceneapi.request;

import cn.aldevia.estate.api.models.sceneapi.SceneCreated;

public class RequestCreateAssociateScene4SceneTemplate extends SceneCreated {
    public RequestCreateAssociateScene4SceneTemplate(SceneCreated created) {
        super(created);
    }
}
