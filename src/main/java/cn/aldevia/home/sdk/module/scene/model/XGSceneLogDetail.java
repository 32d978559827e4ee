/*
 * Static nested classes for a scene log entry in three hierarchies: Trigger (ThingsTrigger,
 * TimerTrigger), Condition (ThingsCondition, TimeRangeCondition) and Action (ThingsAction,
 * SceneAction, SceneEnableAction). None of them extends the top-level XGTrigger, XGCondition or
 * XGAction.
 */
package cn.aldevia.home.sdk.module.scene.model;

import cn.aldevia.estate.api.models.sceneapi.SceneAction;

/**
 * 场景日志详情
 */
public class XGSceneLogDetail {

    public static class Trigger {
    }

    public static class ThingsTrigger extends Trigger {
    }

    public static class TimerTrigger extends Trigger {
    }

    public static class Condition {
    }

    public static class ThingsCondition extends Condition {
    }

    public static class TimeRangeCondition extends Condition {
    }

    public static class Action {
    }

    public static class ThingsAction extends Action {
    }

    public static class SceneAction extends Action {
    }

    public static class SceneEnableAction extends Action {
    }
}
