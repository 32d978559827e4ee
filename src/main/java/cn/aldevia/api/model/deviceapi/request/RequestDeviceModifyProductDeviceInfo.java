/*
 * Request body with a single name field, serialized under the JSON key name.
 */
package cn.aldevia.api.model.deviceapi.request;

public class RequestDeviceModifyProductDeviceInfo {

    public String name;
}
