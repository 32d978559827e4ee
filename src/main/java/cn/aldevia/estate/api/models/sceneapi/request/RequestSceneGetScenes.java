package cn.aldevia.estate.api.models.sceneapi.request;

import cn.aldevia.api.model.common.RequestQuery;

/**
 * Adds no members of its own; it only binds RequestQuery's type parameter to itself.
 */
public class RequestSceneGetScenes extends RequestQuery<RequestSceneGetScenes> {
}
