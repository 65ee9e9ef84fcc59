/*
 * Turns zero or more certificate streams into a TLS SSLSocketFactory plus the X509TrustManager
 * behind it, the pair OkHttp's sslSocketFactory(factory, trustManager) takes. Given certificates
 * go into a fresh in-memory key store that becomes the only trust source. With none, the factory
 * falls back to the platform's CAs. Any security or I/O failure is rethrown as an
 * IllegalStateException.
 */
package com.dorrotor.hlbaselibrary.util;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Builds the SSL socket factory for OkHttp. The given certificates are trusted; with none
 * (null or an empty array) the system trust store is used.
 */
public class HttpsHelper {

    /**
     * Carries the socket factory and the trust manager together, since OkHttp takes both and they
     * must come from the same SSLContext setup.
     */
    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    public static SSLParams getSslSocketFactory(InputStream[] certificates) {
        try {
            KeyStore keyStore = null;
            if (certificates != null && certificates.length > 0) {
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // Loading with a null stream creates an empty key store; entries cannot be added
                // before load has run.
                keyStore.load(null, null);
                int index = 0;
                for (InputStream certificate : certificates) {
                    Certificate cert = certificateFactory.generateCertificate(certificate);
                    // Aliases cert0, cert1 and so on keep entries distinct, since reusing an alias
                    // would replace the earlier entry; three streams give cert0, cert1 and cert2.
                    keyStore.setCertificateEntry("cert" + index++, cert);
                    try {
                        // Each stream is closed here once parsed, so the caller hands it over. A
                        // failed close is ignored because the certificate has already been read.
                        certificate.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null key store initialises the factory with the system trust store.
            trustManagerFactory.init(keyStore);
            X509TrustManager trustManager = null;
            // The first X509TrustManager among those the factory returns is used for the context
            // and returned to the caller.
            for (TrustManager manager : trustManagerFactory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) manager;
                    break;
                }
            }
            if (trustManager == null) {
                throw new IllegalStateException("No X509TrustManager available");
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered; a null SecureRandom uses
            // the default source.
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            SSLParams params = new SSLParams();
            params.sSLSocketFactory = sslContext.getSocketFactory();
            params.trustManager = trustManager;
            return params;
        } catch (GeneralSecurityException | IOException e) {
            // Checked failures become unchecked with the cause kept, so callers handle no checked
            // exceptions.
            throw new IllegalStateException(e);
        }
    }
}
