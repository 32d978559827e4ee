/*
 * Request type without fields; an instance serializes to an empty JSON object.
 */
package cn.aldevia.api.model.deviceapi.request;

public class RequestDeviceShareDevice {
}
