/*
 * Server-side handler of parsed UDP packets; adds no methods of its own.
 */
package cn.aldevia.sdk.core.java.xlinkpro;

public interface UdpDataHandler extends UdpServerListener {
}
