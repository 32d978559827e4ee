/*
 * A UdpDataCallback subtype that adds no methods of its own.
 */
package cn.aldevia.sdk.core.java.xlinkpro;

public interface UdpDataListener extends UdpDataCallback {
}
