/* Stand-in for the Eclipse Paho MQTT-SN gateway (Java, vendor-modified fork, never published): only the members the SDK calls. */
package org.eclipse.paho.mqttsn.gateway.utils;

/** Gateway log level: 1 = debug ... 3 = errors only. */
public class GatewayLogger {
    private static volatile int logLevel = 3;

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void log(int level, String msg) {
        if (level >= logLevel) {
            System.out.println("[MQTT-SN gateway] " + msg);
        }
    }
}
