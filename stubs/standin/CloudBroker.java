package standin;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.aldevia.base.config.ServerSetting;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptPublishMessage;

/**
 * The smart-home cloud's MQTT broker (stands in for the cloud's own broker): the served Moquette broker, run in
 * this process on the cloud port the program configures (TimesCApplication.initHK: 1883 without SSL; the setting
 * ServerSetting.CLOUD_PORT, "xlink.cloud.port", names another port). A client is let in when its
 * user name is a user of the stand-in cloud and its password is hex MD5(user id + the "authorize" string the
 * cloud handed out at login), or when it is a device of the stand-in cloud ("device:" + id, its MAC). Every publish
 * is recorded (topic, payload). A user's subscribe request ("$f") is answered on "$g/{user id}" by the stand-in cloud
 * (SdkRoutes.subscribe). The stand-ins (this cloud's own messages, CloudDevice) send and take at QoS 0: with QoS 1
 * deliveries, Moquette 0.17 now and then releases an acknowledged message twice, and the session loop that throws
 * stops for good, so every later client routed to it (its client id's hash) waits unanswered and is dropped.
 */
public final class CloudBroker {
    public static final int PORT = ServerSetting.port(ServerSetting.CLOUD_PORT, 1883);
    private static Server server;
    public static final List<Object[]> published = new CopyOnWriteArrayList<>();
    /** Every topic filter a client subscribed. */
    public static final List<String> subscribed = new CopyOnWriteArrayList<>();

    private CloudBroker() {
    }

    public static synchronized void start() throws Exception {
        if (server != null) return;
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", String.valueOf(PORT));
        p.setProperty("websocket_port", "disabled");
        p.setProperty("allow_anonymous", "false");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        Server s = new Server();
        s.startServer(new MemoryConfig(p), Collections.singletonList(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "cloud-recorder";
            }

            @Override
            public void onSessionLoopError(Throwable error) {
            }

            @Override
            public void onSubscribe(io.moquette.interception.messages.InterceptSubscribeMessage msg) {
                subscribed.add(msg.getTopicFilter());
            }

            @Override
            public void onPublish(InterceptPublishMessage msg) {
                byte[] b = new byte[msg.getPayload().readableBytes()];
                msg.getPayload().getBytes(msg.getPayload().readerIndex(), b);
                published.add(new Object[]{msg.getTopicName(), b});
                super.onPublish(msg);
                if ("$f".equals(msg.getTopicName()) && msg.getUsername() != null && !msg.getUsername().startsWith("device:")) {
                    // a user's subscribe request: the cloud's answer to that user on $g/{user id}
                    int uid = Integer.parseInt(msg.getUsername());
                    send("$g/" + uid, SdkRoutes.subscribe(StandInServer.get(), uid, b));
                }
            }
        }), null, (clientId, username, password) -> valid(username, password), null);
        server = s;
    }

    /** The cloud's own message to its clients on a topic (none while the broker is down). */
    public static void send(String topic, byte[] payload) {
        if (server == null) return;
        server.internalPublish(io.netty.handler.codec.mqtt.MqttMessageBuilders.publish().topicName(topic)
                .qos(io.netty.handler.codec.mqtt.MqttQoS.AT_MOST_ONCE).retained(false).messageId(1)
                .payload(io.netty.buffer.Unpooled.wrappedBuffer(payload)).build(), "cloud");
    }

    /** Payloads published on a topic so far. */
    public static List<byte[]> on(String topic) {
        List<byte[]> out = new CopyOnWriteArrayList<>();
        for (Object[] m : published) if (topic.equals(m[0])) out.add((byte[]) m[1]);
        return out;
    }

    public static boolean valid(String username, byte[] password) {
        if (username == null || password == null) return false;
        CloudRoutes.Db db = (CloudRoutes.Db) StandInServer.get().store.get("cloud");
        if (username.startsWith("device:")) {
            // a device comes online with its id and MAC
            Map<String, Object> d = db.devices.get(Integer.valueOf(username.substring(7)));
            if (d == null || !String.valueOf(d.get("mac")).equals(new String(password, StandardCharsets.UTF_8))) return false;
            d.put("is_online", true);
            return true;
        }
        Map<String, Object> u;
        try {
            u = db.users.get(Integer.valueOf(username));
        } catch (NumberFormatException e) {
            return false;
        }
        if (u == null) return false;
        return md5(username + "AU-" + username).equalsIgnoreCase(new String(password, StandardCharsets.UTF_8));
    }

    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
