/*
 * XGAction subtype; like its siblings it adds no fields of its own.
 */
package cn.aldevia.home.sdk.module.scene.model;

public class XGThingsAction extends XGAction {
}
