/*
 * Receives each datagram from UdpServer, already trimmed to its real length.
 */
package cn.aldevia.sdk.common.socket;

import java.net.DatagramPacket;

public interface UdpDataListener {
    void onRevData(DatagramPacket datagramPacket);
}
