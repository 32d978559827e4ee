/*
 * The response body is a Scene itself; this class adds no members.
 */
package cn.aldevia.estate.api.models.sceneapi.response;

import cn.aldevia.estate.api.models.sceneapi.Scene;

public class ResponseSceneCreateScene extends Scene {
}
