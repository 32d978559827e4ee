/*
 * XGCondition subtype, accepted in the conditions list of scene requests.
 */
package cn.aldevia.home.sdk.module.scene.model;

public class XGThingsCondition extends XGCondition {
}
