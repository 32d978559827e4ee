package standin;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.cloud.GetRequestPacket;
import cn.aldevia.sdk.core.java.model.cloud.GetResponsePacket;
import cn.aldevia.sdk.core.java.model.cloud.SetRequestPacket;
import cn.aldevia.sdk.core.java.model.cloud.SetResponsePacket;
import cn.aldevia.sdk.core.java.model.cloud.SyncCloudPacket;
import cn.aldevia.sdk.core.java.model.cloud.TlvProbeCloud;
import cn.aldevia.sdk.core.java.model.cloud.TlvProbeCloudResult;
import cn.aldevia.sdk.core.java.model.PacketAction;
import cn.aldevia.sdk.core.java.model.gateway.CategoryAddRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.CategoryAddResponsePacket;
import cn.aldevia.sdk.core.java.model.gateway.CategoryInfo;
import cn.aldevia.sdk.core.java.model.gateway.CategoryRemoveRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.CategoryRemoveResponsePacket;
import cn.aldevia.sdk.core.java.model.gateway.CategoryUpdateRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.CategoryUpdateResponsePacket;
import cn.aldevia.sdk.core.java.model.gateway.TriggerAddRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.TriggerAddResponsePacket;
import cn.aldevia.sdk.core.java.model.gateway.TriggerGetRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.TriggerGetResponsePacket;
import cn.aldevia.sdk.core.java.model.gateway.TriggerInfoFrame;
import cn.aldevia.sdk.core.java.model.gateway.TriggerRemoveRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.TriggerRemoveResponsePacket;
import cn.aldevia.sdk.core.java.model.gateway.TriggerUpdateRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.TriggerUpdateResponsePacket;
import cn.aldevia.sdk.core.model.XLinkDataPoint;

/**
 * Stand-in for a smart-home device on the cloud's MQTT broker (CloudBroker), not a real device: it comes online
 * with its id and MAC and answers the cloud's data point requests from what it holds — get ($9 → $a), set ($7 → $8,
 * the values kept and reported on $6), probe ($w → $x, the asked indexes). A gateway also keeps its categories and
 * triggers, added, changed, listed, run and removed as the module passthrough asks ($r → $s; an id it does not hold
 * is refused with ret 1). Once closed it answers nothing.
 */
public final class CloudDevice implements AutoCloseable {
    public final int id;
    public final Map<Integer, XLinkDataPoint> points = new TreeMap<>();
    /** A gateway's sub-devices (MAC, product id), reported through the gateway passthrough. */
    public final List<String[]> subDevices = new ArrayList<>();
    /** Sub-devices in a gateway's range, not yet paired (MAC, product id). */
    public final List<String[]> nearby = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** A gateway's categories and triggers by id, kept and changed through the module passthrough; the triggers it ran. */
    public final TreeMap<Integer, CategoryInfo> categories = new TreeMap<>();
    public final TreeMap<Integer, TriggerInfoFrame> triggers = new TreeMap<>();
    public final List<Integer> executed = new ArrayList<>();
    /** A gateway's clock as set through the cloud session: time zone, time (seconds). */
    public final List<long[]> clock = new ArrayList<>();
    /** Raw data passed through to a gateway (its type, its bytes as text). */
    public final List<String> passedThrough = new ArrayList<>();
    /** Tickets a gateway holds for its sub-devices (MAC → ticket), handed out when asked (35 → 36). */
    public final Map<String, byte[]> tickets = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final MqttClient client;
    private volatile boolean closed;

    public CloudDevice(int id, String mac, XLinkDataPoint... initial) throws Exception {
        this.id = id;
        for (XLinkDataPoint p : initial) points.put(p.getIndex(), p);
        client = new MqttClient("tcp://127.0.0.1:" + CloudBroker.PORT, "X:DEV;" + id, new MemoryPersistence());
        MqttConnectOptions o = new MqttConnectOptions();
        o.setUserName("device:" + id);
        o.setPassword(mac.toCharArray());
        o.setCleanSession(true);
        client.connect(o);
        client.subscribe(new String[]{"$9/" + id, "$7/" + id, "$w/" + id, "$q/" + id, "$r/" + id}, new int[]{0, 0, 0, 0, 0});
        client.setCallback(new org.eclipse.paho.client.mqttv3.MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
            }

            @Override
            public void messageArrived(String topic, org.eclipse.paho.client.mqttv3.MqttMessage message) throws Exception {
                answer(topic, message.getPayload());
            }

            @Override
            public void deliveryComplete(org.eclipse.paho.client.mqttv3.IMqttDeliveryToken token) {
            }
        });
    }

    private synchronized void answer(String topic, byte[] data) throws Exception {
        if (closed) return;
        if (topic.startsWith("$9/")) {
            GetRequestPacket req = ModelActionManager.parseBytes(GetRequestPacket.class, data);
            GetResponsePacket res = new GetResponsePacket();
            res.msgId = req.msgId;
            res.ret = 0;
            res.flag = 0x40;
            res.payload = withTemplateHead(new ArrayList<>(points.values()));
            publish("$a/" + id, ModelActionManager.packetModel2Bytes(res));
        } else if (topic.startsWith("$7/")) {
            SetRequestPacket req = ModelActionManager.parseBytes(SetRequestPacket.class, data);
            for (XLinkDataPoint p : XLinkDataPoint.parseDataPoints(req.payload, 0)) points.put(p.getIndex(), p);
            SetResponsePacket res = new SetResponsePacket();
            res.msgId = req.msgId;
            res.ret = 0;
            publish("$8/" + id, ModelActionManager.packetModel2Bytes(res));
            // then reports its values as a device does after a change
            SyncCloudPacket sync = new SyncCloudPacket();
            sync.dataFlag = 0x40; // data points only
            sync.payload = withTemplateHead(new ArrayList<>(points.values()));
            publish("$6/" + id, ModelActionManager.packetModel2Bytes(sync));
        } else if (topic.startsWith("$r/")) {
            // gateway module passthrough: each request (its type) answered with the type after it
            cn.aldevia.sdk.core.java.model.TLVNewPacket frame = ModelActionManager.parseBytes(cn.aldevia.sdk.core.java.model.TLVNewPacket.class, data);
            int moduleType = frame.payload.length < 2 ? -1 : ((frame.payload[0] << 8) | (frame.payload[1] & 0xff));
            if (moduleType == 91) {
                // run a trigger (91 → 92): an unknown id is refused
                cn.aldevia.sdk.core.java.model.gateway.TriggerExecuteRequestPacket run =
                        ModelActionManager.parseBytes(cn.aldevia.sdk.core.java.model.gateway.TriggerExecuteRequestPacket.class, frame.payload);
                cn.aldevia.sdk.core.java.model.gateway.TriggerExecuteResponsePacket done = new cn.aldevia.sdk.core.java.model.gateway.TriggerExecuteResponsePacket();
                done.timestamp = run.timestamp;
                done.msgId = run.msgId;
                done.ret = (byte) (triggers.containsKey(run.triggerId) ? 0 : 1);
                if (done.ret == 0) executed.add(run.triggerId);
                reply(done);
                return;
            }
            if (moduleType == 53) {
                // add a category (53 → 54) under the next free id
                CategoryAddRequestPacket req = ModelActionManager.parseBytes(CategoryAddRequestPacket.class, frame.payload);
                CategoryInfo c = new CategoryInfo();
                c.categoryId = categories.isEmpty() ? 1 : categories.lastKey() + 1;
                c.categoryType = req.categoryType;
                category(c, req.parentCategoryId, req.name, req.extendData);
                CategoryAddResponsePacket res = new CategoryAddResponsePacket();
                res.timestamp = req.timestamp;
                res.msgId = req.msgId;
                res.categoryId = c.categoryId;
                reply(res);
                return;
            }
            if (moduleType == 55) {
                // remove a category (55 → 56)
                CategoryRemoveRequestPacket req = ModelActionManager.parseBytes(CategoryRemoveRequestPacket.class, frame.payload);
                CategoryRemoveResponsePacket res = new CategoryRemoveResponsePacket();
                res.timestamp = req.timestamp;
                res.msgId = req.msgId;
                res.ret = (byte) (categories.remove(req.categoryId) != null ? 0 : 1);
                reply(res);
                return;
            }
            if (moduleType == 59) {
                // change a category (59 → 60)
                CategoryUpdateRequestPacket req = ModelActionManager.parseBytes(CategoryUpdateRequestPacket.class, frame.payload);
                CategoryInfo c = categories.get(req.categoryId);
                if (c != null) category(c, req.parentCategoryId, req.name, req.extendData);
                CategoryUpdateResponsePacket res = new CategoryUpdateResponsePacket();
                res.timestamp = req.timestamp;
                res.msgId = req.msgId;
                res.ret = (byte) (c != null ? 0 : 1);
                reply(res);
                return;
            }
            if (moduleType == 83) {
                // add a trigger (83 → 84) under the next free id
                TriggerAddRequestPacket req = ModelActionManager.parseBytes(TriggerAddRequestPacket.class, frame.payload);
                TriggerInfoFrame t = new TriggerInfoFrame();
                t.setTriggerId(triggers.isEmpty() ? 1 : triggers.lastKey() + 1);
                t.setEnable(req.enable).setName(req.name).setExtendData(req.extendData).setConditions(req.conditions).setActions(req.actions);
                triggers.put(t.triggerId, t);
                TriggerAddResponsePacket res = new TriggerAddResponsePacket();
                res.timestamp = req.timestamp;
                res.msgId = req.msgId;
                res.triggerId = t.triggerId;
                reply(res);
                return;
            }
            if (moduleType == 87) {
                // change a trigger the gateway holds (87 → 88)
                TriggerUpdateRequestPacket req = ModelActionManager.parseBytes(TriggerUpdateRequestPacket.class, frame.payload);
                TriggerInfoFrame t = triggers.get(req.triggerId);
                if (t != null) t.setEnable(req.enable).setName(req.name).setExtendData(req.extendData);
                // its conditions and actions stay when the request says not to replace them
                if (t != null && (req.flagsFrame == null || req.flagsFrame.replaceFlag != 0)) t.setConditions(req.conditions).setActions(req.actions);
                TriggerUpdateResponsePacket res = new TriggerUpdateResponsePacket();
                res.timestamp = req.timestamp;
                res.msgId = req.msgId;
                res.ret = (byte) (t != null ? 0 : 1);
                reply(res);
                return;
            }
            if (moduleType == 85) {
                // remove a trigger (85 → 86)
                TriggerRemoveRequestPacket req = ModelActionManager.parseBytes(TriggerRemoveRequestPacket.class, frame.payload);
                TriggerRemoveResponsePacket res = new TriggerRemoveResponsePacket();
                res.timestamp = req.timestamp;
                res.msgId = req.msgId;
                res.ret = (byte) (triggers.remove(req.triggerId) != null ? 0 : 1);
                reply(res);
                return;
            }
            if (moduleType == 89) {
                // the trigger list (89 → 90)
                TriggerGetRequestPacket req = ModelActionManager.parseBytes(TriggerGetRequestPacket.class, frame.payload);
                TriggerGetResponsePacket res = new TriggerGetResponsePacket();
                res.timestamp = req.timestamp;
                res.msgId = req.msgId;
                res.triggerArray = new ArrayList<>(triggers.values());
                res.triggerArraySize = (byte) res.triggerArray.size();
                reply(res);
                return;
            }
            if (moduleType == 104) {
                // raw data passed through to the gateway (104 → 105)
                reply(standin.LanDevice.passThroughAnswer(frame.payload, passedThrough));
                return;
            }
            if (moduleType == 108) {
                // set the clock (108 → 109)
                reply(standin.LanDevice.clockAnswer(frame.payload, clock));
                return;
            }
            if (moduleType != 57) return;
            cn.aldevia.sdk.core.java.model.gateway.CategoryGetRequestPacket req =
                    ModelActionManager.parseBytes(cn.aldevia.sdk.core.java.model.gateway.CategoryGetRequestPacket.class, frame.payload);
            cn.aldevia.sdk.core.java.model.gateway.CategoryGetResponsePacket res = new cn.aldevia.sdk.core.java.model.gateway.CategoryGetResponsePacket();
            res.timestamp = req.timestamp;
            res.msgId = req.msgId;
            // the asked ids, or all (-1)
            res.categories = new ArrayList<>();
            for (CategoryInfo c : categories.values()) {
                if (req.categoryArray.contains(-1) || req.categoryArray.contains(c.categoryId)) res.categories.add(c);
            }
            res.categoryCount = (short) res.categories.size();
            reply(res);
        } else if (topic.startsWith("$q/")) {
            // gateway passthrough: the request inside a type-28 frame, the answer back the same way on $s
            cn.aldevia.sdk.core.java.model.TLVNewPacket frame = ModelActionManager.parseBytes(cn.aldevia.sdk.core.java.model.TLVNewPacket.class, data);
            int type = frame.payload.length < 2 ? -1 : ((frame.payload[0] << 8) | (frame.payload[1] & 0xff));
            if (type == 20) {
                // pair a sub-device in range: it joins the gateway's list, answered with the id the cloud knows it by
                cn.aldevia.sdk.core.java.model.gateway.PairDeviceRequestPacket req =
                        ModelActionManager.parseBytes(cn.aldevia.sdk.core.java.model.gateway.PairDeviceRequestPacket.class, frame.payload);
                cn.aldevia.sdk.core.java.model.gateway.PairDeviceResponsePacket res = standin.LanDevice.pairAnswer(req, nearby, subDevices);
                cn.aldevia.sdk.core.java.model.TLVNewPacket out = new cn.aldevia.sdk.core.java.model.TLVNewPacket()
                        .setPayload(ModelActionManager.packetModel2Bytes(res));
                out.setPacketType(28);
                publish("$s/" + id, ModelActionManager.packetModel2Bytes(out));
                return;
            }
            if (type == 24) {
                // unpair a sub-device: it leaves the gateway's list; an unknown one is refused
                cn.aldevia.sdk.core.java.model.gateway.UnpairDeviceRequestPacket un =
                        ModelActionManager.parseBytes(cn.aldevia.sdk.core.java.model.gateway.UnpairDeviceRequestPacket.class, frame.payload);
                String mac = cn.aldevia.sdk.common.ByteUtil.bytesToHex(un.deviceIdFrame.mac);
                boolean removed = subDevices.removeIf(sub -> sub[0].equalsIgnoreCase(mac));
                // and the gateway tells the cloud, which no longer lists it under the gateway
                if (removed) for (Map<String, Object> d : ((CloudRoutes.Db) StandInServer.get().store.get("cloud")).devices.values()) {
                    if (mac.equalsIgnoreCase(String.valueOf(d.get("mac")))) d.remove("gateway_id");
                }
                cn.aldevia.sdk.core.java.model.gateway.UnpairDeviceResponsePacket ok = new cn.aldevia.sdk.core.java.model.gateway.UnpairDeviceResponsePacket();
                ok.timestamp = un.timestamp;
                ok.msgId = un.msgId;
                ok.ret = (byte) (removed ? 0 : 1);
                cn.aldevia.sdk.core.java.model.TLVNewPacket out = new cn.aldevia.sdk.core.java.model.TLVNewPacket()
                        .setPayload(ModelActionManager.packetModel2Bytes(ok));
                out.setPacketType(28);
                publish("$s/" + id, ModelActionManager.packetModel2Bytes(out));
                return;
            }
            if (type == 35) {
                // sub-device tickets: one entry for each asked sub-device the gateway holds a ticket for
                cn.aldevia.sdk.core.java.model.gateway.GetSubDeviceTicketRequestPacket req =
                        ModelActionManager.parseBytes(cn.aldevia.sdk.core.java.model.gateway.GetSubDeviceTicketRequestPacket.class, frame.payload);
                cn.aldevia.sdk.core.java.model.gateway.GetSubDeviceTicketResponsePacket res = new cn.aldevia.sdk.core.java.model.gateway.GetSubDeviceTicketResponsePacket();
                res.timestamp = req.timestamp;
                res.msgId = req.msgId;
                res.ticketInfo = new ArrayList<>();
                for (cn.aldevia.sdk.core.java.model.gateway.CategoryDeviceInfoFrame asked : req.deviceInfo) {
                    byte[] ticket = tickets.get(cn.aldevia.sdk.common.ByteUtil.bytesToHex(asked.deviceIdFrame.mac));
                    if (ticket == null) continue;
                    cn.aldevia.sdk.core.java.model.gateway.SubDeviceTicketInfo t = new cn.aldevia.sdk.core.java.model.gateway.SubDeviceTicketInfo();
                    t.type = req.ticketType;
                    t.deviceInfo = asked.deviceIdFrame;
                    t.ticketLen = (byte) ticket.length;
                    t.ticket = ticket;
                    t.len = (short) (t.getPayloadLength() - 3);
                    res.ticketInfo.add(t);
                }
                res.ticketInfoCount = (byte) res.ticketInfo.size();
                cn.aldevia.sdk.core.java.model.TLVNewPacket out = new cn.aldevia.sdk.core.java.model.TLVNewPacket()
                        .setPayload(ModelActionManager.packetModel2Bytes(res));
                out.setPacketType(28);
                publish("$s/" + id, ModelActionManager.packetModel2Bytes(out));
                return;
            }
            if (type != 33 && type != 18) return; // the sub-device list (33) and search (18) requests
            // both requests start with timestamp and message id; both answers list the sub-devices
            cn.aldevia.sdk.core.java.model.gateway.GetDeviceListRequestPacket req =
                    ModelActionManager.parseBytes(cn.aldevia.sdk.core.java.model.gateway.GetDeviceListRequestPacket.class, frame.payload);
            cn.aldevia.sdk.core.java.model.gateway.GetDeviceListResponsePacket res = new cn.aldevia.sdk.core.java.model.gateway.GetDeviceListResponsePacket();
            res.timestamp = req.timestamp;
            res.msgId = req.msgId;
            res.ret = 0;
            res.devices = new ArrayList<>();
            for (String[] sub : subDevices) {
                cn.aldevia.sdk.core.java.model.gateway.DeviceGatewayInfoResponsePacket d = new cn.aldevia.sdk.core.java.model.gateway.DeviceGatewayInfoResponsePacket();
                d.protocolVersion = 6;
                d.mac = cn.aldevia.sdk.common.ByteUtil.hexToBytes(sub[0]);
                d.macLen = (byte) d.mac.length;
                d.pid = sub[1].getBytes("UTF-8");
                d.pidLen = (byte) d.pid.length;
                // key exchange method (DH), its largest P length, encryption method (AES)
                d.keyExchangeMethod = new cn.aldevia.sdk.core.java.model.TLVFrameNewPacket().setPayload(new byte[]{1}).setFrameType((byte) 1);
                d.keyExchangeMaxPParamLength = new cn.aldevia.sdk.core.java.model.TLVFrameNewPacket().setPayload(new byte[]{0, 16}).setFrameType((byte) 2);
                d.encryptionMethod = new cn.aldevia.sdk.core.java.model.TLVFrameNewPacket().setPayload(new byte[]{1}).setFrameType((byte) 3);
                res.devices.add(d);
            }
            res.deviceCount = (short) res.devices.size();
            if (type == 18) res.setPacketType(19);
            cn.aldevia.sdk.core.java.model.TLVNewPacket out = new cn.aldevia.sdk.core.java.model.TLVNewPacket()
                    .setPayload(ModelActionManager.packetModel2Bytes(res));
            out.setPacketType(28);
            publish("$s/" + id, ModelActionManager.packetModel2Bytes(out));
        } else if (topic.startsWith("$w/")) {
            TlvProbeCloud req = ModelActionManager.parseBytes(TlvProbeCloud.class, data);
            List<XLinkDataPoint> asked = new ArrayList<>();
            for (byte i : req.indexs) if (points.containsKey(i & 0xff)) asked.add(points.get(i & 0xff));
            TlvProbeCloudResult res = new TlvProbeCloudResult();
            res.msgId = req.msgId;
            res.flag = 1;
            res.datapoints = withTemplateHead(asked);
            publish("$x/" + id, ModelActionManager.packetModel2Bytes(res));
        }
    }

    /** A category's parent, name and extra data as asked, kept under its id. */
    private void category(CategoryInfo c, int parentId, byte[] name, byte[] extendData) {
        c.parentCategoryId = parentId;
        c.name = name;
        c.nameLen = (short) name.length;
        c.extendData = extendData;
        c.extendDataLen = (short) (extendData == null ? 0 : extendData.length);
        categories.put(c.categoryId, c);
    }

    /** A module answer back to the cloud inside a passthrough frame (28) on $s, as the gateway sends it. */
    private void reply(PacketAction res) throws Exception {
        cn.aldevia.sdk.core.java.model.TLVNewPacket out = new cn.aldevia.sdk.core.java.model.TLVNewPacket()
                .setPayload(ModelActionManager.packetModel2Bytes(res));
        out.setPacketType(28);
        publish("$s/" + id, ModelActionManager.packetModel2Bytes(out));
    }

    /** The two-byte head (template id, none) the cloud puts before the points, then the points. */
    private static byte[] withTemplateHead(List<XLinkDataPoint> list) {
        byte[] dps = XLinkDataPoint.packetDataPoints(list);
        return ByteBuffer.allocate(2 + dps.length).putShort((short) 0).put(dps).array();
    }

    /** Set: before each answer on $s the gateway first sends another one (as when it answers another request). */
    public volatile boolean answersAnotherFirst;

    public void publish(String topic, byte[] payload) throws Exception {
        if (closed) return;
        if (answersAnotherFirst && topic.startsWith("$s/")) {
            cn.aldevia.sdk.core.java.model.TLVNewPacket other = new cn.aldevia.sdk.core.java.model.TLVNewPacket().setPayload(new byte[]{0, 58, 0, 0});
            other.setPacketType(28);
            client.getTopic(topic).publish(ModelActionManager.packetModel2Bytes(other), 0, false);
        }
        // not waited for: a QoS 0 send completes on the callback thread, which an answer runs on
        client.getTopic(topic).publish(payload, 0, false);
    }

    @Override
    public void close() throws Exception {
        // an answer under way ends first; after that none is sent
        synchronized (this) {
            closed = true;
        }
        client.disconnect();
        client.close();
    }
}
