package cn.aldevia.home.sdk.module.scene.model;

/**
 * 场景限制条件基类
 */
public class XGCondition {
}
