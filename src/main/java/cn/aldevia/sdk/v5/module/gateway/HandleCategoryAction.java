/*
 * Enum of the four category actions: add, remove, update and get.
 */
package cn.aldevia.sdk.v5.module.gateway;

public enum HandleCategoryAction {
    ADD,
    REMOVE,
    UPDATE,
    GET
}
