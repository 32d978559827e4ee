/*
 * Holds the list under the scenes key.
 */
package cn.aldevia.estate.api.models.sceneapi;

import java.util.List;

public class SceneIncompleteHolder {
    public List<SceneIncomplete> scenes;
}
