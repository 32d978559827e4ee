/*
 * Result type of getSceneList's callback; it declares no fields.
 */
package cn.aldevia.home.sdk.module.scene.model.response;

public class SceneListResponse {
}
