/*
 * Template data sits under data, which in turn holds a scenes list.
 */
package cn.aldevia.estate.api.models.sceneapi.response;

import cn.aldevia.estate.api.models.sceneapi.SceneIncompleteHolder;

public class ResponseSceneGetSceneTemplate {
    public SceneIncompleteHolder data;
}
