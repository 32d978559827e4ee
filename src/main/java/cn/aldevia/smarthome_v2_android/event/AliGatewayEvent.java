/*
 * Carries a mac and pid string pair in public fields assigned by the constructor.
 */
package cn.aldevia.smarthome_v2_android.event;

public class AliGatewayEvent {
    public String mac;
    public String pid;

    public AliGatewayEvent(String mac, String pid) {
        this.mac = mac;
        this.pid = pid;
    }
}
