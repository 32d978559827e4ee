package cn.aldevia.home.sdk.module.scene.model;

/**
 * 场景触发条件基类
 */
public class XGTrigger {
}
