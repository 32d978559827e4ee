// Stand-in for a LAN device of the XLink protocol (not a device build): it answers the SDK's own UDP packets
// (discover → notify, connect request → it joins the phone's MQTT-SN gateway) and on that gateway the device
// info request, the pairing handshake and pairing, the session handshake, its cloud ticket and data point get/set/probe (DH keys and
// AES from the SDK's own classes), all built and read with the SDK's own packet classes; the phone's disconnect packet ends its
// sessions and it leaves the gateway. Made a gateway (`gatewayDevice`), its info
// says so and it pairs the sub-devices in its range (`nearby`) on its session's subdevice topic, each answered with the
// id the stand-in cloud holds for it. It listens on this machine's own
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
import java.security.SecureRandom;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.PacketAction;
import cn.aldevia.sdk.core.java.model.TLVFrameNewPacket;
import cn.aldevia.sdk.core.java.model.XLinkPacket;
import cn.aldevia.sdk.core.java.model.local.DeviceInfoResponsePacket;
import cn.aldevia.sdk.core.java.model.local.DeviceInfoWithVersionRequestPacket;
import cn.aldevia.sdk.core.java.model.local.DisconnectPacket;
import cn.aldevia.sdk.core.java.model.local.FrameDeviceInfo;
import cn.aldevia.sdk.core.java.model.local.TlvDeviceConnect;
import cn.aldevia.sdk.core.java.model.local.TlvDeviceDiscover;
import cn.aldevia.sdk.core.java.model.local.TlvDeviceNotify;
import cn.aldevia.sdk.core.java.model.local.TlvProbe;
import cn.aldevia.sdk.core.java.model.local.TlvProbeResult;
import cn.aldevia.sdk.core.java.encrypt.DhKeyPair;
import cn.aldevia.sdk.core.java.encrypt.EncryptManager;
import cn.aldevia.sdk.core.java.encrypt.SimpleDH;
import cn.aldevia.sdk.core.java.model.gateway.DeviceGatewayInfoResponsePacket;
import cn.aldevia.sdk.core.java.model.gateway.ExtendedDeviceInfoFrame;
import cn.aldevia.sdk.core.java.model.gateway.GatewayNTPRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.GatewayNTPResponsePacket;
import cn.aldevia.sdk.core.java.model.gateway.PassThroughS2GRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.PassThroughG2SResponsePacket;
import cn.aldevia.sdk.core.java.model.gateway.PairDeviceRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.PairDeviceResponsePacket;
import cn.aldevia.sdk.core.java.model.local.GetRequestPacket;
import cn.aldevia.sdk.core.java.model.local.GetResponsePacket;
import cn.aldevia.sdk.core.java.model.local.GetTicketRequestPacket;
import cn.aldevia.sdk.core.java.model.local.GetTicketResponsePacket;
import cn.aldevia.sdk.core.java.model.local.PairingHandshakeRequestPacket;
import cn.aldevia.sdk.core.java.model.local.PairingHandshakeResponsePacket;
import cn.aldevia.sdk.core.java.model.local.PairingRequestPacket;
import cn.aldevia.sdk.core.java.model.local.PairingResponsePacket;
import cn.aldevia.sdk.core.java.model.local.SessionHandshakeAuthPacket;
import cn.aldevia.sdk.core.java.model.local.SessionHandshakeRequestPacket;
import cn.aldevia.sdk.core.java.model.local.SessionHandshakeResponsePacket;
import cn.aldevia.sdk.core.java.model.local.SetRequestPacket;
import cn.aldevia.sdk.core.java.model.local.SetResponsePacket;
import cn.aldevia.sdk.core.model.XLinkDataPoint;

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
        DatagramSocket s = sn = new DatagramSocket(new InetSocketAddress(address, 0));
        Thread t = new Thread(() -> snLoop(s), "lan-device-sn-" + mac);
        t.setDaemon(true);
        t.start();
        byte[] id = clientId.getBytes(StandardCharsets.UTF_8);
        snSend(ByteBuffer.allocate(6 + id.length).put((byte) (6 + id.length)).put((byte) 0x04).put((byte) 0x04)
                .put((byte) 0x01).putShort((short) 60).put(id).array());
    }

    private final Map<Integer, String> subscribing = new ConcurrentHashMap<>();

    private void subscribe(String topic) throws Exception {
        byte[] name = topic.getBytes(StandardCharsets.UTF_8);
        int m = msgId++;
        subscribing.put(m, topic);
        snSend(ByteBuffer.allocate(5 + name.length).put((byte) (5 + name.length)).put((byte) 0x12).put((byte) (1 << 5))
                .putShort((short) m).put(name).array());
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

    private void snLoop(DatagramSocket s) {
        byte[] buf = new byte[4096];
        while (!s.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                s.receive(p);
                ByteBuffer b = ByteBuffer.wrap(p.getData(), 0, p.getLength());
                int len = b.get() & 0xff;
                if (len == 1) b.getShort();
                int type = b.get() & 0xff;
                if (type == 0x05) { // CONNACK
                    joined = b.get() == 0;
                    if (joined) {
                        subscribe("$xlink/device/" + clientId + "/info/get");
                        subscribe("$xlink/device/" + clientId + "/pairing/handshake");
                        subscribe("$xlink/device/" + clientId + "/session/handshake");
                        subscribe("$xlink/device/" + clientId + "/disconnect");
                    }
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
                    String topic = subscribing.remove(b.getShort() & 0xffff);
                    if (topic != null) topics.put(id, topic);
                } else if (type == 0x0C) { // PUBLISH
                    b.get();
                    int id = b.getShort() & 0xffff;
                    b.getShort();
                    byte[] data = new byte[b.remaining()];
                    b.get(data);
                    onPublish(topics.get(id), data);
                }
            } catch (Exception e) {
                if (!s.isClosed()) e.printStackTrace();
            }
        }
    }

    /** Set before it joins: the device is a gateway (its info says so, it takes sub-device pair requests). */
    public volatile boolean gatewayDevice;
    /** A gateway's sub-devices in range, not yet paired (MAC, product id); paired ones move to subDevices. */
    public final List<String[]> nearby = new CopyOnWriteArrayList<>(), subDevices = new CopyOnWriteArrayList<>();
    /** A gateway's clock as set over the LAN session: time zone, time (seconds). */
    public final List<long[]> clock = new CopyOnWriteArrayList<>();
    /** Raw data passed through to a gateway over the LAN session (type:text). */
    public final List<String> passedThrough = new CopyOnWriteArrayList<>();
    /** Data points the device holds (index → point); set requests change them, get and probe requests read them. */
    public final Map<Integer, XLinkDataPoint> points = new ConcurrentHashMap<>();
    /** The reason the phone's last disconnect packet gave when it closed the session (null: none came). */
    public volatile Byte closedFor;
    /** The ticket the last pairing handshake carried (null: none). */
    public volatile byte[] pairingTicket;
    /** Set once a pairing request was answered. */
    public volatile boolean paired;
    /** Keys by pairing session id / session id (the SDK may open more than one). */
    private final Map<String, byte[]> pairingKeys = new ConcurrentHashMap<>(), sessionKeys = new ConcurrentHashMap<>();
    private short pairingId;
    private byte[] pairingSignature;

    /** The device's answers on the gateway: its info (mac, pid, DH key exchange, AES), pairing, session, data points. */
    private void onPublish(String topic, byte[] data) throws Exception {
        if (topic == null) return;
        if (topic.endsWith("/info/get")) {
            DeviceInfoWithVersionRequestPacket req = ModelActionManager.parseBytes(DeviceInfoWithVersionRequestPacket.class, data);
            if (gatewayDevice) {
                publish(topic + "/result", ModelActionManager.packetModel2Bytes(gatewayInfo(req)));
                return;
            }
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
        } else if (topic.endsWith("/pairing/handshake")) {
            // DH with the app's parameters: the pairing key, and a pairing session the pairing request comes on
            PairingHandshakeRequestPacket req = ModelActionManager.parseBytes(PairingHandshakeRequestPacket.class, data);
            pairingTicket = req.ticket;
            DhKeyPair keys = DH.computeKeyPair(req.dhParamG, req.dhParamP);
            byte[] pairingKey = DH.computeSessionKey(req.appPairingHandshakePubKey, keys.privateKey.getEncoded(), req.dhParamP, new byte[]{req.dhParamG});
            byte[] sid = random(8);
            pairingKeys.put(ByteUtil.bytesToHex(sid).toLowerCase(), pairingKey);
            subscribe("$xlink/device/" + ByteUtil.bytesToHex(sid).toLowerCase() + "/pairing");
            PairingHandshakeResponsePacket res = new PairingHandshakeResponsePacket();
            res.msgId = req.msgId;
            res.pairingSessionId = sid;
            res.devPairingHandshakePubKey = keys.publicKey.getEncoded();
            res.devPairingHandshakePubKeyLen = (short) res.devPairingHandshakePubKey.length;
            res.originalVerifiedText = random(16);
            res.originalVerifiedTextLen = 16;
            res.encryptVerifiedText = EncryptManager.CRYPTOR.encrypt(res.originalVerifiedText, pairingKey);
            res.encryptVerifiedTextLen = (short) res.encryptVerifiedText.length;
            publish(topic + "/result", ModelActionManager.packetModel2Bytes(res));
        } else if (topic.endsWith("/pairing")) {
            byte[] pairingKey = pairingKeys.get(topic.split("/")[2]);
            PairingRequestPacket req = ModelActionManager.parseBytes(PairingRequestPacket.class, EncryptManager.CRYPTOR.decrypt(data, pairingKey));
            PairingResponsePacket res = new PairingResponsePacket();
            res.msgId = req.msgId;
            pairingId = (short) (1 + new SecureRandom().nextInt(30000));
            pairingSignature = random(16);
            res.pairingId = pairingId;
            res.pairingSignature = pairingSignature;
            res.pairingSignatureLen = (short) pairingSignature.length;
            paired = true;
            publish(topic + "/result", EncryptManager.CRYPTOR.encrypt(ModelActionManager.packetModel2Bytes(res), pairingKey));
        } else if (topic.endsWith("/session/handshake")) {
            // the auth data opens only with the signature of the pairing it names; then DH for the session key
            SessionHandshakeRequestPacket req = ModelActionManager.parseBytes(SessionHandshakeRequestPacket.class, data);
            SessionHandshakeResponsePacket res = new SessionHandshakeResponsePacket();
            res.msgId = req.msgId;
            SessionHandshakeAuthPacket auth = null;
            if (pairingSignature != null && req.pairingId == pairingId) {
                try {
                    auth = ModelActionManager.parseBytes(SessionHandshakeAuthPacket.class, EncryptManager.CRYPTOR.decrypt(req.authData, pairingSignature));
                } catch (java.security.GeneralSecurityException refused) {
                    auth = null;
                }
            }
            if (auth == null) {
                res.ret = 1;
            } else {
                DhKeyPair keys = DH.computeKeyPair(auth.dhParamG, auth.dhParamP);
                byte[] sessionKey = DH.computeSessionKey(auth.appSessionPubKey, keys.privateKey.getEncoded(), auth.dhParamP, new byte[]{auth.dhParamG});
                res.sessionId = random(8);
                String sid = ByteUtil.bytesToHex(res.sessionId).toLowerCase();
                sessionKeys.put(sid, sessionKey);
                subscribe("$xlink/device/" + sid + "/datapoint/get");
                subscribe("$xlink/device/" + sid + "/datapoint/set");
                subscribe("$xlink/device/" + sid + "/ticket/get");
                subscribe("$xlink/device/" + sid + "/probe");
                if (gatewayDevice) subscribe("$xlink/gateway/" + sid + "/subdevice");
                if (gatewayDevice) subscribe("$xlink/gateway/" + sid + "/module");
                res.devSessionPubKey = keys.publicKey.getEncoded();
                res.devSessionPubKeyLen = (short) res.devSessionPubKey.length;
                res.originalVerifiedText = random(16);
                res.originalVerifiedTextLen = 16;
                res.encryptVerifiedText = EncryptManager.CRYPTOR.encrypt(res.originalVerifiedText, sessionKey);
                res.encryptVerifiedTextLen = (short) res.encryptVerifiedText.length;
            }
            publish(topic + "/result", ModelActionManager.packetModel2Bytes(res));
        } else if (topic.endsWith("/datapoint/get")) {
            byte[] sessionKey = sessionKeys.get(topic.split("/")[2]);
            GetRequestPacket req = ModelActionManager.parseBytes(GetRequestPacket.class, EncryptManager.CRYPTOR.decrypt(data, sessionKey));
            GetResponsePacket res = new GetResponsePacket();
            res.timestamp = req.timestamp;
            res.msgId = req.msgId;
            res.flag = 0x40;
            byte[] dps = XLinkDataPoint.packetDataPoints(new java.util.ArrayList<>(points.values()));
            res.payload = ByteBuffer.allocate(1 + dps.length).put((byte) 0).put(dps).array();
            publish(topic + "/result", EncryptManager.CRYPTOR.encrypt(ModelActionManager.packetModel2Bytes(res), sessionKey));
        } else if (topic.endsWith("/probe")) {
            // the asked indexes (all when none is asked) as get answers them
            byte[] sessionKey = sessionKeys.get(topic.split("/")[2]);
            TlvProbe req = ModelActionManager.parseBytes(TlvProbe.class, EncryptManager.CRYPTOR.decrypt(data, sessionKey));
            List<XLinkDataPoint> asked = new java.util.ArrayList<>();
            for (XLinkDataPoint p : points.values()) {
                for (int i = 0; i < req.count; i++) if ((req.indexs[i] & 0xff) == p.getIndex()) asked.add(p);
                if (req.count == 0) asked.add(p);
            }
            TlvProbeResult res = new TlvProbeResult();
            res.timestamp = req.timestamp;
            res.msgId = req.msgId;
            res.flag = 1;
            byte[] dps = XLinkDataPoint.packetDataPoints(asked);
            res.datapoints = ByteBuffer.allocate(1 + dps.length).put((byte) 0).put(dps).array();
            publish(topic + "/result", EncryptManager.CRYPTOR.encrypt(ModelActionManager.packetModel2Bytes(res), sessionKey));
        } else if (topic.endsWith("/disconnect")) {
            // the phone closes the session: the sessions end and the device leaves the gateway (it joins again when asked)
            closedFor = ModelActionManager.parseBytes(DisconnectPacket.class, data).reason;
            sessionKeys.clear();
            leave();
        } else if (topic.endsWith("/ticket/get")) {
            // the ticket the cloud issued to this device (the app subscribes to the device with it)
            byte[] sessionKey = sessionKeys.get(topic.split("/")[2]);
            GetTicketRequestPacket req = ModelActionManager.parseBytes(GetTicketRequestPacket.class, EncryptManager.CRYPTOR.decrypt(data, sessionKey));
            GetTicketResponsePacket res = new GetTicketResponsePacket();
            res.msgId = req.msgId;
            res.ticket = SdkRoutes.deviceTicket(StandInServer.get(), mac, pid);
            res.ticketLen = (byte) res.ticket.length;
            publish(topic + "/result", EncryptManager.CRYPTOR.encrypt(ModelActionManager.packetModel2Bytes(res), sessionKey));
        } else if (topic.endsWith("/subdevice")) {
            // pair a sub-device in range (20 → 21 on the session's result topic), with the id the cloud knows it by
            String sid = topic.split("/")[2];
            byte[] sessionKey = sessionKeys.get(sid);
            PairDeviceRequestPacket req = ModelActionManager.parseBytes(PairDeviceRequestPacket.class, EncryptManager.CRYPTOR.decrypt(data, sessionKey));
            PairDeviceResponsePacket res = pairAnswer(req, nearby, subDevices);
            publish("$xlink/gateway/session/" + sid + "/result", EncryptManager.CRYPTOR.encrypt(ModelActionManager.packetModel2Bytes(res), sessionKey));
        } else if (topic.endsWith("/module")) {
            // set the gateway's clock (108 → 109), or take raw data passed through (104 → 105), on the session's result topic
            String sid = topic.split("/")[2];
            byte[] sessionKey = sessionKeys.get(sid);
            byte[] plain = EncryptManager.CRYPTOR.decrypt(data, sessionKey);
            PacketAction res = ByteUtil.byteToShort(plain) == 104 ? passThroughAnswer(plain, passedThrough) : clockAnswer(plain, clock);
            publish("$xlink/gateway/session/" + sid + "/result", EncryptManager.CRYPTOR.encrypt(ModelActionManager.packetModel2Bytes(res), sessionKey));
        } else if (topic.endsWith("/datapoint/set")) {
            byte[] sessionKey = sessionKeys.get(topic.split("/")[2]);
            SetRequestPacket req = ModelActionManager.parseBytes(SetRequestPacket.class, EncryptManager.CRYPTOR.decrypt(data, sessionKey));
            for (XLinkDataPoint p : XLinkDataPoint.parseDataPoints(req.payload, 0)) points.put(p.getIndex(), p);
            SetResponsePacket res = new SetResponsePacket();
            res.timestamp = req.timestamp;
            res.msgId = req.msgId;
            publish(topic + "/result", EncryptManager.CRYPTOR.encrypt(ModelActionManager.packetModel2Bytes(res), sessionKey));
        }
    }

    /** A gateway's answer to raw data passed through to it (104 → 105): the data joins its list as type:text. */
    public static PassThroughG2SResponsePacket passThroughAnswer(byte[] packet, List<String> passedThrough) {
        PassThroughS2GRequestPacket req = ModelActionManager.parseBytes(PassThroughS2GRequestPacket.class, packet);
        passedThrough.add(req.payloadType + ":" + new String(req.payload, StandardCharsets.UTF_8));
        PassThroughG2SResponsePacket res = new PassThroughG2SResponsePacket();
        res.timestamp = req.timestamp;
        res.msgId = req.msgId;
        return res;
    }

    /** A gateway's answer to setting its clock (108 → 109): time zone and time join its list. */
    public static GatewayNTPResponsePacket clockAnswer(byte[] packet, List<long[]> clock) {
        GatewayNTPRequestPacket req = ModelActionManager.parseBytes(GatewayNTPRequestPacket.class, packet);
        clock.add(new long[]{req.timezone, req.targetTimestamp});
        GatewayNTPResponsePacket res = new GatewayNTPResponsePacket();
        res.timestamp = req.timestamp;
        res.msgId = req.msgId;
        return res;
    }

    /**
     * A gateway's answer to pairing a sub-device: one in range joins its list and gets the id the stand-in cloud
     * knows it by; any other is refused (ret 1).
     */
    public static PairDeviceResponsePacket pairAnswer(PairDeviceRequestPacket req, List<String[]> nearby, List<String[]> subDevices) {
        String subMac = ByteUtil.bytesToHex(req.deviceIdFrame.mac);
        String[] inRange = nearby.stream().filter(n -> n[0].equalsIgnoreCase(subMac)).findFirst().orElse(null);
        Integer cloudId = null;
        CloudRoutes.Db db = (CloudRoutes.Db) StandInServer.get().store.get("cloud");
        synchronized (db) {
            for (Map<String, Object> d : db.devices.values()) {
                if (subMac.equalsIgnoreCase(String.valueOf(d.get("mac")))) cloudId = ((Number) d.get("id")).intValue();
            }
        }
        PairDeviceResponsePacket res = new PairDeviceResponsePacket();
        res.timestamp = req.timestamp;
        res.msgId = req.msgId;
        res.ret = (byte) (inRange != null && cloudId != null ? 0 : 1);
        if (res.ret == 0) {
            res.deviceId = cloudId;
            nearby.remove(inRange);
            subDevices.add(inRange);
        }
        return res;
    }

    /** A gateway's info: as a device's, with the extended info naming it a gateway (type 1). */
    private DeviceGatewayInfoResponsePacket gatewayInfo(DeviceInfoWithVersionRequestPacket req) {
        DeviceGatewayInfoResponsePacket res = new DeviceGatewayInfoResponsePacket();
        res.msgId = req.msgId;
        res.protocolVersion = req.protocolVersion;
        res.mac = ByteUtil.hexToBytes(mac);
        res.macLen = (byte) res.mac.length;
        res.pid = pid.getBytes(StandardCharsets.UTF_8);
        res.pidLen = (byte) res.pid.length;
        res.keyExchangeMethod = new TLVFrameNewPacket().setPayload(new byte[]{1}).setFrameType((byte) 1);
        res.keyExchangeMaxPParamLength = new TLVFrameNewPacket().setPayload(new byte[]{0, 16}).setFrameType((byte) 2);
        res.encryptionMethod = new TLVFrameNewPacket().setPayload(new byte[]{1}).setFrameType((byte) 3);
        res.extendedInfo = new ExtendedDeviceInfoFrame();
        res.extendedInfo.deviceType = ExtendedDeviceInfoFrame.DEVICE_TYPE_GATEWAY;
        return res;
    }

    private static final SimpleDH DH = new SimpleDH();

    private static byte[] random(int n) {
        byte[] b = new byte[n];
        new SecureRandom().nextBytes(b);
        return b;
    }

    /** Leaves the phone's gateway (MQTT-SN DISCONNECT); a later connect request joins it again. */
    private synchronized void leave() {
        if (sn == null) return;
        try {
            snSend(new byte[]{2, 0x18});
        } catch (Exception ignored) {
        }
        sn.close();
        sn = null;
        joined = false;
        topics.clear();
        registered.clear();
    }

    @Override
    public void close() {
        udp.close();
        leave();
    }
}
