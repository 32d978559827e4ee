/*
 * Another XGAction subtype accepted in create and update scene actions.
 */
package cn.aldevia.home.sdk.module.scene.model;

public class XGSceneEnableAction extends XGAction {
}
