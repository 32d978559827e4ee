/*
 * Binds a broadcast-capable UDP socket and runs one daemon thread that receives datagrams and
 * passes a copy of each to the registered listeners. start and stop guard the socket under the
 * object lock. sendMsg uses the same socket, so it only sends while the server is started.
 */
package cn.aldevia.sdk.common.socket;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.aldevia.sdk.common.XLog;

/**
 * UDP endpoint with broadcast enabled: a receive thread hands every datagram (trimmed to its
 * length) to the listeners; sendMsg sends from the same socket.
 */
public class UdpServer {
    private static final String TAG = "UdpServer";
    public static final int DEFAULT_PORT = 10000;

    private final List<UdpDataListener> mListeners = new CopyOnWriteArrayList<>();
    /**
     * Used only at the next start; while running, getPort reports the port actually bound.
     */
    private int mPort = DEFAULT_PORT;
    private volatile DatagramSocket mSocket;
    private Thread mThread;

    public static UdpServer newServer() {
        return new UdpServer();
    }

    public void setPort(int port) {
        mPort = port;
    }

    public int getPort() {
        DatagramSocket s = mSocket;
        return s != null ? s.getLocalPort() : mPort;
    }

    public void addUdpDataListener(UdpDataListener l) {
        // Registering the same listener again is ignored.
        if (l != null && !mListeners.contains(l)) {
            mListeners.add(l);
        }
    }

    public void removeUdpDataListener(UdpDataListener l) {
        mListeners.remove(l);
    }

    public synchronized void start() {
        if (mSocket != null) {
            return;
        }
        try {
            // Created unbound so that reuse-address can be set before bind; after binding the
            // setting would not apply.
            DatagramSocket socket = new DatagramSocket(null);
            try {
                socket.setReuseAddress(true);
                socket.setBroadcast(true);
                socket.bind(new InetSocketAddress(mPort));
            } catch (Exception e) {
                socket.close();
                throw e;
            }
            // On failure mSocket stays null, so a later start can try again.
            mSocket = socket;
        } catch (Exception e) {
            XLog.e(TAG, "bind udp port " + mPort + " fail", e);
            return;
        }
        final DatagramSocket socket = mSocket;
        mThread = new Thread(() -> {
            // One 2048-byte buffer is reused for every receive, and longer datagrams are truncated
            // to it.
            byte[] buf = new byte[2048];
            while (!socket.isClosed()) {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                try {
                    socket.receive(p);
                } catch (Exception e) {
                    // receive throws once stop closes the socket, which ends the thread.
                    break;
                }
                // Each datagram is copied because buf is overwritten by the next receive.
                DatagramPacket copy = new DatagramPacket(Arrays.copyOf(p.getData(), p.getLength()), p.getLength(),
                        p.getAddress(), p.getPort());
                for (UdpDataListener l : mListeners) {
                    try {
                        l.onRevData(copy);
                    } catch (RuntimeException e) {
                        XLog.e(TAG, "listener fail", e);
                    }
                }
            }
        }, "xlink-udp");
        mThread.setDaemon(true);
        mThread.start();
    }

    public synchronized void stop() {
        if (mSocket != null) {
            mSocket.close();
            mSocket = null;
        }
        // The thread is not joined; it exits on its own when its pending receive fails.
        mThread = null;
    }

    public boolean sendMsg(String ip, int port, byte[] data) {
        DatagramSocket s = mSocket;
        if (s == null || data == null) {
            return false;
        }
        try {
            // The address is resolved by name, so a host name works too; any failure to resolve or
            // send returns false.
            s.send(new DatagramPacket(data, data.length, InetAddress.getByName(ip), port));
            return true;
        } catch (Exception e) {
            XLog.d(TAG, "send to " + ip + ":" + port + " fail: " + e);
            return false;
        }
    }
}
