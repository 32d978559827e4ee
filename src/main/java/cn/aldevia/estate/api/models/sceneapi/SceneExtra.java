/*
 * Wraps the extra compare conditions that a trigger carries.
 */
package cn.aldevia.estate.api.models.sceneapi;

import java.util.List;

public class SceneExtra {
    public List<SceneExtraCondition> condition;
}
