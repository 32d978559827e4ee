/*
 * Response model that reads only id and mac, and Gson ignores any other JSON keys.
 */
package cn.aldevia.api.model.deviceapi.response;

public class ResponseDeviceGetDeviceInfo {

    public int id;

    public String mac;
}
