/*
 * Subtype of XGAction, so it fits a scene request's actions list.
 */
package cn.aldevia.home.sdk.module.scene.model;

public class XGSceneAction extends XGAction {
}
