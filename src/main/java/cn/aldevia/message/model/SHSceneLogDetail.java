/*
 * One scene execution with the result of each device action. Success is derived from the action
 * logs rather than stored, and expanded tracks whether the row is opened in the list.
 */
package cn.aldevia.message.model;

import cn.aldevia.base.model.ActionLog;

import java.util.List;

/**
 * 场景执行日志（一次执行及其各设备动作）
 */
public class SHSceneLogDetail {
    private String id;
    private String sceneId;
    private String name;
    private String time;
    private List<ActionLog> actionLogs;
    private boolean expanded;

    public void setId(String id) {
        this.id = id;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<ActionLog> getActionLogs() {
        return actionLogs;
    }

    public void setActionLogs(List<ActionLog> actionLogs) {
        this.actionLogs = actionLogs;
    }

    /** 所有动作都成功才算执行成功 */
    public boolean isSuccess() {
        // A null or empty action list counts as success, and a single failed action is enough to
        // return false.
        if (actionLogs != null) {
            for (ActionLog log : actionLogs) {
                if (!log.isSuccess()) {
                    return false;
                }
            }
        }
        return true;
    }

    public String getContent() {
        // Returns fixed display text for success or failure, recomputed from the action logs on
        // each call.
        return isSuccess() ? "执行成功" : "执行失败";
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
