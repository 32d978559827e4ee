/*
 * Builds a TLS socket factory whose trust store holds only the X.509 certificates read from the
 * given streams.
 */
package com.lorvatia.sdllpaymer.net;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * 用给定证书建立 SSL
 */
public class SslUtils {

    public static SSLSocketFactory SSLContext(InputStream... certificates) {
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty store, so the platform's own certificates play no
            // part in trust decisions.
            keyStore.load(null);
            int index = 0;
            for (InputStream certificate : certificates) {
                // Aliases are "0", "1" and so on, in argument order. Each stream is closed after
                // it has been parsed.
                keyStore.setCertificateEntry(Integer.toString(index++), certificateFactory.generateCertificate(certificate));
                certificate.close();
            }
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, factory.getTrustManagers(), null);
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            // Any failure, such as a certificate that cannot be parsed, is printed, and null is
            // returned instead of a factory.
            e.printStackTrace();
            return null;
        }
    }
}
