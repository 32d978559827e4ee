package cn.aldevia.sdk.core.java.xlinkpro;

/** A parsed XLink UDP packet; true when consumed. */
public interface UdpDataCallback {
    boolean handleUdpData(short packetType, String ip, int port, Object packet);
}
