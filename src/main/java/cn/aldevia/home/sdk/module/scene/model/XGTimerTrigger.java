/*
 * XGTrigger subtype usable in the triggers lists of both scene requests.
 */
package cn.aldevia.home.sdk.module.scene.model;

public class XGTimerTrigger extends XGTrigger {
}
