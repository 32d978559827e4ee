/*
 * Supplies a SocketFactory through its single method, getSSLFactory.
 */
package cn.aldevia.sdk.core.java;

import javax.net.SocketFactory;

public interface SSLFactoryProviderable {
    SocketFactory getSSLFactory();
}
