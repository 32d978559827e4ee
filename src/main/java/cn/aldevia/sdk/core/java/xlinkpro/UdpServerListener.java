/*
 * A UdpDataCallback subtype with no methods of its own.
 */
package cn.aldevia.sdk.core.java.xlinkpro;

public interface UdpServerListener extends UdpDataCallback {
}
