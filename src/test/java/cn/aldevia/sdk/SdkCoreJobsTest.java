package cn.aldevia.sdk;

import org.junit.Test;

import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import cn.aldevia.sdk.common.crash.CrashHandler;
import cn.aldevia.sdk.core.XLinkCoreSDK;
import cn.aldevia.sdk.core.java.mqtt.XLinkLocalMqttBroker;
import cn.aldevia.sdk.core.java.mqtt.XLinkMqttManager;
import cn.aldevia.sdk.v5.module.main.XLinkSDK;
import standin.CloudBroker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The SDK's background parts as the program's start brings them up (initHK → XLinkSDK.start). */
public class SdkCoreJobsTest extends SdkAppTest {

    @Test
    public void core_start_startsTheCoreAndTheLanGateway() {
        // startSdk comes from SdkAppTest; after it, both the core and the gateway must report
        // started.
        startSdk();
        assertTrue(XLinkCoreSDK.getInstance().isStarted());
        assertTrue(XLinkMqttManager.getInstance().getGateway().isStarted());
        // Stopping must clear the core's started flag, and the start that follows puts the SDK
        // back in the state later tests expect.
        XLinkSDK.stop();
        assertFalse(XLinkCoreSDK.getInstance().isStarted());
        XLinkSDK.start();
        assertTrue(XLinkCoreSDK.getInstance().isStarted());
    }

    @Test
    public void core_lan_broker_deviceConnectsOverMqttSn() throws Exception {
        startSdk();
        // The UDP port is read from the running gateway's parameters, so the test does not depend
        // on a fixed port.
        int port = XLinkMqttManager.getInstance().getGateway().getParameters().getUdpPort();
        byte[] clientId = "X:DEV;sdk-lan-1".getBytes(StandardCharsets.UTF_8);
        // MQTT-SN CONNECT: length, type 0x04, flags (clean session), protocol id 1, keep-alive 60 s, client id
        ByteBuffer connect = ByteBuffer.allocate(6 + clientId.length);
        // The length byte counts the whole packet: the 15-byte client id plus the 6 header bytes
        // gives 21.
        connect.put((byte) (6 + clientId.length)).put((byte) 0x04).put((byte) 0x04).put((byte) 0x01).putShort((short) 60).put(clientId);
        // An ephemeral loopback socket stands in for the device, and the 5-second timeout makes
        // receive fail instead of blocking forever if the broker never answers.
        try (DatagramSocket device = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            device.setSoTimeout(5000);
            device.send(new DatagramPacket(connect.array(), connect.capacity(), InetAddress.getLoopbackAddress(), port));
            DatagramPacket answer = new DatagramPacket(new byte[64], 64);
            device.receive(answer);
            // Only the received bytes are compared: a length of 3, type 0x05 (the MQTT-SN CONNACK)
            // and return code 0, which MQTT-SN defines as accepted.
            assertArrayEquals(new byte[]{3, 0x05, 0}, java.util.Arrays.copyOf(answer.getData(), answer.getLength()));
            // The broker keeps a client address per client id, so a non-null lookup shows the
            // connect was registered under the exact id sent.
            assertTrue("the broker does not hold the device's client",
                    XLinkLocalMqttBroker.getInstance().getClientAddrByClientId("X:DEV;sdk-lan-1") != null);
        }
    }

    @Test
    public void core_lan_broker_deviceWithKeepAliveZeroStaysConnected() throws Exception {
        startSdk();
        int port = XLinkMqttManager.getInstance().getGateway().getParameters().getUdpPort();
        byte[] clientId = "X:DEV;sdk-lan-0".getBytes(StandardCharsets.UTF_8);
        // keep-alive 0 turns the keep-alive off; sent from the machine's own address (loopback clients get no timeout)
        ByteBuffer connect = ByteBuffer.allocate(6 + clientId.length);
        // The same CONNECT layout as the test above, but the duration field is 0.
        connect.put((byte) (6 + clientId.length)).put((byte) 0x04).put((byte) 0x04).put((byte) 0x01).putShort((short) 0).put(clientId);
        InetAddress own = standin.LanDevice.ownAddress();
        try (DatagramSocket device = new DatagramSocket(0, own)) {
            device.setSoTimeout(5000);
            // The packet is sent to the gateway port on the machine's own address, not to
            // loopback, so the comment above about loopback timeouts does not apply.
            device.send(new DatagramPacket(connect.array(), connect.capacity(), own, port));
            DatagramPacket answer = new DatagramPacket(new byte[64], 64);
            device.receive(answer);
            assertArrayEquals(new byte[]{3, 0x05, 0}, java.util.Arrays.copyOf(answer.getData(), answer.getLength()));
            // The pause gives the broker time to act on the client's keep-alive before the check
            // that the client is still held.
            Thread.sleep(500);
            assertTrue("the broker dropped the device",
                    XLinkLocalMqttBroker.getInstance().getClientAddrByClientId("X:DEV;sdk-lan-0") != null);
            // The test ends by sending an MQTT-SN DISCONNECT (length 2, type 0x18), so the client
            // id is not left registered on the shared broker.
            device.send(new DatagramPacket(new byte[]{2, 0x18}, 2, own, port));
        }
    }

    @Test
    public void crash_dump_writesTheUncaughtErrorToTheConfiguredFolder() throws Exception {
        startSdk();
        File dir = Files.createTempDirectory("sdk-crash").toFile();
        // The crash folder and auto-dump are set before the restart, because the assertion after
        // XLinkSDK.start expects the default handler to be a CrashHandler only once the SDK has
        // started with this config.
        XLinkSDK.getConfig().getBuilder().setCrashInfoProviderable(dir::getAbsolutePath).setAutoDumpCrash(true);
        // The JVM-wide default handler is saved so the finally block can put it back for the rest
        // of the test run.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try {
            XLinkSDK.stop();
            XLinkSDK.start();
            Thread.UncaughtExceptionHandler h = Thread.getDefaultUncaughtExceptionHandler();
            assertTrue(h instanceof CrashHandler);
            // The handler is called directly on the test thread rather than by throwing, so the
            // dump is written before the folder is listed.
            h.uncaughtException(Thread.currentThread(), new IllegalStateException("sdk-boom"));
            File[] dumps = dir.listFiles();
            // The temp folder is created fresh by this test, so exactly one file in it means
            // exactly one dump was written.
            assertEquals(1, dumps.length);
            assertTrue(new String(Files.readAllBytes(dumps[0].toPath()), StandardCharsets.UTF_8).contains("sdk-boom"));
        } finally {
            // Auto-dump is turned off before the stop, the old handler is restored after it, and
            // the last start brings the SDK back up without a crash handler taking over again.
            XLinkSDK.getConfig().getBuilder().setAutoDumpCrash(false);
            XLinkSDK.stop();
            Thread.setDefaultUncaughtExceptionHandler(before);
            XLinkSDK.start();
        }
    }

    @Test
    public void core_lan_client_inProcessClientIsOnTheLocalBroker() {
        startSdk();
        // The in-process client connects asynchronously after start, so its connected state is
        // polled for up to 5 seconds.
        assertTrue(await(() -> cn.aldevia.sdk.core.java.mqtt.LocalMQTTClientManager.getInstance().getMQTTClient() != null
                && cn.aldevia.sdk.core.java.mqtt.LocalMQTTClientManager.getInstance().getMQTTClient().isConnected(), 5000));
    }

    @Test
    public void core_session_bothSidesOfTheKeyExchangeShareTheSessionKey() throws Exception {
        startSdk();
        cn.aldevia.sdk.core.java.encrypt.SimpleDH dh = new cn.aldevia.sdk.core.java.encrypt.SimpleDH();
        // The DH parameters come from createKeyParams(4), and both sides below share the same g
        // and p.
        cn.aldevia.sdk.core.java.encrypt.DhParam param = dh.toDhParam(dh.createKeyParams(4));
        // computeKeyPair takes g as a single byte, while computeSessionKey takes it as a byte
        // array, so it is wrapped here.
        byte[] g = new byte[]{param.g};
        cn.aldevia.sdk.core.java.encrypt.DhKeyPair app = dh.computeKeyPair(param.g, param.p);
        cn.aldevia.sdk.core.java.encrypt.DhKeyPair device = dh.computeKeyPair(param.g, param.p);
        // Each side combines the other side's public key with its own private key, and the
        // assertion holds only if both sides arrive at the same session key.
        byte[] appKey = dh.computeSessionKey(device.publicKey.getEncoded(), app.privateKey.getEncoded(), param.p, g);
        byte[] deviceKey = dh.computeSessionKey(app.publicKey.getEncoded(), device.privateKey.getEncoded(), param.p, g);
        assertArrayEquals(appKey, deviceKey);

        cn.aldevia.sdk.core.java.encrypt.Encryptor aes = new cn.aldevia.sdk.core.java.encrypt.Encryptor();
        byte[] plain = "datapoint set 3=28".getBytes(StandardCharsets.UTF_8);
        // Data sealed with the app's key must come back unchanged when opened with the device's
        // key, which shows the two keys work as one.
        byte[] sealed = aes.encrypt(plain, appKey);
        assertFalse(java.util.Arrays.equals(plain, sealed));
        assertArrayEquals(plain, aes.decrypt(sealed, deviceKey));
    }

    @Test
    public void core_ops_unknownOperationEndsWithUnsupported() {
        startSdk();
        java.util.concurrent.atomic.AtomicReference<Throwable> err = new java.util.concurrent.atomic.AtomicReference<>();
        cn.aldevia.sdk.core.model.XLinkCoreDevice device = new cn.aldevia.sdk.core.model.XLinkCoreDevice();
        device.setMacAddress("AABBCC0000FF");
        device.setProductId("160fa2b9sdk0001");
        // The error code is read right after this call with no waiting, so the handler must call
        // onError before handleOperationRequest returns; otherwise err is still null and the cast
        // is followed by a null dereference.
        XLinkCoreSDK.getInstance().getOperationHandler().handleOperationRequest(3,
                cn.aldevia.sdk.core.bridge.OperationRequest.obtain().setXLinkCoreDevice(device)
                        .setTaskListener(new cn.aldevia.sdk.task.TaskListenerAdapter<Object>() {
                            @Override
                            public void onError(cn.aldevia.sdk.task.Task<Object> task, Throwable e) {
                                err.set(e);
                            }
                        }));
        assertEquals(400105, ((cn.aldevia.sdk.core.XLinkCoreException) err.get()).getErrorCode());
    }

    @Test
    public void core_cloud_mqtt_subscribesTheAppTopicsOnConnect() throws Exception {
        // This test starts through login instead of startSdk, and the cloud MQTT session is opened
        // as part of logging in.
        int uid = cloudUser("13920000021", "pw123456");
        login("13920000021", "pw123456");
        assertTrue(await(() -> CloudBroker.subscribed.contains("$d/" + uid) && CloudBroker.subscribed.contains("$e")
                && CloudBroker.subscribed.contains("$a1/" + uid), 5000));
    }

    @Test
    public void core_udp_broadcastReachesTheDeviceAndItsAnswerTheListeners() throws Exception {
        startSdk();
        try (standin.LanDevice dev = lanDevice("AABBCC000041", "160fa2b9lan0001")) {
            java.util.List<Object[]> got = new java.util.concurrent.CopyOnWriteArrayList<>();
            // The listener keeps the type, source IP and decoded packet of every UDP frame the
            // server passes on; the port is ignored.
            cn.aldevia.sdk.core.java.xlinkpro.UdpDataCallback l = (type, ip, port, packet) -> got.add(new Object[]{type, ip, packet});
            cn.aldevia.sdk.core.java.xlinkpro.XLinkUdpServerManager udp = cn.aldevia.sdk.core.java.xlinkpro.XLinkUdpServerManager.getInstance();
            udp.addListener(l);
            try {
                // The message id is taken from the UDP server's own sequence counter.
                cn.aldevia.sdk.core.java.model.local.TlvDeviceDiscover discover = new cn.aldevia.sdk.core.java.model.local.TlvDeviceDiscover()
                        .setMsgId(udp.nextSequence()).setProtocolVersion((byte) 6)
                        .setFrameDeviceDiscovers(new cn.aldevia.sdk.core.java.model.local.FrameDeviceInfo().setPid("160fa2b9lan0001").setMac(""));
                // The discover frame is encoded first, and those bytes then become the payload of
                // an XLinkPacket that is encoded again before broadcasting; sendBroadcast must
                // report success.
                assertTrue(udp.sendBroadcast(cn.aldevia.sdk.core.java.model.ModelActionManager.packetModel2Bytes(
                        new cn.aldevia.sdk.core.java.model.XLinkPacket().setPayload(cn.aldevia.sdk.core.java.model.ModelActionManager.packetModel2Bytes(discover)))));
                assertTrue(await(() -> !got.isEmpty(), 5000));
                assertEquals((short) 2, got.get(0)[0]);
                assertEquals(dev.address.getHostAddress(), got.get(0)[1]);
                assertEquals("AABBCC000041", cn.aldevia.sdk.common.ByteUtil.bytesToHex(
                        ((cn.aldevia.sdk.core.java.model.local.TlvDeviceNotify) got.get(0)[2]).deviceNotify.mac).toUpperCase());
            } finally {
                // The listener is removed even if an assertion fails, since the UDP server manager
                // is shared across tests.
                udp.removeListener(l);
            }
        }
    }

    @Test
    public void core_advertiser_searchedDeviceIsAskedByItsMac() throws Exception {
        startSdk();
        try (standin.LanDevice dev = lanDevice("AABBCC000042", "160fa2b9lan0001")) {
            cn.aldevia.sdk.core.advertiser.XLinkAdvertiser.getInstance().discoverDevice("AABBCC000042", "160fa2b9lan0001");
            try {
                assertTrue(await(() -> dev.heard.contains(1), 5000));
            } finally {
                // The search is cancelled with the same MAC and product id, so the advertiser
                // stops sending to this device after the test.
                cn.aldevia.sdk.core.advertiser.XLinkAdvertiser.getInstance().cancelDiscoverDevice("AABBCC000042", "160fa2b9lan0001");
            }
        }
    }
}
