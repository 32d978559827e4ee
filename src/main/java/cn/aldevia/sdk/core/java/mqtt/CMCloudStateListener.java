/*
 * Adds no methods; it only marks a CMStateListener as a cloud-state listener.
 */
package cn.aldevia.sdk.core.java.mqtt;

public interface CMCloudStateListener extends CMStateListener {
}
