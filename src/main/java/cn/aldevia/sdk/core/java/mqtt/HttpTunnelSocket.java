/*
 * A plain Socket that is already tunnelled when its constructor returns. Each constructor connects
 * to the proxy, optionally after binding a local address, and open sends an HTTP CONNECT and
 * checks for a 200 reply. After that, reads and writes go straight to the target.
 */
package cn.aldevia.sdk.core.java.mqtt;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Socket that reaches host:targetPort through an HTTP tunnel (HTTP CONNECT) on host:tunnelPort.
 */
class HttpTunnelSocket extends Socket {

    HttpTunnelSocket(String host, int tunnelPort, int targetPort) throws IOException {
        open(new InetSocketAddress(host, tunnelPort), host, targetPort);
    }

    HttpTunnelSocket(String host, int tunnelPort, InetAddress localHost, int localPort, int targetPort) throws IOException {
        // Binding must come before connect so that the tunnel connection uses this local address
        // and port.
        bind(new InetSocketAddress(localHost, localPort));
        open(new InetSocketAddress(host, tunnelPort), host, targetPort);
    }

    HttpTunnelSocket(InetAddress host, int tunnelPort, int targetPort) throws IOException {
        // The CONNECT line uses the IP address text, not a host name.
        open(new InetSocketAddress(host, tunnelPort), host.getHostAddress(), targetPort);
    }

    HttpTunnelSocket(InetAddress host, int tunnelPort, InetAddress localHost, int localPort, int targetPort) throws IOException {
        bind(new InetSocketAddress(localHost, localPort));
        open(new InetSocketAddress(host, tunnelPort), host.getHostAddress(), targetPort);
    }

    private void open(InetSocketAddress tunnel, String targetHost, int targetPort) throws IOException {
        connect(tunnel);
        try {
        String target = targetHost + ":" + targetPort;
        OutputStream out = getOutputStream();
        // The Host header repeats the target, as HTTP/1.1 requires.
        out.write(("CONNECT " + target + " HTTP/1.1\r\nHost: " + target + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.flush();
        // read the reply header up to the empty line
        InputStream in = getInputStream();
        StringBuilder header = new StringBuilder();
        int c;
        // Reads one byte at a time so that nothing past the blank line is consumed; buffering
        // could swallow data that is already arriving from the target. If the stream ends first,
        // the loop stops and the partial header is still checked.
        while ((c = in.read()) != -1) {
            header.append((char) c);
            if (header.length() >= 4 && header.substring(header.length() - 4).equals("\r\n\r\n")) {
                break;
            }
        }
        String statusLine = header.toString().split("\r\n", 2)[0];
        // Accepts HTTP/1.0 or 1.1 with any 200 reason text; any other status, or an empty reply,
        // fails.
        if (!statusLine.matches("HTTP/1\\.[01] 200.*")) {
            throw new IOException("http tunnel refused: " + statusLine);
        }
        } catch (IOException e) {
            // Closes the socket on any failure so that a refused tunnel does not leave an open
            // connection behind.
            close();
            throw e;
        }
    }
}
