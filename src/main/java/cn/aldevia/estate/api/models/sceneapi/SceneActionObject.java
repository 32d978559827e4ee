/*
 * Action list of a scene, together with an exec string.
 */
package cn.aldevia.estate.api.models.sceneapi;

import java.util.List;

public class SceneActionObject {
    public String exec;

    public List<SceneAction> list;
}
