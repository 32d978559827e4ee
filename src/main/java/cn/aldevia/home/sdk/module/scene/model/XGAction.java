package cn.aldevia.home.sdk.module.scene.model;

/**
 * 场景动作基类
 */
public class XGAction {
}
