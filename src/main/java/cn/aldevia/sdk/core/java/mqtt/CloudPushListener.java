/*
 * Adds no methods; it only marks a CMCommonListener as a listener for cloud pushes.
 */
package cn.aldevia.sdk.core.java.mqtt;

public interface CloudPushListener extends CMCommonListener {
}
