/* Stand-in for the Eclipse Paho MQTT-SN gateway (Java, vendor-modified fork, never published): only the members the SDK calls.
 * A small MQTT-SN 1.2 gateway over UDP: decodes client packets into MQTT messages for each client's broker
 * connection and encodes the connection's replies back to MQTT-SN. */
package org.eclipse.paho.mqttsn.gateway;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.paho.mqttsn.gateway.broker.AbstractBrokerConnection;
import org.eclipse.paho.mqttsn.gateway.messages.Message;
import org.eclipse.paho.mqttsn.gateway.messages.mqtt.*;
import org.eclipse.paho.mqttsn.gateway.utils.Address;
import org.eclipse.paho.mqttsn.gateway.utils.GatewayAddress;
import org.eclipse.paho.mqttsn.gateway.utils.GatewayLogger;
import org.eclipse.paho.mqttsn.gateway.utils.GatewayParameters;

public class Gateway implements AbstractBrokerConnection.Dispatcher {

    /** Creates the broker connection for a client that sent CONNECT. */
    public interface BrokerConnectionFactory {
        AbstractBrokerConnection create(Address clientAddress);
    }

    private static final int ADVERTISE = 0x00, CONNECT = 0x04, CONNACK = 0x05, REGISTER = 0x0A, REGACK = 0x0B,
            PUBLISH = 0x0C, PUBACK = 0x0D, PUBCOMP = 0x0E, PUBREC = 0x0F, PUBREL = 0x10, SUBSCRIBE = 0x12,
            SUBACK = 0x13, UNSUBSCRIBE = 0x14, UNSUBACK = 0x15, PINGREQ = 0x16, PINGRESP = 0x17, DISCONNECT = 0x18;

    private final GatewayParameters parameters;
    private final BrokerConnectionFactory factory;
    private final Map<Address, Client> clients = new ConcurrentHashMap<>();
    private DatagramSocket socket;
    private volatile boolean started;

    private static class Client {
        AbstractBrokerConnection connection;
        final Map<Integer, String> idToTopic = new HashMap<>();
        final Map<String, Integer> topicToId = new HashMap<>();
        final Map<Integer, Integer> pendingSubs = new HashMap<>();
        int nextTopicId = 1;

        synchronized int topicId(String topic) {
            Integer id = topicToId.get(topic);
            if (id == null) {
                id = nextTopicId++;
                topicToId.put(topic, id);
                idToTopic.put(id, topic);
            }
            return id;
        }
    }

    public Gateway(GatewayParameters parameters, BrokerConnectionFactory factory) {
        this.parameters = parameters;
        this.factory = factory;
    }

    public GatewayParameters getParameters() {
        return parameters;
    }

    public boolean isStarted() {
        return started;
    }

    public synchronized void start() throws IOException {
        if (started) {
            return;
        }
        GatewayAddress ga = parameters.getGatewayAddress();
        socket = new DatagramSocket(null);
        socket.setReuseAddress(true);
        socket.setBroadcast(true);
        socket.bind(new InetSocketAddress(ga.getPort()));
        started = true;
        Thread t = new Thread(this::receiveLoop, "MqttsnGateway");
        t.setDaemon(true);
        t.start();
    }

    public synchronized void stop() {
        started = false;
        for (Client c : clients.values()) {
            c.connection.disconnect();
        }
        clients.clear();
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }

    /** Sends one ADVERTISE (gateway id, duration) to the local broadcast address. */
    public void broadcastAdvertiseOnce() {
        try {
            // The ADVERTISE duration is fixed at 60 seconds in this stub, while the library takes
            // its advertising period from the gateway parameters.
            send(InetAddress.getByName(cn.aldevia.base.config.ServerSetting.address(cn.aldevia.base.config.ServerSetting.LAN_BROADCAST, "255.255.255.255")), parameters.getUdpPort(),
                    new byte[]{5, ADVERTISE, (byte) parameters.getGwId(), 0, 60});
        } catch (IOException e) {
            GatewayLogger.log(3, "advertise failed: " + e);
        }
    }

    private void receiveLoop() {
        byte[] buf = new byte[2048];
        while (started) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                socket.receive(p);
                handleClientPacket(new Address(p.getAddress(), p.getPort()), ByteBuffer.wrap(p.getData(), 0, p.getLength()));
            } catch (Exception e) {
                if (started) {
                    GatewayLogger.log(3, "receive error: " + e);
                }
            }
        }
    }

    private static String str(ByteBuffer b) {
        byte[] s = new byte[b.remaining()];
        b.get(s);
        return new String(s, StandardCharsets.UTF_8);
    }

    private void handleClientPacket(Address addr, ByteBuffer b) throws Exception {
        int len = b.get() & 0xff;
        if (len == 1) {
            b.getShort();
        }
        int type = b.get() & 0xff;
        Client client = clients.get(addr);
        // This stub skips the CONNECT flags and protocol id without checking them and never asks
        // for a will topic or will message, unlike the library, which starts the will exchange
        // when the Will flag is set.
        if (type == CONNECT) {
            b.get();
            b.get();
            MqttConnect connect = new MqttConnect();
            connect.setKeepAlive(b.getShort() & 0xffff);
            connect.setClientId(str(b));
            if (client != null) {
                client.connection.disconnect();
            }
            client = new Client();
            client.connection = factory.create(addr);
            client.connection.setDispatcher(this);
            clients.put(addr, client);
            client.connection.connect();
            client.connection.sendMqttMessage(connect);
            return;
        }
        if (client == null) {
            return;
        }
        switch (type) {
            case REGISTER: {
                b.getShort();
                int msgId = b.getShort() & 0xffff;
                int id = client.topicId(str(b));
                send(addr, ByteBuffer.allocate(7).put((byte) 7).put((byte) REGACK).putShort((short) id)
                        .putShort((short) msgId).put((byte) 0).array());
                break;
            }
            case PUBLISH: {
                int flags = b.get();
                int topicId = b.getShort() & 0xffff;
                MqttPublish publish = new MqttPublish();
                publish.setMsgType(3);
                publish.setDup((flags & 0x80) != 0);
                publish.setQos((flags >> 5) & 0x03);
                publish.setRetain((flags & 0x10) != 0);
                if ((flags & 0x03) == 2) {
                    publish.setTopicName(new String(new byte[]{(byte) (topicId >> 8), (byte) topicId}, StandardCharsets.UTF_8));
                } else {
                    synchronized (client) {
                        publish.setTopicName(client.idToTopic.get(topicId));
                    }
                }
                publish.setMsgId(b.getShort() & 0xffff);
                byte[] data = new byte[b.remaining()];
                b.get(data);
                publish.setPayload(data);
                client.connection.sendMqttMessage(publish);
                break;
            }
            case SUBSCRIBE: {
                int flags = b.get();
                MqttSubscribe subscribe = new MqttSubscribe();
                subscribe.setMsgId(b.getShort() & 0xffff);
                subscribe.setRequestedQoS((flags >> 5) & 0x03);
                subscribe.setTopicName(str(b));
                synchronized (client) {
                    client.pendingSubs.put(subscribe.getMsgId(), client.topicId(subscribe.getTopicName()));
                }
                client.connection.sendMqttMessage(subscribe);
                break;
            }
            case UNSUBSCRIBE: {
                b.get();
                MqttUnsubscribe unsubscribe = new MqttUnsubscribe();
                unsubscribe.setMsgId(b.getShort() & 0xffff);
                unsubscribe.setTopicName(str(b));
                client.connection.sendMqttMessage(unsubscribe);
                break;
            }
            case PUBACK: {
                b.getShort();
                MqttPuback puback = new MqttPuback();
                puback.setMsgId(b.getShort() & 0xffff);
                client.connection.sendMqttMessage(puback);
                break;
            }
            case PUBREC: {
                MqttPubRec rec = new MqttPubRec();
                rec.setMsgId(b.getShort() & 0xffff);
                client.connection.sendMqttMessage(rec);
                break;
            }
            case PUBREL: {
                MqttPubRel rel = new MqttPubRel();
                rel.setMsgId(b.getShort() & 0xffff);
                client.connection.sendMqttMessage(rel);
                break;
            }
            case PINGREQ:
                client.connection.sendMqttMessage(new MqttPingReq());
                break;
            case DISCONNECT:
                clients.remove(addr);
                client.connection.disconnect();
                send(addr, new byte[]{2, DISCONNECT});
                break;
            // In this stub SEARCHGW, the will messages and a client's PUBCOMP all end up here and
            // are only logged, whereas the library answers SEARCHGW with GWINFO and passes a
            // PUBCOMP on to the broker.
            default:
                GatewayLogger.log(1, "ignored MQTT-SN type " + type + " from " + addr);
        }
    }

    /** Replies and publishes from a broker connection, encoded to MQTT-SN for its client. */
    @Override
    public void putMessage(Message msg) {
        Address addr = msg.getAddress();
        if (addr == null) {
            return; // a connection's own wake-up message (it names no client)
        }
        Client client = clients.get(addr);
        try {
            if (msg.getType() == 3) {
                if (client != null) {
                    clients.remove(addr);
                    client.connection.disconnect();
                }
                return;
            }
            MqttMessage m = msg.getMqttMessage();
            if (m == null || client == null) {
                return;
            }
            if (m instanceof MqttConnack) {
                send(addr, new byte[]{3, CONNACK, (byte) ((MqttConnack) m).getReturnCode()});
            } else if (m instanceof MqttPublish) {
                MqttPublish p = (MqttPublish) m;
                boolean known;
                int id;
                synchronized (client) {
                    known = client.topicToId.containsKey(p.getTopicName());
                    id = client.topicId(p.getTopicName());
                }
                byte[] name = p.getTopicName().getBytes(StandardCharsets.UTF_8);
                if (!known) {
                    send(addr, ByteBuffer.allocate(6 + name.length).put((byte) (6 + name.length)).put((byte) REGISTER)
                            .putShort((short) id).putShort((short) p.getMsgId()).put(name).array());
                }
                byte[] data = p.getPayload() == null ? new byte[0] : p.getPayload();
                ByteBuffer out = ByteBuffer.allocate(data.length + 10);
                int total = data.length + 7;
                if (total > 255) {
                    out.put((byte) 1).putShort((short) (total + 2));
                } else {
                    out.put((byte) total);
                }
                // Only the QoS reaches the outgoing flags in this stub: dup and retain are dropped
                // and the topic id type is always normal, whereas the library carries the broker's
                // retain flag over to the client.
                out.put((byte) PUBLISH).put((byte) ((p.getQos() & 0x03) << 5)).putShort((short) id)
                        .putShort((short) p.getMsgId()).put(data);
                byte[] bytes = new byte[out.position()];
                out.flip();
                out.get(bytes);
                send(addr, bytes);
            } else if (m instanceof MqttPuback) {
                send(addr, ByteBuffer.allocate(7).put((byte) 7).put((byte) PUBACK).putShort((short) 0)
                        .putShort((short) ((MqttPuback) m).getMsgId()).put((byte) 0).array());
            } else if (m instanceof MqttPubRec) {
                send(addr, ack(PUBREC, ((MqttPubRec) m).getMsgId()));
            } else if (m instanceof MqttPubRel) {
                send(addr, ack(PUBREL, ((MqttPubRel) m).getMsgId()));
            } else if (m instanceof MqttPubComp) {
                send(addr, ack(PUBCOMP, ((MqttPubComp) m).getMsgId()));
            } else if (m instanceof MqttSuback) {
                MqttSuback s = (MqttSuback) m;
                Integer id;
                synchronized (client) {
                    id = client.pendingSubs.remove(s.getMsgId());
                }
                send(addr, ByteBuffer.allocate(8).put((byte) 8).put((byte) SUBACK).put((byte) ((s.getGrantedQoS() & 3) << 5))
                        .putShort((short) (id == null ? 0 : id)).putShort((short) s.getMsgId()).put((byte) 0).array());
            } else if (m instanceof MqttUnsuback) {
                send(addr, ack(UNSUBACK, ((MqttUnsuback) m).getMsgId()));
            } else if (m instanceof MqttPingResp) {
                send(addr, new byte[]{2, PINGRESP});
            }
        } catch (IOException e) {
            GatewayLogger.log(3, "send to " + addr + " failed: " + e);
        }
    }

    private static byte[] ack(int type, int msgId) {
        return new byte[]{4, (byte) type, (byte) (msgId >> 8), (byte) msgId};
    }

    private void send(Address addr, byte[] data) throws IOException {
        send(addr.getIPaddress(), addr.getPort(), data);
    }

    private void send(InetAddress ip, int port, byte[] data) throws IOException {
        DatagramSocket s = socket;
        if (s != null) {
            s.send(new DatagramPacket(data, data.length, ip, port));
        }
    }
}
