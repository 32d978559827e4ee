/*
 * Holds the numeric id and mac string returned for this subscription.
 */
package cn.aldevia.api.model.deviceapi.response;

public class ResponseDeviceSubscribeByQrCode {

    public int id;

    public String mac;
}
