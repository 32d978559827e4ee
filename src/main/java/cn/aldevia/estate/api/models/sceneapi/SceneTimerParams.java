/*
 * Holds a cron string; nothing here checks its format.
 */
package cn.aldevia.estate.api.models.sceneapi;

public class SceneTimerParams {
    public String cron;
}
