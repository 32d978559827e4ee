// Stand-in for a LAN device of the XLink protocol (not a device build): it answers the SDK's own UDP packets
// (discover → notify, connect request → it joins the phone's MQTT-SN gateway) and on that gateway the device
// info request, all built and read with the SDK's own packet classes. It listens on this machine's own
// address: the SDK refuses device clients that come from a loopback address (XLinkCoreDeviceManager).
package standin;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVFrameNewPacket;
import cn.aldevia.sdk.core.java.model.XLinkPacket;
import cn.aldevia.sdk.core.java.model.local.DeviceInfoResponsePacket;
import cn.aldevia.sdk.core.java.model.local.DeviceInfoWithVersionRequestPacket;
import cn.aldevia.sdk.core.java.model.local.FrameDeviceInfo;
import cn.aldevia.sdk.core.java.model.local.TlvDeviceConnect;
import cn.aldevia.sdk.core.java.model.local.TlvDeviceDiscover;
import cn.aldevia.sdk.core.java.model.local.TlvDeviceNotify;

public class LanDevice implements AutoCloseable {
    public final String mac;
    public final String pid;
    public final InetAddress address;
    /** What the device heard over UDP: packet types in order. */
    public final List<Integer> heard = new CopyOnWriteArrayList<>();
    /** Set once the phone's gateway took the device's MQTT-SN CONNECT. */
    public volatile boolean joined;
    public final String clientId;
    private final DatagramSocket udp;
    private DatagramSocket sn;
    private InetSocketAddress gateway;
    private final Map<Integer, String> topics = new ConcurrentHashMap<>();
    private int msgId = 1;

    public LanDevice(String mac, String pid) throws Exception {
        this.mac = mac;
        this.pid = pid;
        this.clientId = "X:DEV;" + mac;
        this.address = ownAddress();
        udp = new DatagramSocket(new InetSocketAddress(address, 0));
        Thread t = new Thread(this::udpLoop, "lan-device-" + mac);
        t.setDaemon(true);
        t.start();
    }

    /** The UDP port the device listens on (the SDK's "xlink.lan.port" setting). */
    public int port() {
        return udp.getLocalPort();
    }

    /** This machine's first non-loopback IPv4 address (loopback if it has none). */
    public static InetAddress ownAddress() throws Exception {
        Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
        while (nis != null && nis.hasMoreElements()) {
            NetworkInterface ni = nis.nextElement();
            if (!ni.isUp() || ni.isLoopback()) continue;
            for (InterfaceAddress ia : ni.getInterfaceAddresses()) {
                if (ia.getAddress() instanceof Inet4Address) return ia.getAddress();
            }
        }
        return InetAddress.getLoopbackAddress();
    }

    private void udpLoop() {
        byte[] buf = new byte[2048];
        while (!udp.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                udp.receive(p);
                byte[] data = java.util.Arrays.copyOf(p.getData(), p.getLength());
                XLinkPacket packet = ModelActionManager.parseBytes(XLinkPacket.class, data);
                if (packet == null || packet.payload == null || packet.payload.length < 2) continue;
                int type = ByteUtil.byteToShort(packet.payload);
                heard.add(type);
                if (type == 1) {
                    TlvDeviceDiscover d = ModelActionManager.parseBytes(TlvDeviceDiscover.class, packet.payload);
                    FrameDeviceInfo asked = d.deviceDiscover;
                    if (asked == null || !pid.equals(new String(asked.pid, StandardCharsets.UTF_8))) continue;
                    if (asked.hasMac() && !mac.equalsIgnoreCase(ByteUtil.bytesToHex(asked.mac))) continue;
                    TlvDeviceNotify n = new TlvDeviceNotify();
                    n.setPacketType(2);
                    n.msgId = d.msgId;
                    n.protocolVersion = d.protocolVersion;
                    n.deviceNotify = new FrameDeviceInfo().setPid(pid).setMac(mac);
                    byte[] out = ModelActionManager.packetModel2Bytes(new XLinkPacket().setPayload(ModelActionManager.packetModel2Bytes(n)));
                    udp.send(new DatagramPacket(out, out.length, p.getAddress(), p.getPort()));
                } else if (type == 3) {
                    TlvDeviceConnect c = ModelActionManager.parseBytes(TlvDeviceConnect.class, packet.payload);
                    join(new InetSocketAddress(p.getAddress(), c.connectedPort & 0xffff));
                }
            } catch (Exception e) {
                if (!udp.isClosed()) e.printStackTrace();
            }
        }
    }

    /** MQTT-SN: CONNECT to the phone's gateway, then SUBSCRIBE to the device's info request topic. */
    private synchronized void join(InetSocketAddress gw) throws Exception {
        if (sn != null) return;
        gateway = gw;
        sn = new DatagramSocket(new InetSocketAddress(address, 0));
        Thread t = new Thread(this::snLoop, "lan-device-sn-" + mac);
        t.setDaemon(true);
        t.start();
        byte[] id = clientId.getBytes(StandardCharsets.UTF_8);
        snSend(ByteBuffer.allocate(6 + id.length).put((byte) (6 + id.length)).put((byte) 0x04).put((byte) 0x04)
                .put((byte) 0x01).putShort((short) 60).put(id).array());
    }

    private void subscribe(String topic) throws Exception {
        byte[] name = topic.getBytes(StandardCharsets.UTF_8);
        snSend(ByteBuffer.allocate(5 + name.length).put((byte) (5 + name.length)).put((byte) 0x12).put((byte) (1 << 5))
                .putShort((short) msgId++).put(name).array());
    }

    private final Map<String, Integer> registered = new ConcurrentHashMap<>();
    private final Map<Integer, byte[]> waiting = new ConcurrentHashMap<>();

    /** Publishes on a topic: REGISTER it first, the PUBLISH goes out on its REGACK. */
    private void publish(String topic, byte[] payload) throws Exception {
        Integer id = registered.get(topic);
        if (id != null) {
            sendPublish(id, payload);
            return;
        }
        int m = msgId++;
        waiting.put(m, payload);
        topics.put(-m, topic);
        byte[] name = topic.getBytes(StandardCharsets.UTF_8);
        snSend(ByteBuffer.allocate(6 + name.length).put((byte) (6 + name.length)).put((byte) 0x0A).putShort((short) 0)
                .putShort((short) m).put(name).array());
    }

    private void sendPublish(int topicId, byte[] data) throws Exception {
        int total = 7 + data.length;
        ByteBuffer b = ByteBuffer.allocate(total + 2);
        if (total > 255) b.put((byte) 1).putShort((short) (total + 2));
        else b.put((byte) total);
        b.put((byte) 0x0C).put((byte) 0).putShort((short) topicId).putShort((short) 0).put(data);
        snSend(java.util.Arrays.copyOf(b.array(), b.position()));
    }

    private void snSend(byte[] data) throws Exception {
        sn.send(new DatagramPacket(data, data.length, gateway));
    }

    private void snLoop() {
        byte[] buf = new byte[4096];
        while (!sn.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                sn.receive(p);
                ByteBuffer b = ByteBuffer.wrap(p.getData(), 0, p.getLength());
                int len = b.get() & 0xff;
                if (len == 1) b.getShort();
                int type = b.get() & 0xff;
                if (type == 0x05) { // CONNACK
                    joined = b.get() == 0;
                    if (joined) subscribe("$xlink/device/" + clientId + "/info/get");
                } else if (type == 0x0A) { // REGISTER from the gateway
                    int id = b.getShort() & 0xffff;
                    int m = b.getShort() & 0xffff;
                    byte[] name = new byte[b.remaining()];
                    b.get(name);
                    topics.put(id, new String(name, StandardCharsets.UTF_8));
                    snSend(ByteBuffer.allocate(7).put((byte) 7).put((byte) 0x0B).putShort((short) id).putShort((short) m).put((byte) 0).array());
                } else if (type == 0x0B) { // REGACK
                    int id = b.getShort() & 0xffff;
                    int m = b.getShort() & 0xffff;
                    String topic = topics.remove(-m);
                    byte[] data = waiting.remove(m);
                    if (topic != null) registered.put(topic, id);
                    if (data != null) sendPublish(id, data);
                } else if (type == 0x13) { // SUBACK: the gateway's topic id for the filter
                    b.get();
                    int id = b.getShort() & 0xffff;
                    topics.putIfAbsent(id, "$xlink/device/" + clientId + "/info/get");
                } else if (type == 0x0C) { // PUBLISH
                    b.get();
                    int id = b.getShort() & 0xffff;
                    b.getShort();
                    byte[] data = new byte[b.remaining()];
                    b.get(data);
                    onPublish(topics.get(id), data);
                }
            } catch (Exception e) {
                if (!sn.isClosed()) e.printStackTrace();
            }
        }
    }

    /** The device's answers on the gateway: its info (mac, pid, DH key exchange, AES). */
    private void onPublish(String topic, byte[] data) throws Exception {
        if (topic == null) return;
        if (topic.endsWith("/info/get")) {
            DeviceInfoWithVersionRequestPacket req = ModelActionManager.parseBytes(DeviceInfoWithVersionRequestPacket.class, data);
            DeviceInfoResponsePacket res = new DeviceInfoResponsePacket();
            res.msgId = req.msgId;
            res.protocolVersion = req.protocolVersion;
            res.mac = ByteUtil.hexToBytes(mac);
            res.macLen = (byte) res.mac.length;
            res.pid = pid.getBytes(StandardCharsets.UTF_8);
            res.pidLen = (byte) res.pid.length;
            res.keyExchangeMethod = new TLVFrameNewPacket().setPayload(new byte[]{1}).setFrameType((byte) 1);
            res.keyExchangeMaxPParamLength = new TLVFrameNewPacket().setPayload(new byte[]{0, 16}).setFrameType((byte) 2);
            res.encryptionMethod = new TLVFrameNewPacket().setPayload(new byte[]{1}).setFrameType((byte) 3);
            publish(topic + "/result", ModelActionManager.packetModel2Bytes(res));
        }
    }

    @Override
    public void close() {
        udp.close();
        if (sn != null) {
            try {
                snSend(new byte[]{2, 0x18});
            } catch (Exception ignored) {
            }
            sn.close();
        }
    }
}
