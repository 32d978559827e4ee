/*
 * Result type of DeviceRepository.getDeviceTML; it declares no members.
 */
package cn.aldevia.home.sdk.module.device.model;

public class XGThingsModel {
}
