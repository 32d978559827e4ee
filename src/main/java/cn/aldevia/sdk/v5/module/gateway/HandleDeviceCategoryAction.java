/*
 * Enum of the three device-category actions: add, remove and sync list.
 */
package cn.aldevia.sdk.v5.module.gateway;

public enum HandleDeviceCategoryAction {
    ADD,
    REMOVE,
    SYNC_LIST
}
