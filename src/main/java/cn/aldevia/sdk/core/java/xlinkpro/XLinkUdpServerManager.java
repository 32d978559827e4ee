/*
 * Runs one shared UDP server on the LAN, turns incoming packets that carry an XLink header into
 * typed messages, and passes them to registered callbacks on a handler thread of its own. start()
 * creates that handler once, refreshes the address pair and then rebuilds the UdpServer; stop()
 * takes down the server, the listeners and the handler. Each datagram arrives in
 * ServerUdpDataHandler.onRevData on the server's side and is copied into a pooled UdpDataHolder.
 * The holder is posted to the handler, where HandleUdpDataAction calls every listener and then
 * puts the holder back in the pool. Sends return false until start() has created a server.
 */
package cn.aldevia.sdk.core.java.xlinkpro;

import cn.aldevia.base.config.ServerSetting;
import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.CommonUtil;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.common.handler.XHandlerable;
import cn.aldevia.sdk.common.handler.XLinkHandlerHelper;
import cn.aldevia.sdk.common.handler.XMessageable;
import cn.aldevia.sdk.common.handler.XMsgHandleAction;
import cn.aldevia.sdk.common.socket.UdpDataListener;
import cn.aldevia.sdk.common.socket.UdpServer;
import cn.aldevia.sdk.core.XLinkCoreSDK;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.ParseAction;
import cn.aldevia.sdk.core.java.model.XLinkPacket;
import cn.aldevia.sdk.core.java.model.local.TlvDeviceNotify;
import cn.aldevia.sdk.core.java.model.local.TlvSendSubKeyResult;
import cn.aldevia.sdk.core.java.model.local.TlvSubCodeState;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;

import java.net.DatagramPacket;
import java.nio.BufferUnderflowException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class XLinkUdpServerManager {
    private final static String LOG_TAG = "XLinkUdpServerManager";
    public final static int SEND_PORT = 10000;
    /**
     * Serves as a sentinel as well as a port: when fixServerPort equals it, restartServer sets no
     * port and the UdpServer keeps its own default.
     */
    public final static int DEFAULT_SERVER_PORT = 10000;
    public final static String BROADCAST_IP = "255.255.255.255";
    private UdpServer udpServer;

    /**
     * The JVM builds INSTANCE on the first getInstance() call, and class loading makes that
     * creation happen once even when several threads call at the same time.
     */
    private static class Holder {
        private static final XLinkUdpServerManager INSTANCE = new XLinkUdpServerManager();
    }

    private XLinkUdpServerManager() {
    }

    public static XLinkUdpServerManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Static and read once at class load, from the LAN listen port setting with 10000 as the
     * fallback; it applies to every later restartServer.
     */
    private static int fixServerPort = ServerSetting.port(ServerSetting.LAN_LISTEN_PORT, DEFAULT_SERVER_PORT);

    /**
     * 10000 is refused because it means "no fixed port". For example 10001 is accepted, while 0
     * and 65536 throw; the new port applies at the next start().
     */
    public static void setFixServerPort(int port) throws IllegalArgumentException {
        if (port == DEFAULT_SERVER_PORT || port <= 0 || port > 0xffff) {
            throw new IllegalArgumentException("port can't be " + DEFAULT_SERVER_PORT + " or smaller than 0 or bigger than 65535");
        }
        fixServerPort = port;
    }

    /**
     * The handler must exist before restartServer runs, because restartServer returns without
     * creating a server while handlerable is null. Repeated calls reuse the same handler and only
     * rebuild the server.
     */
    public synchronized void start() {
        if (this.handlerable == null) {
            XLinkHandlerHelper helper = XLinkHandlerHelper.getInstance();
            this.handlerable = helper.getHandlerable(helper.newIndependentLooperable());
            this.handlerable.setXHandleMsgAction(new HandleUdpDataAction());
            helper.prepareLooperable(handlerable, handlerable.getXLooper());
        }
        refreshIpAddresses();
        XLog.d(LOG_TAG, null, "first get ip with broadcast ", Arrays.toString(ipAddresses));
        restartServer();
    }

    /**
     * The data listener is removed before the server is stopped. Clearing the listeners means
     * callers have to register again after the next start().
     */
    public synchronized void stop() {
        if (this.udpServer != null) {
            this.udpServer.removeUdpDataListener(dataListener);
            this.udpServer.stop();
            this.udpServer = null;
        }
        this.listeners.clear();
        if (this.handlerable != null) {
            this.handlerable.releaseXHandler();
            this.handlerable = null;
        }
        if (daemonAction != null) {
            XLinkCoreSDK.getInstance().removeDaemonHandleAction(daemonAction);
        }
    }

    private final String[] ipAddresses = new String[2];

    public void refreshIpAddresses() {
        ipAddresses[0] = null;
        ipAddresses[1] = BROADCAST_IP;
        CommonUtil.getIpAndSubnetworkBroadcastAddress(ipAddresses);
        // An address in the LAN broadcast setting replaces the computed one, and the computed one
        // is the fallback.
        ipAddresses[1] = ServerSetting.address(ServerSetting.LAN_BROADCAST, ipAddresses[1]);
    }

    /** The port devices listen on: SEND_PORT unless the setting names another. */
    public static int devicePort() {
        return ServerSetting.port(ServerSetting.LAN_DEVICE_PORT, SEND_PORT);
    }

    public String getBroadcastIp() {
        return this.ipAddresses[1];
    }

    /**
     * Hands out 1, 2, …, 0x7fff and then starts over at 0. The call that returns 32767 resets the
     * counter, so the next call returns 0, which keeps the cast to short from going negative.
     */
    public short nextSequence() {
        int result = this.sequence.getAndIncrement();
        if (result >= 0x7fff) { // to avoid over flow
            this.sequence.set(0);
        }
        return (short) result;
    }

    /**
     * returns false if the listener was already registered
     */
    public boolean addListener(UdpDataCallback listener) {
        // A null listener gives false. Because listeners is a HashSet, adding the same listener a
        // second time also gives false.
        if (listener != null) {
            synchronized (listeners) {
                return listeners.add(listener);
            }
        }
        return false;
    }

    public boolean removeListener(UdpDataCallback listener) {
        if (listener != null) {
            synchronized (listeners) {
                return listeners.remove(listener);
            }
        }
        return false;
    }

    /**
     * Returns false while no server exists, that is before start() or after stop().
     */
    public boolean sendData(String ip, int port, byte[] data) {
        if (udpServer != null) {
            return udpServer.sendMsg(ip, port, data);
        }
        return false;
    }

    public boolean sendBroadcast(byte[] data) {
        return sendData(ipAddresses[1], devicePort(), data);
    }

    /**
     * Guarded by its own monitor: callers add and remove under it, and the handler thread iterates
     * under it.
     */
    private final Set<UdpDataCallback> listeners = new HashSet<>();

    /**
     * A mutable carrier that is reused through dataPool rather than allocated for every packet.
     */
    private static class UdpDataHolder {
        public String ip;
        public int port;
        public short type;
        public Object obj;
    }

    /**
     * Holds spare holders. onRevData takes one out, or makes a new one if the pool is empty, and
     * the handler returns it after dispatch. It is guarded by its own monitor.
     */
    private final Queue<UdpDataHolder> dataPool = new LinkedList<>();

    private class HandleUdpDataAction implements XMsgHandleAction {

        @Override
        public boolean handleMessage(XHandlerable handlerable, XMessageable message) {
            // The cast expects the message object to be the UdpDataHolder that onRevData posted.
            UdpDataHolder data = (UdpDataHolder) message.getObj();
            XLog.d(LOG_TAG, null, "call udp handler=> type=", data.type, ",ip=", data.ip, ",port=", data.port, "obj=", data.obj);
            // Listeners run while the set's lock is held. A callback that adds or removes a
            // listener changes the HashSet during this loop, and the loop then throws
            // ConcurrentModificationException.
            synchronized (listeners) {
                for (UdpDataCallback listener : listeners) {
                    listener.handleUdpData(data.type, data.ip, data.port, data.obj);
                }
            }
            // The holder goes back to the pool only after every listener has run, because the next
            // packet may overwrite its fields.
            synchronized (dataPool) {
                dataPool.add(data);
            }
            return false;
        }
    }

    /**
     * Accepts types 1 through 7, but onRevData builds messages only for types 2, 6 and 7.
     */
    private boolean isSupportedType(int type) {
        return type == 1
                || type == 2
                || type == 3
                || type == 4
                || type == 5
                || type == 6
                || type == 7;
    }

    private class ServerUdpDataHandler implements UdpDataListener {

        @Override
        public void onRevData(DatagramPacket datagramPacket) {
            int port = datagramPacket.getPort();
            String ip = StringUtil.bytesToIp(datagramPacket.getAddress().getAddress());
            // This is the whole backing buffer, not cut down to getLength(), so any bytes past the
            // datagram go to the parser too.
            byte[] data = datagramPacket.getData();
            // Datagrams without the XLink header are dropped without a log entry.
            if (ProtocolConstant.isXLinkHeaderPacket(data)) {
                try {
                    XLinkPacket packet = ModelActionManager.parseBytes(XLinkPacket.class, data);
                    if (packet != null) {
                        // The type is read from the start of the payload, and the same payload,
                        // type bytes included, is then given to the matching Tlv parser.
                        short type = ByteUtil.byteToShort(packet.payload);// XLink UDP 类型
                        if (isSupportedType(type)) {
                            ParseAction message;
                            // Types 1, 3, 4 and 5 pass isSupportedType but get a null message
                            // here, so they are dropped.
                            switch (type) {
                                case 2:
                                    message = ModelActionManager.parseBytes(TlvDeviceNotify.class, packet.payload);
                                    break;
                                case 6:
                                    message = ModelActionManager.parseBytes(TlvSendSubKeyResult.class, packet.payload);
                                    break;
                                case 7:
                                    message = ModelActionManager.parseBytes(TlvSubCodeState.class, packet.payload);
                                    break;
                                default:
                                    message = null;
                                    break;
                            }
                            if (message != null) {
                                synchronized (dataPool) {
                                    UdpDataHolder holder = dataPool.poll();
                                    if (holder == null) {
                                        holder = new UdpDataHolder();
                                    }
                                    holder.ip = ip;
                                    holder.port = port;
                                    holder.type = type;
                                    holder.obj = message;
                                    // If stop() has released the handler, the message is not sent
                                    // and the holder is not returned to the pool.
                                    if (XLinkUdpServerManager.this.handlerable != null) {
                                        XMessageable msg = XLinkHandlerHelper.getInstance().getMessageable(272, holder);
                                        XLinkUdpServerManager.this.handlerable.sendXMessage(msg);
                                    }
                                }
                            }
                        }
                    }
                } catch (BufferUnderflowException e) {
                    // Only BufferUnderflowException is caught here, as raised when a packet is
                    // shorter than its fields. The packet is logged in hex and dropped, and any
                    // other exception goes up to the UdpServer.
                    e.printStackTrace();
                    XLog.d(LOG_TAG, "rev data but parse error and abandoned: " + ByteUtil.bytesToHex(data));
                }
            }
        }
    }

    /**
     * The same instance is given to addUdpDataListener and removeUdpDataListener, so removal
     * matches the earlier add.
     */
    private final ServerUdpDataHandler dataListener = new ServerUdpDataHandler();

    /**
     * Restarts the server for message id 275 and reports it as handled; any other id gives false.
     */
    private class DelayRestartUdpServerAction implements XMsgHandleAction {
        @Override
        public boolean handleMessage(XHandlerable handlerable, XMessageable msg) {
            if (msg.getMsgId() == 275) {
                restartServer();
                return true;
            }
            return false;
        }
    }

    private XHandlerable handlerable;
    private XMsgHandleAction daemonAction = null;
    /**
     * Starts at 1, so the first nextSequence() returns 1.
     */
    AtomicInteger sequence = new AtomicInteger(1);

    /**
     * Throws away any current server and starts a new one. It returns true only when a fixed port
     * other than 10000 was applied, and false when it used the default port or when there is no
     * handler yet, in which case nothing changes.
     */
    private boolean restartServer() {
        if (this.handlerable == null) {
            return false;
        }
        boolean isFixServerPort = false;
        if (this.udpServer != null) {
            this.udpServer.removeUdpDataListener(dataListener);
            this.udpServer.stop();
            this.udpServer = null;
        }
        this.udpServer = UdpServer.newServer();
        if (fixServerPort != DEFAULT_SERVER_PORT) {
            isFixServerPort = true;
            this.udpServer.setPort(fixServerPort);
        }
        this.udpServer.addUdpDataListener(dataListener);
        this.udpServer.start();
        return isFixServerPort;
    }
}
