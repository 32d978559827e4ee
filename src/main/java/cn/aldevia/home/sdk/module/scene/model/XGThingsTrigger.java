/*
 * XGTrigger subtype that fits the triggers list of scene requests.
 */
package cn.aldevia.home.sdk.module.scene.model;

public class XGThingsTrigger extends XGTrigger {
}
