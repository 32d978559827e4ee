/*
 * Enum of the five trigger actions: add, remove, update, trigger and get.
 */
package cn.aldevia.sdk.v5.module.gateway;

public enum HandleTriggerAction {
    ADD,
    REMOVE,
    UPDATE,
    TRIGGER,
    GET
}
