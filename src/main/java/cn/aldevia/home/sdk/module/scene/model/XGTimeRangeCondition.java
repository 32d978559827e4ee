/*
 * XGCondition subtype usable in CreateSceneParam and UpdateSceneParam conditions.
 */
package cn.aldevia.home.sdk.module.scene.model;

public class XGTimeRangeCondition extends XGCondition {
}
