/*
 * Owns the single MQTT-SN gateway object. init picks a free UDP port and builds a gateway bound to
 * all interfaces, start launches it, and stop shuts it down and forgets it so a later init can
 * build a fresh one. The factory given to the gateway creates one broker connection per client
 * address, each wired to a handler from the local broker singleton. The lifecycle methods are
 * synchronized on the manager, and each does nothing in the wrong state.
 */
package cn.aldevia.sdk.core.java.mqtt;

import cn.aldevia.sdk.common.XLog;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.eclipse.paho.mqttsn.gateway.Gateway;
import org.eclipse.paho.mqttsn.gateway.broker.AbstractBrokerConnection;
import org.eclipse.paho.mqttsn.gateway.utils.Address;
import org.eclipse.paho.mqttsn.gateway.utils.GatewayAddress;
import org.eclipse.paho.mqttsn.gateway.utils.GatewayParameters;

/**
 * Runs the MQTT-SN gateway that LAN devices connect to over UDP (its id and port go to the device in
 * the connect request). Each connecting device gets a {@link LocalMQTTBrokerConnection} into the
 * in-process {@link XLinkLocalMqttBroker}.
 */
public class XLinkMqttManager {
    private static final String TAG = "XLinkMqttManager";
    private static final int GATEWAY_ID = 1;

    private Gateway mGateway;

    private XLinkMqttManager() {
    }

    public static XLinkMqttManager getInstance() {
        return Holder.INSTANCE;
    }

    public synchronized void init() {
        if (mGateway != null) {
            return;
        }
        try {
            int port;
            // a free UDP port for the gateway
            try (DatagramSocket probe = new DatagramSocket(0)) {
                port = probe.getLocalPort();
            }
            GatewayParameters parameters = new GatewayParameters(GATEWAY_ID,
                    new GatewayAddress(InetAddress.getByName("0.0.0.0"), port));
            mGateway = new Gateway(parameters, new Gateway.BrokerConnectionFactory() {
                @Override
                public AbstractBrokerConnection create(Address clientAddress) {
                    return new LocalMQTTBrokerConnection(clientAddress,
                            XLinkLocalMqttBroker.getInstance().createHandler(clientAddress));
                }
            });
        } catch (IOException e) {
            // On failure mGateway stays null, so start and stop do nothing until an init succeeds.
            XLog.e(TAG, "init mqtt-sn gateway fail", e);
        }
    }

    public synchronized void start() {
        if (mGateway == null) {
            return;
        }
        try {
            mGateway.start();
            XLog.d(TAG, "mqtt-sn gateway started on udp port " + mGateway.getParameters().getUdpPort());
        } catch (IOException e) {
            XLog.e(TAG, "start mqtt-sn gateway fail", e);
        }
    }

    public synchronized void stop() {
        if (mGateway != null) {
            mGateway.stop();
            // Cleared so that a later init builds a new gateway instead of returning early.
            mGateway = null;
        }
    }

    /**
     * The gateway the local broker is started with.
     */
    public Gateway getBrokerStartParam() {
        return mGateway;
    }

    public Gateway getGateway() {
        return mGateway;
    }

    private static final class Holder {
        private static final XLinkMqttManager INSTANCE = new XLinkMqttManager();
    }
}
